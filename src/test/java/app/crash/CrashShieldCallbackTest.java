package app.crash;

import static org.junit.Assert.assertEquals;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts the Facebook SDK with the project's settings; its crash reporting, once enabled, records an SDK crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashShieldCallbackTest {

    @Test
    public void enabledCrashReportingRecordsAnSdkCrash() {
        // Nothing the SDK schedules from here on runs, so no report is sent.
        FacebookSdk.setExecutor(task -> { });
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        try {
            CrashShieldCallback.INSTANCE.onCompleted(true);
            RuntimeException crash = new RuntimeException("crash");
            crash.setStackTrace(new StackTraceElement[] {
                    new StackTraceElement("com.facebook.appevents.AppEventsLogger", "logEvent", "AppEventsLogger.kt", 1)});
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, InstrumentUtility.listExceptionReportFiles().length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
