/*
 * Drives the load-more card from the feed's LoadMoreItem. The observable state is re-read from the
 * controller on attach and set to loading when loading starts. Clicks choose an action from the
 * controller's current state: no internet opens system settings, other retry clicks start loading,
 * and finished closes the card.
 */
package app.cards;

import android.content.Intent;
import android.provider.Settings;

import androidx.databinding.ObservableField;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.LoadMoreItem;

public class LoadMoreViewModel extends CardViewModel<LoadMoreView> {
  /**
   * Set by LoadMoreCard's constructor; every method here reads it, so it must be set before any of
   * them run.
   */
  LoadMoreItem loadMoreController;

  /**
   * Current load state shown by this card.
   */
  public final ObservableField<LoadMoreItem.LoadState> loadMoreState = new ObservableField<>();

  public LoadMoreViewModel(LoadMoreView model, BaseFeedActivity activity) {
    super(model, activity);
    InShortsApp.getInstance().getAppComponent().injectLoadMoreViewModel(this);
  }

  @Override
  public void onAttach() {
    super.onAttach();
    loadMoreState.set(loadMoreController.getState());
  }

  public void onRetryClick() {
    // Without a connection, retrying would fail again, so the user is sent to the system settings
    // screen instead.
    if (loadMoreController.getState() == LoadMoreItem.LoadState.STATE_NO_INTERNET) {
      activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    } else {
      startLoading();
    }
  }

  public void onFinishedClick() {
    // Clicks in any other state do nothing.
    if (loadMoreController.getState() == LoadMoreItem.LoadState.STATE_FINISHED) {
      model.closeCard();
    }
  }

  public void startLoading() {
    // The observable and the controller are both set to loading before the view redraws, so
    // updateState reads the new state from the controller.
    loadMoreState.set(LoadMoreItem.LoadState.STATE_LOADING);
    loadMoreController.setState(LoadMoreItem.LoadState.STATE_LOADING);
    model.updateState();
    activity.dismissOverlay();
  }
}
