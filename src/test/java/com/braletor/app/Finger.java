package com.braletor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A user's finger on a screen under Robolectric: the window is drawn every 16 ms frame (so pagers
 * settle as on a device), a tap is DOWN and UP at a view's centre in window coordinates and a swipe
 * a timed drag, both sent through the window. Call {@link #release()} when done.
 */
public final class Finger {

    private final Activity activity;
    public Finger(Activity activity) {
        this.activity = activity;
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (decor.getWindowToken() != null) { // the window is open
                    // The frame's time, as the window's own draw sets it: view animations run on it.
                    ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                            SystemClock.uptimeMillis());
                    decor.draw(canvas);
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    public static void release() {
        ShadowChoreographer.setPaused(false);
    }

    /** Moves the clock on by the given time, a frame at a time. */
    public void idle(int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Waits, in real time too, for what loads in the background and what runs on the clock after it
     * (a slideshow): 60 s at most, frame draws included, so that a loaded machine still gets there.
     * Then two frames more: what came in the last frame is laid out before the finger moves.
     */
    public void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle(100);
        }
        idle(32);
    }

    /** Taps the view's centre in the window it lies in: the activity's, or a dialog's over it. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapIn(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    public void tapAt(float x, float y) {
        tapIn(activity.getWindow().getDecorView(), x, y);
    }

    private void tapIn(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        send(window, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(16);
        send(window, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** A drag from one point to another, each given as a fraction of the window's size, over about 200 ms. */
    public void swipe(float fromX, float fromY, float toX, float toY) {
        View decor = activity.getWindow().getDecorView();
        float w = decor.getWidth(), h = decor.getHeight();
        long t = SystemClock.uptimeMillis();
        send(decor, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        for (int step = 1; step <= 12; step++) {
            idle(16);
            float f = step / 12f;
            send(decor, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    (fromX + (toX - fromX) * f) * w, (fromY + (toY - fromY) * f) * h, 0));
        }
        idle(16);
        send(decor, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX * w, toY * h, 0));
        idle(1000);
    }

    private void send(View window, MotionEvent event) {
        if (window == activity.getWindow().getDecorView()) {
            activity.dispatchTouchEvent(event);
        } else {
            window.dispatchTouchEvent(event);
        }
        event.recycle();
    }
}
