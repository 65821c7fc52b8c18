package app.crash;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashShieldCallbackTest {

    @Test
    public void enabledCrashReportingRecordsAnSdkCrash() {
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        // Nothing the SDK schedules runs, so no report or setting is fetched or sent.
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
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
