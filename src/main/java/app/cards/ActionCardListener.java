/*
 * Marker callback for ActionViewModel's holder; it only inherits attach() from CardCallback.
 */
package app.cards;

public interface ActionCardListener extends CardCallback {
}
