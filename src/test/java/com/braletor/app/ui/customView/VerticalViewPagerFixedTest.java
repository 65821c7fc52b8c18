/*
 * Puts a VerticalViewPagerFixed with a three-card adapter into a bare activity, lays it out at 480
 * by 800 and swipes upward with synthetic touch events. A PageChangeListener records every
 * selection as a string holding the position and the user flag. The test expects the pager to land
 * on card 1, with an event that marks the change as user-initiated.
 */
package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The card pager: swiping up shows the next card, and the change is reported as the user's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalViewPagerFixedTest {

    @Test
    public void swipeUpShowsTheNextCardAsTheUsersSwipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalViewPagerFixed pager = new VerticalViewPagerFixed(activity);
        // Each card is a TextView that is added to the container on demand and removed again when
        // the pager drops it. isViewFromObject matches by identity, since the view itself is the
        // page object.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView card = new TextView(container.getContext());
                card.setText("card " + position);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        List<String> events = new ArrayList<>();
        // Only onPageSelected with its userInitiated flag is overridden; events keeps each call as
        // "selected", the position and the flag.
        pager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean userInitiated) {
                events.add("selected " + position + " " + userInitiated);
            }
        });
        activity.setContentView(pager);
        // Measure and layout give the pager a real height, which the drag distance is measured
        // against.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);

        long t = SystemClock.uptimeMillis();
        float x = 240;
        // The finger moves up from y 700 to 150 in 40 ms steps, 550 px in all, which is more than
        // half of the 800 px height.
        float[] ys = {700, 650, 550, 400, 250, 150};
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + ys.length * 40, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        // Runs the queued main-looper work, so the settle and its callbacks finish before the
        // assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(1, pager.getCurrentItem());
        // The event list is the failure message, so a wrong flag or position shows what was
        // recorded.
        assertTrue(events.toString(), events.contains("selected 1 true"));
    }
}
