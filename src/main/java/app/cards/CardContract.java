/*
 * Marker interface that adds nothing to CardCallback and gives cards their own contract type.
 */
package app.cards;

public interface CardContract extends CardCallback {

}
