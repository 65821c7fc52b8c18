/*
 * Shows the progress of the onboarding feed load. The card keeps the OnboardingLoadItem on its
 * presenter, and renderState turns the item's LoadState into a shimmer, an icon and localized
 * title, message and button texts. The presenter calls renderState after every state change.
 * Inflation runs bindData for night-mode colours before the first render.
 */
package app.cards;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.LoadMoreCardBaseBinding;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;
import feed.FeedItem;
import feed.OnboardingLoadItem;

public class LoadOnboardingCard
    extends CardHolder<LoadMoreCardBaseBinding, LoadOnboardingPresenter>
    implements LoadOnboardingView {
    /**
     * The feed item must be an OnboardingLoadItem, because renderState reads its state from the
     * presenter's stateHolder.
     */
    public LoadOnboardingCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(activity);
        viewModel.stateHolder = (OnboardingLoadItem) feedItem;
    }

    @Override
    protected LoadMoreCardBaseBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super.inflateBinding(inflater, parent, attachToParent);
        // bindData hides successIcon and sets colours before renderState fills in the
        // state-specific content.
        bindData();
        renderState();
        return getBinding();
    }

    @Override
    public void renderState() {
        Language language = viewModel.preferences.getLanguage();

        // The observable is resynced from the item on every render. A null state would make the
        // enum switch throw NullPointerException.
        viewModel.state.set(viewModel.stateHolder.getState());
        switch (viewModel.state.get()) {
            // Loading runs an endless 1000 ms shimmer at 90 degrees clockwise with a please-wait
            // title and a loading subtitle.
            case STATE_LOADING:
                binding.loadingShimmer.setAngle(ShimmerFrameLayout.MaskAngle.CW_90);
                binding.loadingShimmer.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
                binding.loadingShimmer.setRepeatCount(ValueAnimator.INFINITE);
                binding.loadingShimmer.setRepeatDelay(0);
                binding.loadingShimmer.setDuration(1000);
                binding.loadingShimmer.setRepeatMode(ValueAnimator.RESTART);
                binding.loadingShimmer.startShimmerAnimation();
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreTitle, R.string.card_load_more_please_wait);
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreMessage, R.string.card_load_more_loading_subtitle);
                break;
            // Failure and finished share the same icon and texts, including the retry button
            // label.
            case STATE_FAILURE:
            case STATE_FINISHED:
                binding.successIcon.setImageResource(R.drawable.ic_no_internet);

                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreTitle, R.string.card_load_more_failure_title);
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreMessage, R.string.card_load_more_failure_subtitle);
                Utilities.setLocalizedText(viewModel.activity, language, binding.retryButton, R.string.card_load_more_failure_button);
                break;
            case STATE_SUCCESS:
                binding.successIcon.setImageResource(R.drawable.ic_swipe_for_more);
                // Success clears the title and shows only the swipe prompt.
                binding.loadMoreTitle.setText("");
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreMessage, R.string.swipe_up);

                break;
            // No internet also relabels loadMoreButton as well as the retry button; the presenter
            // makes the retry button open settings in this state.
            case STATE_NO_INTERNET:
                binding.successIcon.setImageResource(R.drawable.ic_no_internet);
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreTitle, R.string.card_load_more_no_internet_title);
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreMessage, R.string.card_load_more_no_internet_message);
                Utilities.setLocalizedText(viewModel.activity, language, binding.retryButton, R.string.card_load_more_no_internet_button);
                Utilities.setLocalizedText(viewModel.activity, language, binding.loadMoreButton, R.string.card_load_more_retry);
                break;
        }
    }

    @Override
    public void bindData() {
        boolean nightmode = viewModel.preferences.isNightMode();

        // Night mode uses lighterGray text on night_mode_bg; otherwise the text is darkerGray on
        // white.
        int titleColor = UiUtils.getColorSafe(viewModel.activity, nightmode ? R.color.lighterGray : R.color.darkerGray);
        binding.successIcon.setVisibility(View.GONE);
        binding.loadMoreCard.setBackgroundResource(nightmode ? R.color.night_mode_bg : R.color.white);
        binding.loadMoreTitle.setTextColor(titleColor);
        binding.loadMoreMessage.setTextColor(titleColor);
    }

    @Override
    protected LoadOnboardingPresenter createViewModel(BaseFeedActivity activity) {
        return new LoadOnboardingPresenter(this, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_load_onboarding;
    }

    @Override
    protected void bindText(Language l) {
        Utilities.setLocalizedText(viewModel.activity, l, binding.retryButton, R.string.card_load_more_retry);
    }


}
