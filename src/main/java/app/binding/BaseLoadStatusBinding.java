/*
 * Abstract holder for a load-status layout: separate loading, no-internet and failure panels with
 * their images and texts, load-more and retry buttons, a reload control and the root frame.
 * Subclasses read the TrendingLoadingPresenter in mViewModel to decide which panel shows. The
 * constructor fills every final field once, in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.TrendingLoadingPresenter;

public abstract class BaseLoadStatusBinding extends ViewDataBinding {
  /**
   * Protected so that a subclass setter can assign it and its binding pass and click handler can
   * read it.
   */
  protected TrendingLoadingPresenter mViewModel;

  public final Button loadMoreButton;

  public final Button retryButton;

  public final RelativeLayout loadingLayout;

  public final ImageView imageFailure;

  public final ImageView imageNoInternet;

  public final ImageView ivLoadingStatus;

  public final TextView loadingSubtitle;

  public final RelativeLayout noInternetLayout;

  public final RelativeLayout failureLayout;

  /**
   * This RelativeLayout comes from the carbon widget library; the fully qualified name keeps it
   * apart from the imported android.widget.RelativeLayout.
   */
  public final carbon.widget.RelativeLayout reLoadingBtn;

  public final TextView subtitleFailure;

  public final TextView subtitleNoInternet;

  public final TextView titleFailure;

  public final TextView titleNoInternet;

  public final FrameLayout rootLayout;

  public final TextView tvLoadMoreTitle;

  /**
   * Sixteen views are passed by position, and many neighbouring parameters share a type, so a
   * subclass must supply them in exactly this order.
   */
  protected BaseLoadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loadMoreButton, Button retryButton, RelativeLayout loadingLayout,
      ImageView imageFailure, ImageView imageNoInternet, ImageView ivLoadingStatus,
      TextView loadingSubtitle, RelativeLayout noInternetLayout, RelativeLayout failureLayout,
      carbon.widget.RelativeLayout reLoadingBtn, TextView subtitleFailure,
      TextView subtitleNoInternet, TextView titleFailure, TextView titleNoInternet,
      FrameLayout rootLayout, TextView tvLoadMoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreButton = loadMoreButton;
    this.retryButton = retryButton;
    this.loadingLayout = loadingLayout;
    this.imageFailure = imageFailure;
    this.imageNoInternet = imageNoInternet;
    this.ivLoadingStatus = ivLoadingStatus;
    this.loadingSubtitle = loadingSubtitle;
    this.noInternetLayout = noInternetLayout;
    this.failureLayout = failureLayout;
    this.reLoadingBtn = reLoadingBtn;
    this.subtitleFailure = subtitleFailure;
    this.subtitleNoInternet = subtitleNoInternet;
    this.titleFailure = titleFailure;
    this.titleNoInternet = titleNoInternet;
    this.rootLayout = rootLayout;
    this.tvLoadMoreTitle = tvLoadMoreTitle;
  }
}
