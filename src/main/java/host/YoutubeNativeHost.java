package host;

/**
 * The inline video card view (YoutubeNativeView) as its presenter drives it.
 */
public interface YoutubeNativeHost {

    /**
     * Moves the shared player onto this card and plays the card's video; retryCount bounds the
     * waits for the player, and withSound leaves it unmuted.
     */
    void playAt(int retryCount, boolean withSound);
}
