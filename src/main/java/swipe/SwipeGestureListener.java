package swipe;

import android.view.MotionEvent;

/**
 * Follows a vertical drag of a gallery image: each move (direction 1 when the image is above its
 * place, else 0) and the release that sends it back.
 */
public interface SwipeGestureListener {

    void onSwipe(MotionEvent event, int direction, float distanceX, float distanceY);

    void onTouchEnd(MotionEvent event);
}
