/*
 * Holds the trending loading item and an observable copy of its state for binding. Retry sets both
 * back to loading before calling an optional listener that the card supplies.
 */
package app.cards;

import androidx.databinding.ObservableField;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.TrendingLoadingItem;

public class TrendingLoadingPresenter extends CardViewModel<TrendingLoadingContract> {
    TrendingLoadingItem model2;
    public final ObservableField<TrendingLoadingItem.LoadingState> loadState = new ObservableField<>();
    LoadingListener retryListener;

    public TrendingLoadingPresenter(TrendingLoadingContract view, BaseFeedActivity activity) {
        super(view, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Refreshes the observable from the item, so a state changed while detached shows on
        // attach.
        loadState.set(model2.getState());

    }

    public void retry() {
        // Both the observable and the item are updated, so a later syncState keeps showing loading
        // instead of restoring the old state.
        loadState.set(TrendingLoadingItem.LoadingState.STATE_LOADING);
        model2.setState(TrendingLoadingItem.LoadingState.STATE_LOADING);
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    public interface LoadingListener {
        void onRetry();
    }

    public void refreshView() {
        view.attach();
    }
}
