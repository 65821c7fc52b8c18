package app.cards;

import app.analytics.AnalyticsManager;
import app.feed.NewsRepository;
import app.feed.ReadStateManager;

public final class ImageCardPresenterFields {

    /**
     * Static setter for the package-private bookmark toggler of the view model.
     */
    public static void setCardItem(ImageCardPresenter viewModel, ReadStateManager cardItem) {
        viewModel.cardItem = cardItem;
    }

    /**
     * Static setter for the package-private repository that sends the bookmark trackers.
     */
    public static void setCardState(ImageCardPresenter viewModel, NewsRepository cardState) {
        viewModel.cardState = cardState;
    }

    /**
     * Static setter for the analytics the card's taps are recorded with.
     */
    public static void setCardRepository(ImageCardPresenter viewModel, AnalyticsManager cardRepository) {
        viewModel.cardRepository = cardRepository;
    }
}
