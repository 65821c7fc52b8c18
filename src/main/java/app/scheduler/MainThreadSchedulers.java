package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import ba.m_2;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {

    /**
     * Each call passes the stored scheduler through da.a_2.e again.
     */
    public static m_2 getMainThread() {
        return da.a_2.e(mainScheduler);
    }

    private static final m_2 mainScheduler;

    // The main-thread scheduler is only created when the holder is first accessed
    private final static class MainSchedulerHolder {
        static final m_2 instance;

        static {
            instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
        }
    }

    static {
        // Wrapped in a Callable so MainSchedulerHolder, and with it the main-looper Handler, loads
        // only when call() runs.
        mainScheduler = da.a_2.d(new Callable<m_2>() {
            @Override
            public m_2 call() throws Exception {
                return MainSchedulerHolder.instance;
            }
        });
    }
}
