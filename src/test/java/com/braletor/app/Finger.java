package com.braletor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
                // The frame's time, as the window's own draw sets it: view animations run on it.
                ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                        SystemClock.uptimeMillis());
                decor.draw(canvas);
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    public static void release() {
        ShadowChoreographer.setPaused(false);
    }

    /** Moves the clock on by the given time, a frame at a time. */
    public void wait(int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Waits, in real time too, for what loads in the background (up to 30 s). */
    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            wait(100);
        }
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
        wait(16);
        send(window, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        wait(500);
    }

    /** A drag from one point to another, each given as a fraction of the window's size, over about 200 ms. */
    public void swipe(float fromX, float fromY, float toX, float toY) {
        View decor = activity.getWindow().getDecorView();
        float w = decor.getWidth(), h = decor.getHeight();
        long t = SystemClock.uptimeMillis();
        send(decor, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        for (int step = 1; step <= 12; step++) {
            wait(16);
            float f = step / 12f;
            send(decor, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    (fromX + (toX - fromX) * f) * w, (fromY + (toY - fromY) * f) * h, 0));
        }
        wait(16);
        send(decor, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX * w, toY * h, 0));
        wait(1000);
    }

    private void send(View window, MotionEvent event) {
        if (window == activity.getWindow().getDecorView()) {
            activity.dispatchTouchEvent(event);
        } else {
            window.dispatchTouchEvent(event);
        }
        event.recycle();
    }

    /** The window's visible views with their place and size, to tell in a failed test what lies where. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", out);
        return out.toString();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        out.append(' ').append(r.toShortString()).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view.hasOnClickListeners()) out.append(" [click]");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
