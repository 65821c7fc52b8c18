/*
 * Abstract holder for a loading and error panel. It holds a carbon.widget FrameLayout container, a
 * progress bar, an error message frame with title, text and image, a retry button, and a swipe
 * area with arrow images, plus a ShareCardPresenter variable. The constructor stores each view a
 * subclass has located, and nothing is bound here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import carbon.widget.FrameLayout;

import app.cards.ShareCardPresenter;

abstract public class LoadingErrorBinding extends ViewDataBinding{
    @NonNull
    public final FrameLayout containerLoadingError;
    @NonNull
    public final View errorSwipe;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final ImageView swipeUpArrow;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView errorTitle;
    /**
     * This is the platform FrameLayout, unlike containerLoadingError, which uses the carbon.widget
     * FrameLayout imported above.
     */
    @NonNull
    public final android.widget.FrameLayout errorMessage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button buttonError;
    @NonNull
    public final ImageView swipeUpArrowImage;
    @Bindable
    protected ShareCardPresenter mViewModel;

    protected LoadingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerLoadingError,
                              View errorSwipe, ImageView errorImage, ImageView swipeUpArrow,
                              TextView errorText, TextView errorTitle, android.widget.FrameLayout errorMessage, ProgressBar progressBar,
                              Button buttonError, ImageView swipeUpArrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLoadingError = containerLoadingError;
        this.errorSwipe = errorSwipe;
        this.errorImage = errorImage;
        this.swipeUpArrow = swipeUpArrow;
        this.errorText = errorText;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
        this.progressBar = progressBar;
        this.buttonError = buttonError;
        this.swipeUpArrowImage = swipeUpArrowImage;
    }
}
