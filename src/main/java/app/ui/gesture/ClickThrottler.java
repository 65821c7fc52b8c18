/*
 * Rate-limits clicks: onClick and performClick both run the action only when more than
 * intervalMillis have passed since the last accepted click, timed on the elapsed-realtime clock.
 */
package app.ui.gesture;

import android.os.SystemClock;
import android.view.View;

public class ClickThrottler implements View.OnClickListener {

    private long lastClickTime;

    private long intervalMillis;

    private ThrottleAction listener;

    public ClickThrottler(long millis, ThrottleAction listener){

        this.intervalMillis = millis;
        this.listener = listener;

    }

    private final void dispatchIfDue(){

        final long currentTime = SystemClock.elapsedRealtime();

        // clicks inside the interval are dropped
        if((currentTime - lastClickTime) > intervalMillis){

            // With an interval of 500, clicks at 1000 and 1400 run the action once, and a click at
            // 1501 runs it again.
            lastClickTime = currentTime;
            listener.run();

        }

    }

    public final void performClick() {
        dispatchIfDue();
    }

    @Override
    public void onClick(View v) {
        dispatchIfDue();
    }

    public interface ThrottleAction{
        void run();
    }
}
