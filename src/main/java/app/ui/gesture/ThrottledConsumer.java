/*
 * Passes a value to the consumer only when more than intervalMillis have passed since the last
 * value it passed; values in between are discarded, not queued.
 */
package app.ui.gesture;

import android.os.SystemClock;

public class ThrottledConsumer<T> {

    /**
     * Starts at 0, so the first emit passes once elapsed realtime exceeds the interval.
     */
    private long lastEmitTime;

    private long intervalMillis;

    private Consumer<T> consumer;

    public ThrottledConsumer(long millis, Consumer<T> listener){

        this.intervalMillis = millis;
        this.consumer = listener;

    }

    public final void emit(T argument){

        final long currentTime = SystemClock.elapsedRealtime();

        // values inside the interval are dropped
        if((currentTime - lastEmitTime) > intervalMillis){

            lastEmitTime = currentTime;
            consumer.accept(argument);

        }

    }

    public interface Consumer<T>{
        void accept(T arg);
    }

}
