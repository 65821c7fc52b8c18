/*
 * Follows vertical drags over the one content child and takes over the touch stream once a
 * downward move passes the touch slop and canStartPull agrees. onInterceptTouchEvent and
 * onTouchEvent share downY and pulling, so a pull can start in either one. On release, a pull of
 * at least 80 dp calls the refresh listener, and a shorter one hides the spinner unless a refresh
 * is showing. Calling onRefresh leaves the spinner visible but does not set refreshing; that flag
 * changes only through startRefreshing and stopRefreshing.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around the card pager: dragging down far enough, when the check handler allows
 * a refresh and the content cannot scroll up, shows the spinner and asks the listener to refresh.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface RefreshCheckHandler {
        boolean canRefresh();
    }

    public interface ScrollUpHandler {
        boolean canScrollUp(View content);
    }

    /**
     * Distance in dp, scaled by display density at release; at density 2 a pull must reach 160 px.
     */
    private static final float TRIGGER_DP = 80f;

    private final int touchSlop;
    private final ProgressBar progressView;
    private OnRefreshListener onRefreshListener;
    private RefreshCheckHandler refreshCheckHandler;
    private ScrollUpHandler scrollUpHandler;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moves shorter than the system slop stay with the child, so taps and small jitters never
        // start a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        // The spinner is 36 dp square, pinned top-centre and pushed down by its own size; at
        // density 3 that is 108 px with a 108 px top margin.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = size;
        addView(progressView, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshCheckHandler(RefreshCheckHandler handler) {
        this.refreshCheckHandler = handler;
    }

    public void setScroolUpHandler(ScrollUpHandler handler) {
        this.scrollUpHandler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the spinner; the caller has already started the refresh.
     */
    public void startRefreshing() {
        refreshing = true;
        progressView.bringToFront();
        progressView.setVisibility(VISIBLE);
    }

    public void stopRefreshing() {
        refreshing = false;
        progressView.setVisibility(GONE);
    }

    /**
     * Returns the first child that is not the spinner, or null when the spinner is the only child;
     * this is the view scrollUpHandler is asked about.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView) {
                return child;
            }
        }
        return null;
    }

    private boolean canStartPull() {
        // No new pull while a refresh is showing or when the check handler says no; a missing
        // handler allows it.
        if (refreshing || (refreshCheckHandler != null && !refreshCheckHandler.canRefresh())) {
            return false;
        }
        View content = getContent();
        return scrollUpHandler == null || content == null || !scrollUpHandler.canScrollUp(content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // pulled distance is current Y minus downY, so upward drags are negative and never
                // pass the slop.
                if (!pulling && ev.getY() - downY > touchSlop && canStartPull()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, and later events come to
        // onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: the pull is followed from here.
                downY = ev.getY();
                pulling = false;
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && pulled > touchSlop && canStartPull()) {
                    pulling = true;
                }
                if (pulling) {
                    // The spinner shows while the finger stays below the start point and hides if
                    // it moves back above it.
                    progressView.setVisibility(pulled > 0 ? VISIBLE : GONE);
                }
                return pulling;
            case MotionEvent.ACTION_UP:
                // At density 2 a 150 px pull falls short of 160 and only hides the spinner; a 170
                // px pull calls onRefresh and leaves it shown.
                if (pulling && pulled >= TRIGGER_DP * getResources().getDisplayMetrics().density
                        && onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                } else if (!refreshing) {
                    progressView.setVisibility(GONE);
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // A cancelled pull hides the spinner unless a refresh is keeping it up.
                if (!refreshing) {
                    progressView.setVisibility(GONE);
                }
                return true;
            default:
                return pulling;
        }
    }
}
