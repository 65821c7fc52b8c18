/*
 * Marker interface, adding nothing to CardCallback, used as the video ad card's view contract.
 */
package app.cards;

public interface VideoAdContract extends CardCallback {}
