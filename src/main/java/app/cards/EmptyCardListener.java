/*
 * Callback EmptyViewModel uses to reach its holder's attach().
 */
package app.cards;

public interface EmptyCardListener extends CardCallback {
}
