package app.scheduler;

import io.reactivex.android.plugins.RxAndroidPlugins;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {

    /**
     * Each call passes the stored scheduler through RxAndroidPlugins.onMainThreadScheduler again.
     */
    public static Scheduler getMainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    private static final Scheduler mainScheduler;

    // The main-thread scheduler is only created when the holder is first accessed
    private final static class MainSchedulerHolder {
        static final Scheduler instance;

        static {
            instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
        }
    }

    static {
        // Wrapped in a Callable so MainSchedulerHolder, and with it the main-looper Handler, loads
        // only when call() runs.
        mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
            @Override
            public Scheduler call() throws Exception {
                return MainSchedulerHolder.instance;
            }
        });
    }
}
