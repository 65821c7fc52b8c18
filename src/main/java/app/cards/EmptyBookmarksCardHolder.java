/*
 * Renders the empty-bookmarks card: bindText fills both labels from localized strings, and
 * bindData picks the day or night background, text color and illustration.
 */
package app.cards;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.StoryItemBinding;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;

import feed.FeedItem;

public class EmptyBookmarksCardHolder extends BaseCardHolder<StoryItemBinding> {

    public EmptyBookmarksCardHolder(FeedItem news, BaseFeedActivity activity) {
        super(news, activity);
    }

    @Override
    public void bindData() {
        boolean isNightMode = viewModel.preferences.isNightMode();
        binding.container.setBackgroundResource(isNightMode ? R.color.night_mode_bg : R.color.white);

        // Both labels share one color: lighter gray at night and darker gray by day.
        int textColor = UiUtils.getColorSafe(viewModel.activity,  isNightMode ?   R.color.lighterGray : R.color.darkerGray);
        binding.subtitle.setTextColor(textColor);
        binding.title.setTextColor(textColor);

        // The image follows the same night-mode flag, so it matches the background.
        binding.image.setImageResource(isNightMode ?   R.drawable.no_bookmark_dark : R.drawable.no_bookmark_light);
    }

    @Override
    protected void bindText(Language tenant) {
        // subtitle gets the string named as the title, and title gets the one named as the
        // subtitle.
        Utilities.setLocalizedText(viewModel.activity, tenant, binding.subtitle, R.string.card_empty_bookmarks_title);
        Utilities.setLocalizedText(viewModel.activity, tenant, binding.title, R.string.card_empty_bookmarks_subtitle);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_empty_bookmarks;
    }

}
