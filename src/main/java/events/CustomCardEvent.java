package events;

import app.model.CustomCard;

/**
 * Posted when a custom card has changed: it carries the new card, which takes the place of the
 * card with the same id in the feed.
 */
public class CustomCardEvent {
    private final CustomCard card;

    public CustomCardEvent(CustomCard card) {
        this.card = card;
    }

    public CustomCard getCard() {
        return card;
    }

    public String getCardId() {
        return card == null ? null : card.getCardId();
    }
}
