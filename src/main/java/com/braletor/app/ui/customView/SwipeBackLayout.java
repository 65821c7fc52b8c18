/*
 * Wraps one content child in a ViewDragHelper that only reacts to drags starting at the left edge.
 * While the child moves, the listener receives its left offset. On release, the helper settles the
 * child either off screen to the right or back to 0. computeScroll drives the settling frame by
 * frame, and once it ends with the finishing flag set, it closes the hosting activity.
 */
package com.braletor.app.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the user close a screen by dragging its content to the right. While dragging, the listener
 * gets the offset and the dragged fraction of the width; a drag past a third of the width (or a
 * fast fling) finishes the activity, anything less springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeBackListener {
        void onSwipeProgress(float dragOffset, float alpha);
    }

    private final ViewDragHelper dragHelper;
    private SwipeBackListener swipeBackListener;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        // A sensitivity of 1 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If the helper throws IllegalArgumentException on a touch, the event is dropped instead
        // of crashing.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing && getContext() instanceof Activity) {
            // The flag is cleared before finish so a later computeScroll call cannot finish the
            // activity twice.
            finishing = false;
            Activity activity = (Activity) getContext();
            activity.finish();
            // No exit animation is played, since the content has already slid off screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A plain touch never captures the child; capture only happens through
            // onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) {
                // Only the first child is dragged.
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range tells the helper that the child can move horizontally.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The child stays between 0 and the width. With a width of 900, left -20 becomes 0 and
            // left 1000 becomes 900.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (swipeBackListener != null && getWidth() > 0) {
                // The second argument is the dragged fraction of the width: left 450 with width
                // 900 gives 0.5.
                swipeBackListener.onSwipeProgress(left, (float) left / getWidth());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Integer division sets the threshold: with width 900, any left above 300 closes. A
            // rightward fling faster than eight times the helper's minimum velocity also closes.
            boolean close = releasedChild.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 8;
            finishing = close;
            // Settling at the full width slides the content out. invalidate starts the
            // computeScroll loop that animates it.
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
