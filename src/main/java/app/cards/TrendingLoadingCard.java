/*
 * Card shown while trending stories load, mirroring the feed item's loading state into its
 * presenter's observable. Inflation schedules a frame animation, wires retry to start the home
 * feed when the host is a HomeActivity, colors views for night or day mode and copies the item's
 * state into the observable. The constructor puts the item on the presenter. syncState and the
 * presenter's onAttach both read that item, so they depend on it having been set.
 */
package app.cards;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.activities.HomeActivity;

import app.binding.BaseLoadStatusBinding;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;
import feed.FeedItem;
import feed.TrendingLoadingItem;

public class TrendingLoadingCard extends CardHolder<BaseLoadStatusBinding, TrendingLoadingPresenter>
        implements TrendingLoadingContract {

    public TrendingLoadingCard(FeedItem currentItem, BaseFeedActivity activity) {
        super(activity);
        // The cast fails if the feed item is not a TrendingLoadingItem.
        viewModel.model2 = (TrendingLoadingItem) currentItem;
    }

    @Override
    protected BaseLoadStatusBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        super.inflateBinding(inflater, parent, attachToRoot);
        // The animation starts 200 ms after inflation, posted to the looper of the thread that
        // inflates.
        new Handler().postDelayed(this::showLoadingAnimation, 200l);
        // Only a home activity gets a retry listener; under any other host, retry() just resets
        // the state to loading.
        if (viewModel.activity instanceof HomeActivity) {
            TrendingLoadingPresenter.LoadingListener listener = () -> openFeed();
            viewModel.retryListener = listener;
        }
        bindData();
        syncState();
        return binding;
    }

    private void openFeed() {
        HomeActivity activity = (HomeActivity) viewModel.activity;
        // This cast holds because openFeed is only reached through the listener that is set when
        // the activity is a HomeActivity.
        activity.getViewModel2().startFeed();
    }

    @Override
    protected TrendingLoadingPresenter createViewModel(BaseFeedActivity activity) {
        return new TrendingLoadingPresenter(this, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_load_trending_stories;
    }

    private void showLoadingAnimation() {
        binding.ivLoadingStatus.setBackgroundResource(R.drawable.loading_stories_animation);
        // The drawable set just above must be an animation list for this cast and start() to work.
        AnimationDrawable frameAnimation = (AnimationDrawable) binding.ivLoadingStatus.getBackground();
        frameAnimation.start();
    }

    @Override
    public void bindData() {

        // Night mode uses the lighter text color, the night background and the dark failure
        // images; day mode uses darker text, a white background and the light images.
        boolean isNightModeApplied = viewModel.preferences.isNightMode();
        int textColorId = isNightModeApplied ? R.color.lighterGray : R.color.darkerGray;
        int textColor = UiUtils.getColorSafe(viewModel.activity, textColorId);
        binding.rootLayout.setBackgroundResource(isNightModeApplied ? R.color.night_mode_bg : R.color.white);
        binding.tvLoadMoreTitle.setTextColor(textColor);
        binding.titleFailure.setTextColor(textColor);
        binding.titleNoInternet.setTextColor(textColor);
        if (isNightModeApplied) {
            binding.imageFailure.setImageResource(R.drawable.trending_no_internet_dark);
            binding.imageNoInternet.setImageResource(R.drawable.trending_no_internet_dark);
        } else {
            binding.imageFailure.setImageResource(R.drawable.trending_no_internet);
            binding.imageNoInternet.setImageResource(R.drawable.trending_no_internet);
        }
        // A rebind also shows the item's current state, e.g. a failed load.
        syncState();
    }

    @Override
    protected void bindText(Language language) {
        // The loading and no-internet subtitles share one string, and both buttons share the retry
        // string.
        Utilities.setLocalizedText(viewModel.activity, language, binding.tvLoadMoreTitle, R.string.card_load_more_please_wait);
        Utilities.setLocalizedText(viewModel.activity, language, binding.loadingSubtitle, R.string.card_loading_trending_loading_subtitle);
        Utilities.setLocalizedText(viewModel.activity, language, binding.titleNoInternet, R.string.card_loading_trending_no_internet);
        Utilities.setLocalizedText(viewModel.activity, language, binding.subtitleNoInternet, R.string.card_loading_trending_loading_subtitle);
        Utilities.setLocalizedText(viewModel.activity, language, binding.retryButton, R.string.card_loading_trending_retry);
        Utilities.setLocalizedText(viewModel.activity, language, binding.titleFailure, R.string.card_loading_trending_failure);
        Utilities.setLocalizedText(viewModel.activity, language, binding.subtitleFailure, R.string.card_loading_trending_failure_subtitle);
        Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreButton, R.string.card_loading_trending_retry);
    }

    /**
     * Copies the item's stored state into the observable the layout reads. It runs at inflation
     * and on every bindData call.
     */
    public void syncState() {
        viewModel.loadState.set(viewModel.model2.getState());

    }
}
