/*
 * Callback DoneViewModel uses to have the done card rebind through attach().
 */
package app.cards;

public interface DoneCardListener extends CardCallback {
}
