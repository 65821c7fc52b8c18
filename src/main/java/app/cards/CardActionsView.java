/*
 * View contract for a card that shows its content, sets its title and refresh texts, and shows or
 * hides a retry control.
 */
package app.cards;

public interface CardActionsView extends CardCallback {
  void showContent();

  void setTexts(CharSequence titleText, CharSequence refreshText);

  void showRetry();

  void hideRetry();
}
