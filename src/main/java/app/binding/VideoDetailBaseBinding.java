/*
 * Abstract holder for a video detail layout's many views and a poll presenter field. The views
 * include title, subtitle, caption, duration, count and label text, an image, a progress bar, a
 * guideline, two icons, several plain views and a carbon.widget FrameLayout container. The
 * constructor only copies the twenty-five views into final public fields in parameter order, so a
 * subclass must pass them in exactly that order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import carbon.widget.FrameLayout;

import com.braletor.app.ui.customView.QuestionPresenter;

public abstract class VideoDetailBaseBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View noClickView;
    public final TextView captionView;
    public final ProgressBar progressBar;
    public final TextView durationView;
    public final TextView countView;
    public final View overlayView;
    /**
     * FrameLayout here is the imported carbon.widget class, not the platform one.
     */
    public final FrameLayout frameContainer;
    public final Guideline guideline;
    public final TextView labelView;
    public final View shareClickView;
    public final AppCompatImageView leftIconView;
    public final AppCompatImageView rightIconView;
    public final TextView valueView;
    public final TextView detailView;
    public final TextView footerView;
    public final View yesClickView;
    public final TextView extraView;
    /**
     * Protected and not final, so subclasses can set the presenter after construction.
     */
    protected QuestionPresenter mPollModel;

    /**
     * Many parameters share a type (View or TextView), so swapping two of them still compiles but
     * binds the wrong view.
     */
    protected VideoDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View firstView, View secondView, View thirdView, View fourthView, View fifthView, ImageView imageView, TextView titleView, TextView subtitleView, View noClickView, TextView captionView, ProgressBar progressBar, TextView durationView, TextView countView, View overlayView, FrameLayout frameContainer, Guideline guideline, TextView labelView, View shareClickView, AppCompatImageView leftIconView, AppCompatImageView rightIconView, TextView valueView, TextView detailView, TextView footerView, View yesClickView, TextView extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.noClickView = noClickView;
        this.captionView = captionView;
        this.progressBar = progressBar;
        this.durationView = durationView;
        this.countView = countView;
        this.overlayView = overlayView;
        this.frameContainer = frameContainer;
        this.guideline = guideline;
        this.labelView = labelView;
        this.shareClickView = shareClickView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.yesClickView = yesClickView;
        this.extraView = extraView;
    }

}
