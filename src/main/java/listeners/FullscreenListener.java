package listeners;

/**
 * Told when a player view enters or leaves full screen.
 */
public interface FullscreenListener {

    void onFullscreenEntered();

    void onFullscreenExited();
}
