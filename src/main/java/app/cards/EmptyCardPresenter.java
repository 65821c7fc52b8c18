/*
 * Presents a card for an empty list. The feed item is passed to the base holder. bindData colours
 * the container and both text views from the night-mode preference. bindText picks the title and
 * subtitle string resources by the item's type and sets them through the localized-text helper for
 * the given language. Every method casts viewModel to EmptyViewModel, so the base holder must
 * supply a view model of that type.
 */
package app.cards;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.TitleSubtitleBinding;
import feed.FeedItem;
import app.model2.Language;

import app.util.Utilities;
import app.util.UiUtils;

/**
 * A simple card showing an empty list state
 */
public class EmptyCardPresenter extends BaseCardHolder<TitleSubtitleBinding> {


    public EmptyCardPresenter(FeedItem cardItem, BaseFeedActivity activity) {
        super(cardItem, activity);
    }

    @Override
    public void bindData() {
        boolean isNightMode = ((EmptyViewModel) viewModel).preferences.isNightMode();

        // The container background is night_mode_bg in night mode and white otherwise.
        binding.container.setBackgroundResource(isNightMode ? R.color.night_mode_bg : R.color.white);

        // Title and subtitle share one colour: lighterGray on the night background, darkerGray on
        // white.
        int textColor = UiUtils.getColor(((EmptyViewModel) viewModel).activity, isNightMode ? R.color.lighterGray : R.color.darkerGray);
        binding.title.setTextColor(textColor);
        binding.subtitle.setTextColor(textColor);
    }

    @Override
    protected void bindText(Language language) {
        // Only TOSS_EMPTY, LIKED_EMPTY and EMPTY are handled, each with its own title and subtitle
        // pair. Any other type leaves both text views as they were.
        switch (((EmptyViewModel) viewModel).data.getType()) {

            case TOSS_EMPTY:
                Utilities.setLocalizedText(((EmptyViewModel) viewModel).activity, language, binding.title, R.string.card_toss_empty_title);
                Utilities.setLocalizedText(((EmptyViewModel) viewModel).activity, language, binding.subtitle, R.string.card_toss_empty_subtitle);
                break;

            case LIKED_EMPTY:
                Utilities.setLocalizedText(((EmptyViewModel) viewModel).activity, language, binding.title, R.string.card_liked_empty_title);
                Utilities.setLocalizedText(((EmptyViewModel) viewModel).activity, language, binding.subtitle, R.string.card_liked_empty_subtitle);
                break;

            case EMPTY:
                Utilities.setLocalizedText(((EmptyViewModel) viewModel).activity, language, binding.title, R.string.card_empty_title);
                Utilities.setLocalizedText(((EmptyViewModel) viewModel).activity, language, binding.subtitle, R.string.card_empty_subtitle);
                break;
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_empty;
    }

}
