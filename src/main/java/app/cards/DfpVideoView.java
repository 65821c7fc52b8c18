/*
 * Callback type for the video ad card, adding nothing to CardCallback.
 */
package app.cards;

public interface DfpVideoView extends CardCallback {
}
