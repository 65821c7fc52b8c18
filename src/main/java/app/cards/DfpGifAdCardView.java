/*
 * View contract for the animated-image ad card, which its view model can ask to close.
 */
package app.cards;

public interface DfpGifAdCardView extends CardCallback {
  void closeCard();
}
