/*
 * Holds the views of a load-more footer: retry and reload buttons, loading, arrow, empty-state and
 * failure icons, a shimmer, two layouts, and title and message texts, plus the LoadMoreViewModel
 * slot. The constructor passes the component, root and local field count to ViewDataBinding and
 * stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import app.cards.LoadMoreViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;

public  abstract  class AbstractLoadMoreBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;
    @NonNull
    public final Button reloadButton;
    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final ImageView downwardArrowIcon;
    @NonNull
    public final ImageView emptyStateIcon;
    @NonNull
    public final ImageView failureIcon;
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;
    @NonNull
    public final FrameLayout loaderLayout;
    @NonNull
    public final RelativeLayout loadMoreLayout;
    @NonNull
    public final TextView loadMoreMessage;
    @NonNull
    public final TextView loadMoreTitle;
    /**
     * Stays null after construction. LoadMoreBinding's setter assigns it, and its click handling
     * and state reads skip their work while it is null.
     */
    protected LoadMoreViewModel loadMoreViewModel;

    /**
     * Views arrive already cast, in this parameter order. The subclass picks each one from a slot
     * of its mapped array, so slot numbers and parameter order differ.
     */
    protected AbstractLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton, Button reloadButton, ImageView loadingIcon, ImageView downwardArrowIcon, ImageView emptyStateIcon, ImageView failureIcon, ShimmerFrameLayout loadingShimmer, FrameLayout loaderLayout, RelativeLayout loadMoreLayout, TextView loadMoreMessage, TextView loadMoreTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.reloadButton = reloadButton;
        this.loadingIcon = loadingIcon;
        this.downwardArrowIcon = downwardArrowIcon;
        this.emptyStateIcon = emptyStateIcon;
        this.failureIcon = failureIcon;
        this.loadingShimmer = loadingShimmer;
        this.loaderLayout = loaderLayout;
        this.loadMoreLayout = loadMoreLayout;
        this.loadMoreMessage = loadMoreMessage;
        this.loadMoreTitle = loadMoreTitle;
    }
}
