/*
 * Abstract data-binding holder for a layout with a title, subtitle, icon, close icon, action
 * button, progress bar and several container views. The concrete subclass supplies every view
 * reference through the constructor, and each one stays fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.BoxViewModel;

public abstract class ActionBinding extends ViewDataBinding {

    /**
     * Model for the bound layout, kept for subclasses; nothing in this class assigns it.
     */
    protected BoxViewModel mViewModel;

    public final View mContentView;
    public final ProgressBar progressBar;
    public final Button actionButton;
    public final TextView titleText;
    public final RelativeLayout mBottomLayout;
    public final FrameLayout mFooterLayout;
    public final carbon.widget.FrameLayout mCarbonFrame;

    public final ImageView closeIcon;

    public final ImageView iconImage;


    public final TextView subtitleText;

    /**
     * Only obj, view and the local field count i go to the base binding; the remaining views are
     * stored as given. Some parameter names differ from the field names: imageView becomes
     * iconImage and view2 becomes mContentView.
     */
    protected ActionBinding(Object obj, View view, int i,
                            View view2, RelativeLayout bottomLayout, FrameLayout footerLayout, ImageView imageView,
                            carbon.widget.FrameLayout carbonLayout, TextView titleText, TextView subtitleText, ProgressBar progressBar,
                            Button actionButton, ImageView closeIcon) {
        super(obj, view, i);
        mContentView = view2;
        mBottomLayout = bottomLayout;
        mFooterLayout = footerLayout;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        mCarbonFrame = carbonLayout;
        iconImage = imageView;
        this.closeIcon = closeIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;


    }
}
