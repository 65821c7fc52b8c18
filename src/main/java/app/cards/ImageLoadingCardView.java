package app.cards;

/**
 * The image ad card as its view model sees it: a card that can be closed.
 */
public interface ImageLoadingCardView extends CardCallback {
    void closeCard();
}
