/*
 * Shows the card at the end of a feed that reflects a load-more item's state: swipe for more,
 * failure, no internet, loading or finished. The state comes from the LoadMoreItem stored on the
 * view model, and updateState copies it into the view model's observable before it chooses icons,
 * shimmer and localized texts. bindData sets the colours for night or day mode and then redraws
 * the state.
 */
package app.cards;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.AbstractLoadMoreBinding;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import feed.FeedItem;
import feed.LoadMoreItem;

public class LoadMoreCard
    extends CardHolder<AbstractLoadMoreBinding, LoadMoreViewModel>
    implements LoadMoreView {
  public LoadMoreCard(FeedItem cardSource, BaseFeedActivity activity) {
    super(activity);
    // The feed item must be a LoadMoreItem, or this cast throws.
    viewModel.loadMoreController = (LoadMoreItem) cardSource;
  }

  @Override
  public int getLayoutId2() {
    return R.layout.card_load_more;
  }

  @Override
  protected AbstractLoadMoreBinding inflateBinding(
      LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    super.inflateBinding(inflater, parent, attachToRoot);
    // bindData ends with updateState, so the state is drawn twice on inflation.
    bindData();
    updateState();
    return binding;
  }

  @Override
  public void updateState() {
    // The preferred language is read once per redraw and is used for every localized text set
    // below.
    Language language = viewModel.preferences.getLanguage();
    // The controller's state is copied into the observable before the switch, so the layout and
    // these texts show the same state.
    viewModel.loadMoreState.set(viewModel.loadMoreController.getState());
    switch (viewModel.loadMoreState.get()) {
      // On success the title is cleared and the message asks the user to swipe up.
      case STATE_SUCCESS:
        binding.loadingIcon.setImageResource(R.drawable.ic_swipe_for_more);
        binding.loadMoreTitle.setText("");
        Utilities.setLocalizedText(
                viewModel.activity,
            language,
                binding.loadMoreMessage,
            R.string.card_load_more_swipe_up);
        break;
      // Failure sets a title, a message and a retry button text; the reload button keeps its old
      // text.
      case STATE_FAILURE:
        binding.loadingIcon.setImageResource(R.drawable.ic_no_internet);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
            binding.loadMoreTitle,
            R.string.card_load_more_failure_title);
        Utilities.setLocalizedText(
                viewModel.activity,
            language,
                binding.loadMoreMessage,
            R.string.card_load_more_failure_subtitle);
        Utilities.setLocalizedText(
                viewModel.activity,
            language,
                binding.retryButton,
            R.string.card_load_more_failure_button);
        break;
      // No internet also labels the reload button; the retry button's text matches
      // LoadMoreViewModel.onRetryClick, which opens system settings in this state.
      case STATE_NO_INTERNET:
        binding.loadingIcon.setImageResource(R.drawable.ic_no_internet);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
                binding.loadMoreTitle,
            R.string.card_load_more_no_internet_title);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
                binding.loadMoreMessage,
            R.string.card_load_more_no_internet_message);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
                binding.retryButton,
            R.string.card_load_more_no_internet_button);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
                binding.reloadButton,
            R.string.card_load_more_retry);
        break;
      case STATE_LOADING:
        // The shimmer sweeps a linear mask turned 90 degrees clockwise, each pass taking 1000 ms
        // and restarting with no delay, without end.
        binding.loadingShimmer.setAngle(ShimmerFrameLayout.MaskAngle.CW_90);
        binding.loadingShimmer.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
        binding.loadingShimmer.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingShimmer.setRepeatDelay(0);
        binding.loadingShimmer.setDuration(1000);
        binding.loadingShimmer.setRepeatMode(ValueAnimator.RESTART);
        binding.loadingShimmer.startShimmerAnimation();
        Utilities.setLocalizedText(
                viewModel.activity,
            language,
                binding.loadMoreTitle,
            R.string.card_load_more_please_wait);
        Utilities.setLocalizedText(
                viewModel.activity,
            language,
                binding.loadMoreMessage,
            R.string.card_load_more_loading_subtitle);
        break;
      // Finished is the state in which LoadMoreViewModel.onFinishedClick closes the card.
      case STATE_FINISHED:
        binding.loadingIcon.setImageResource(R.drawable.ic_finished);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
                binding.loadMoreTitle,
            R.string.card_load_more_finished_title);
        Utilities.setLocalizedText(
            viewModel.activity,
            language,
                binding.loadMoreMessage,
            R.string.card_load_more_finished_subtitle);
        break;
      default:
        break;
    }
  }

  @Override
  public void bindData() {
    boolean isNightMode = viewModel.preferences.isNightMode();

    // Night mode uses lighterGray text on the night background; day mode uses darkerGray text on
    // white.
    int colorResource = isNightMode ? R.color.lighterGray : R.color.darkerGray;
    int textColor = UiUtils.getColorSafe(viewModel.activity, colorResource);

    // The icon is hidden here even though updateState sets its image.
    binding.loadingIcon.setVisibility(View.GONE);
    int colorId = isNightMode ? R.color.night_mode_bg : R.color.white;
    binding.loadMoreLayout.setBackgroundResource(colorId);

    binding.loadMoreTitle.setTextColor(textColor);
    binding.loadMoreMessage.setTextColor(textColor);
    // A rebind also shows the item's current state, e.g. a failed load.
    updateState();
  }

  @Override
  protected void bindText(Language language) {
    Utilities.setLocalizedText(
        viewModel.activity,
        language,
        binding.retryButton,
        R.string.card_load_more_retry);
  }

  @Override
  protected LoadMoreViewModel createViewModel(BaseFeedActivity activity) {
    return new LoadMoreViewModel(this, activity);
  }
}
