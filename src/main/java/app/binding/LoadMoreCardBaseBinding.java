/*
 * Abstract base for the load-more card binding. The protected constructor stores eleven views in
 * public final fields: two buttons, four icons, a shimmer, a loader frame, the card container and
 * two texts. LoadMoreCardBinding extends it, fills these fields from the mapped layout and
 * switches their visibility from the LoadOnboardingPresenter kept in the viewModel field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.LoadOnboardingPresenter;
import carbon.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class LoadMoreCardBaseBinding extends ViewDataBinding {

    protected LoadOnboardingPresenter viewModel;
    public final Button retryButton;
    public final Button loadMoreButton;
    public final ImageView successIcon;
    public final ImageView errorIcon;
    public final ImageView downArrowIcon;
    public final ImageView noInternetIcon;
    public final ShimmerFrameLayout loadingShimmer;
    public final FrameLayout loaderLayout;
    /**
     * This is the carbon.widget RelativeLayout imported above, not the android.widget class.
     */
    public final RelativeLayout loadMoreCard;
    public final TextView loadMoreMessage;
    public final TextView loadMoreTitle;
    /**
     * localFieldCount goes straight to ViewDataBinding; LoadMoreCardBinding passes 2, one slot for
     * the presenter and one for its state field.
     */
    protected LoadMoreCardBaseBinding(Object bindingComponent, View root, int localFieldCount, Button retryButton, Button loadMoreButton, ImageView successIcon, ImageView errorIcon, ImageView downArrowIcon, ImageView noInternetIcon, ShimmerFrameLayout loadingShimmer, FrameLayout loaderLayout, RelativeLayout loadMoreCard, TextView loadMoreMessage, TextView loadMoreTitle) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.loadMoreButton = loadMoreButton;
        this.successIcon = successIcon;
        this.errorIcon = errorIcon;
        this.downArrowIcon = downArrowIcon;
        this.noInternetIcon = noInternetIcon;
        this.loadingShimmer = loadingShimmer;
        this.loaderLayout = loaderLayout;
        this.loadMoreCard = loadMoreCard;
        this.loadMoreMessage = loadMoreMessage;
        this.loadMoreTitle = loadMoreTitle;
    }
}
