/*
 * Interface that adds two no-argument void operations, updateState and closeCard, to CardCallback.
 */
package app.cards;

public interface LoadMoreView extends CardCallback {
  void updateState();

  void closeCard();
}
