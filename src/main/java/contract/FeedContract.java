package contract;

import app.cards.CardHolder;

/**
 * What a feed presenter asks of its card screen (BaseFeedActivity): the current and nearby cards,
 * the position in the card pager, and pausing or resuming the shown card.
 */
public interface FeedContract {

    /**
     * True while the screen is in the foreground; the auto-advance timer does nothing otherwise.
     */
    boolean isActive();

    void moveToNextCard();

    int getCurrentPosition();

    void scrollToPosition(int position, boolean smoothScroll);

    CardHolder getCurrentItem();

    CardHolder getItem(int targetPosition);

    void pauseItem();

    void resumeItem();
}
