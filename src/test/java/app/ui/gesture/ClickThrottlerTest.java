/*
 * Wraps a counter in a throttler with a 500 ms window. The first tap runs the counter, a tap right
 * after it is dropped, and one 501 ms later runs it again.
 */
package app.ui.gesture;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Card taps go through ClickThrottler: a second tap inside the window is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickThrottlerTest {

    @Test
    public void dropsClicksInsideTheWindowAndPassesTheNextOne() {
        int[] runs = {0};
        ClickThrottler throttler = new ClickThrottler(500, () -> runs[0]++);
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 1000);
        throttler.onClick(null);
        // Comes at the same clock instant as the tap before it, so it falls inside the window and
        // is dropped.
        throttler.performClick();
        assertEquals(1, runs[0]);
        // 501 ms is one millisecond past the window.
        SystemClock.sleep(501);
        throttler.onClick(null);
        assertEquals(2, runs[0]);
    }
}
