/*
 * Renders the end-of-list card for the done types: preferences pick day or night colors, and the
 * card's type picks localized strings for the two labels. Inflation goes through
 * CardHolder.inflateBinding, which sets the text via bindText, and bindData then applies the
 * colors.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DistrictBinding2;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;

public class DoneCardHolder extends CardHolder<DistrictBinding2, DoneViewModel> implements DoneCardListener {

    public DoneCardHolder(FeedItem card, BaseFeedActivity activity) {
        super(activity);
        // Set after super(activity) has created the view model and read by bindText, so it is in
        // place before any inflation.
        viewModel.card = card;
    }

    @Override
    protected DistrictBinding2 inflateBinding(LayoutInflater inflater, ViewGroup container, boolean needsBinding) {
        super.inflateBinding(inflater, container, needsBinding);
        bindData();
        return binding;
    }

    @Override
    public void bindData() {
        boolean isNightMode = viewModel.preferences.isNightMode();
        binding.rootLayout.setBackgroundResource(isNightMode ? R.color.night_mode_bg : R.color.white);

        // One color, light gray at night and dark gray by day, goes to both labels.
        int textColor = UiUtils.getColorSafe(viewModel.activity, isNightMode ? R.color.lighterGray : R.color.darkGray);
        binding.hintText.setTextColor(textColor);
        binding.titleLabel.setTextColor(textColor);
    }

    @Override
    protected void bindText(Language tenant) {
        // hintText gets each type's title string and titleLabel gets its subtitle. Types outside
        // these four leave both labels untouched.
        switch (viewModel.card.getType()) {
            case DONE_UNREAD:
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.hintText, R.string.card_done_unread_title);
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.titleLabel, R.string.card_done_unread_subtitle);
                break;
            case DONE_BOOKMARK:
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.hintText, R.string.card_done_bookmark_title);
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.titleLabel, R.string.card_done_bookmark_subtitle);
                break;

            case MY_FEED_DONE:
                // MY_FEED_DONE reuses the trending title and pairs it with its own subtitle.
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.hintText, R.string.card_done_trending_title);
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.titleLabel, R.string.card_my_feed_done_subtitle);
                break;

            case DONE_TRENDING:
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.hintText, R.string.card_done_trending_title);
                Utilities.setLocalizedText(viewModel.activity, tenant, binding.titleLabel, R.string.card_done_trending_subtitle);
                break;
            default:
                break;
        }
    }

    @Override
    protected DoneViewModel createViewModel(BaseFeedActivity activity) {
        return new DoneViewModel(this, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_done;
    }


}
