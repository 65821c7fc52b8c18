/*
 * Logs one line at each of four levels and compares the exceptions FirebaseCrashlytics has
 * recorded before and after: only the two error calls add entries. Counting from `before` keeps
 * the test from depending on anything recorded earlier in the same process.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Errors the app logs become crash reports; debug and info lines are dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    @Test
    public void recordsErrorsAndDropsDebugAndInfo() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        int before = crashlytics.getRecordedExceptions().size();
        Exception failure = new IllegalStateException("boom");

        Logger.logDebug("Test", "debug line");
        Logger.logInfo("Test", "info line");
        Logger.logErrorWithThrowable("Test", "caught exception in sync", failure);
        Logger.logError("Test", "no throwable");

        List<Throwable> recorded = crashlytics.getRecordedExceptions();
        assertEquals(before + 2, recorded.size());
        // The throwable passed in is recorded as the very same object.
        assertSame(failure, recorded.get(before));
        // An error with no throwable is still recorded, as an exception whose message is the log
        // message.
        assertEquals("no throwable", recorded.get(before + 1).getMessage());
    }
}
