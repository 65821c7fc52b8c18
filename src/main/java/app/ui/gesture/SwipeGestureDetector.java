package app.ui.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.util.Logger;
import gesture.ImageGestureListener;

/**
 * Special gesture detector that listens to swipe up and down events.
 *
 */
class SwipeGestureDetector extends GestureDetector {

    /**
     * See Android docs for a description of this. This is just a wrapper around GestureDetector
     *
     * @param context used to determine the minimum swipe distance
     * @param listener callback for gesture events
     */
    public SwipeGestureDetector(Context context, ImageGestureListener listener) {
        // The listener gets the same context, which it uses later to read the paging touch slop.
        super(context, new SwipeListener(context, listener));
    }

    private static class SwipeListener implements OnGestureListener {

        private Context context;
        private ImageGestureListener callback;
        public SwipeListener(Context context, ImageGestureListener listener) {
            this.context = context;
            callback = listener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Didn't care about this event
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            // Didn't care about this event
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Always call tap
            callback.onTap();
            // The return value becomes the detector's result. false reports the tap as unhandled,
            // which SwipeTouchListener turns into a consumed touch.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // The threshold is in pixels and is compared against total travel since the down
                // event (e1), not per-event distanceY. Once past the slop, the callback fires
                // again on every further scroll event.
                int pageSize = ViewConfiguration.get(context).
                        getScaledPagingTouchSlop(); // This is minimum swipe distance
                // Y grows downward, so a positive e1 minus e2 means the finger moved up. With a
                // slop of 48, a down at y=800 followed by a move to y=740 gives 60 > 48, which is
                // a swipe up.
                if (e1.getY() - e2.getY() > pageSize) {
                    callback.onSwipeUp();
                } else if (e2.getY() - e1.getY() > pageSize) {
                    callback.onSwipeDown();
                }
            } catch (Exception ex) {
                // Don't crash the app on swipe
                Logger.logErrorWithThrowable("SwipeGestureDetector", "caught exception in onScroll", ex);
            }
            // Returns false even after a swipe callback or a caught exception.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Did not care about this event
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Did not care about this event
            return false;
        }
    };
}
