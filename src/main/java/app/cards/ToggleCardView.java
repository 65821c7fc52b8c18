/*
 * Callback type for toggle cards, adding nothing to CardCallback.
 */
package app.cards;

public interface ToggleCardView extends CardCallback {
}
