package gesture;

/**
 * Gestures on the image gallery: a tap toggles its overlay, and dragging or flinging the image
 * away leaves the gallery.
 */
public interface ImageGestureListener {

    void onTap();

    /**
     * The image was dragged off the screen.
     */
    void onSwipeBack();

    /**
     * The image was flung off the screen.
     */
    void onFlingBack();

    default void onSwipeUp() {
        onFlingBack();
    }

    default void onSwipeDown() {
        onFlingBack();
    }

    /**
     * The swiped-away image has finished flying off the screen.
     */
    default void onAnimateBackEnd() {
        onSwipeBack();
    }
}
