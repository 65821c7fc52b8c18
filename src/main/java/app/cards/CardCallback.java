/*
 * Callback a card view model uses to ask its holder to rebind itself through attach().
 */
package app.cards;

public interface CardCallback {
    void attach();
}
