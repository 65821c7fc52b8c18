/*
 * Shows the search card in one of three states, loading, done or error, by making one of three
 * views visible and styling it for day or night mode. The FeedItem must be a SearchLoadingItem,
 * and its state and compact flag drive both the binding and whether the holder is cacheable. The
 * error view's retry action dismisses the activity's overlay.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.SearchLoadingBinding;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;
import feed.SearchLoadingItem;

public class SearchLoadingCardHolder extends CardHolder<SearchLoadingBinding, SearchViewModel> implements NewsCardContract {


    public SearchLoadingCardHolder(FeedItem card, BaseFeedActivity activity) {
        super(activity);
        // The cast throws ClassCastException for other FeedItem classes; createHolder builds this
        // holder only for SEARCH_LOADING items.
        viewModel.state = ((SearchLoadingItem) card);
    }


    @Override
    protected SearchLoadingBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean alreadyBound) {
        super.inflateBinding(inflater, container, alreadyBound);
        bindData();
        return binding;
    }

    @Override
    public void bindData() {
        boolean nightMode = viewModel.preferences.isNightMode();

        // Each branch shows exactly one of loadingContainer, errorView and doneView and hides the
        // other two. Any state other than LOADING and DONE falls to the error branch.
        switch (viewModel.state.getState()) {
            case LOADING:
                binding.loadingContainer.setVisibility(View.VISIBLE);
                binding.errorView.setVisibility(View.GONE);
                binding.doneView.setVisibility(View.GONE);
                Language tenant = viewModel.preferences.getTenant();
                // Compact items use the first-load text and others the regular loading text. The
                // string is resolved for the tenant language here because this card does not
                // override bindText.
                int stringId = viewModel.state.isCompact() ? R.string.search_loading_text_first
                        : R.string.search_loading_text;
                binding.loadingText.setText(Utilities.getTenantString(viewModel.activity, tenant, stringId));
                binding.loadingText.setTextColor(UiUtils.getColorSafe(viewModel.activity, nightMode ? R.color.lighterGray : R.color.darkerGray));
                binding.loadingContainer.setBackgroundResource(nightMode ? R.color.night_mode_bg : R.color.white);
                break;
            case DONE:
                binding.loadingContainer.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
                binding.doneView.setVisibility(View.VISIBLE);
                binding.doneView.setBackgroundResource(nightMode ? R.color.night_mode_bg : R.color.white);
                binding.doneImage.setImageResource(R.drawable.ic_end_of_results);
                binding.doneTitle.setTextColor(UiUtils.getColorSafe(viewModel.activity, nightMode ? R.color.done_title_night : R.color.done_title_day));
                binding.doneSubtitle.setTextColor(UiUtils.getColorSafe(viewModel.activity, nightMode ? R.color.done_title_subtitle_night : R.color.done_title_subtitle));
                break;
            default:
                binding.errorView.setVisibility(View.VISIBLE);
                binding.loadingContainer.setVisibility(View.GONE);
                binding.doneView.setVisibility(View.GONE);

                binding.errorView.setErrorContent(
                        R.drawable.ic_error,
                        R.string.native_btn_text,
                        R.string.search_network_error_title,
                        R.string.search_short_network_error_body
                );
                binding.errorView.updateBackground();

                // Retry is wired on each bind of the error state, and pressing it calls
                // retrySearch below.
                binding.errorView.getViewModel().setOnRetry(this::retrySearch);
        }
    }

    private void retrySearch() {
        viewModel.activity.dismissOverlay();
    }

    @Override
    protected SearchViewModel createViewModel(BaseFeedActivity activity) {
        return new SearchViewModel(this, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_search_loading;
    }

    @Override
    public boolean isCacheable() {
        // Compact items report that they are not cacheable, so only full-size search cards keep
        // the default true.
        return !viewModel.state.isCompact();
    }
}
