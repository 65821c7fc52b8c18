/*
 * Placeholder card holder. It builds a BoxViewModel with itself as the callback, keeps the pending
 * FeedItem on it, inflates card_news_load and paints the frame for day or night right after
 * inflation.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.ActionBinding;
import feed.FeedItem;

/**
 * Card in place of a story or custom card that is still loading (NEWS_LOAD and CUSTOM_CARD_LOAD
 * items); colors follow night mode.
 */
public class NewsLoadCard extends CardHolder<ActionBinding, BoxViewModel> implements CardCallback {

    public NewsLoadCard(FeedItem card, BaseFeedActivity activity) {
        super(activity);
        viewModel.card = card;
    }

    @Override
    protected BoxViewModel createViewModel(BaseFeedActivity activity) {
        return new BoxViewModel(this, activity);
    }

    @Override
    public void bindData() {
        boolean dark = viewModel.preferences.isNightMode();
        // Day mode uses its own news_load_card_day color rather than white.
        binding.mCarbonFrame.setBackgroundResource(dark ? R.color.night_mode_bg : R.color.news_load_card_day);
    }

    @Override
    protected ActionBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bindData uses binding, so it runs only after the base class has inflated.
        super.inflateBinding(inflater, parent, attachToParent);
        bindData();
        return binding;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_news_load;
    }
}
