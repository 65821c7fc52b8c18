package app.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import gesture.ImageGestureListener;

public class SwipeTouchListener implements View.OnTouchListener {

    private SwipeGestureDetector gestureDetector;
    private ImageGestureListener callback;

    /**
     * Constructor.
     *
     * @param context used to determine parameters for gesture events
     * @param listener callback for gesture events
     */
    public SwipeTouchListener(Context context, ImageGestureListener listener) {
        // The detector and this listener are built with the same callback object.
        gestureDetector = new SwipeGestureDetector(context, listener);
        callback = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's result is inverted. When it reports the event unhandled, this returns
        // true, so the touch is consumed here and the view's own onTouchEvent is skipped.
        return !gestureDetector.onTouchEvent(event);
    }
}
