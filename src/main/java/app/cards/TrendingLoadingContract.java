/*
 * Marker interface, adding nothing to CardCallback, used as the trending loading card's view
 * contract.
 */
package app.cards;

public interface TrendingLoadingContract extends CardCallback {

}
