/*
 * Builds a PullRefreshLayout by hand inside a bare activity, gives it one child and a fixed 480 by
 * 800 layout, then drives it with synthetic touch events. The pull helper sends one downward drag.
 * A refresh listener counts calls, and a refresh check handler returns a flag that the test flips
 * between pulls, so the same gesture is tried with and without permission.
 */
package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pulling the first card down refreshes the feed, unless the screen forbids a refresh there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRefreshLayoutTest {

    private static void pull(PullRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and moves to 130, 250, 400 and 600, 30 ms apart, so the
        // drag covers 500 px before the up event at 200 ms.
        float[] ys = {100, 130, 250, 400, 600};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, ys[ys.length - 1], 0));
    }

    @Test
    public void pullingDownRefreshesOnlyWhereARefreshIsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullRefreshLayout layout = new PullRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        // One-element arrays let the lambdas change the count and the flag, since captured locals
        // must be effectively final.
        int[] refreshes = {0};
        boolean[] allowed = {false};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        layout.setRefreshCheckHandler(() -> allowed[0]);

        pull(layout);
        // With the check handler returning false, the same pull gives no refresh.
        assertEquals(0, refreshes[0]);

        allowed[0] = true;
        pull(layout);
        assertEquals(1, refreshes[0]);
        // startRefreshing sets the refreshing state directly, without a touch.
        layout.startRefreshing();
        assertTrue(layout.isRefreshing());
    }
}
