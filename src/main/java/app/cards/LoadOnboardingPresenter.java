/*
 * Drives the onboarding load card. It keeps the OnboardingLoadItem's state and the observable
 * state in step, asks the injected FeedManager to prefetch the personal feed, and has the view
 * re-render after each change.
 */
package app.cards;

import android.content.Intent;
import android.provider.Settings;

import androidx.databinding.ObservableField;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.feed.FeedManager;
import app.model2.FeedType;
import feed.LoadMoreItem;
import feed.OnboardingLoadItem;

public class LoadOnboardingPresenter extends CardViewModel<LoadOnboardingView> {
    FeedManager loader;
    OnboardingLoadItem stateHolder;
    public final ObservableField<LoadMoreItem.LoadState> state = new ObservableField<>();

    public LoadOnboardingPresenter(LoadOnboardingView view, BaseFeedActivity activity) {
        super(view, activity);
        InShortsApp.getInstance().getAppComponent().injectLoadOnboardingPresenter(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Re-reads the item's state, which the item may hold differently from the observable at
        // attach time.
        state.set(stateHolder.getState());
    }

    public void onRetryClicked() {
        // Without internet, the retry button opens the system settings instead of reloading.
        if (stateHolder.getState() == LoadMoreItem.LoadState.STATE_NO_INTERNET) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            startLoading();
        }
    }

    void startLoading() {
        setState(LoadMoreItem.LoadState.STATE_LOADING);
        loader.prefetchMyFeed(new FeedManager.FeedTypeHolder(FeedType.MY_FEED));
    }

    public void setState(LoadMoreItem.LoadState state) {
        // The item is updated first because renderState reads the state back from it.
        stateHolder.setState(state);
        this.state.set(state);
        view.renderState();
    }

    public void onLoadMoreClicked() {
        startLoading();
    }
}
