/*
 * Declares the news card's callback type, which adds nothing to CardCallback.
 */
package app.cards;

public interface NewsCardContract extends CardCallback {

}
