/*
 * Sends log calls to Firebase Crashlytics as non-fatal reports. Verbose, debug and info priorities
 * are dropped, so logDebug, logDebugWithThrowable, logInfo and d record nothing, while error and
 * any other priority is recorded. Each recorded call sets custom keys, then records the exception.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger {


    public static void logToCrashlytics(int priority, String tag, String message, Throwable e) {
        if (priority == android.util.Log.VERBOSE) return;
        if (priority == android.util.Log.DEBUG) return;
        if (priority == android.util.Log.INFO) return;
        // Any exception thrown inside is swallowed, so a log call never throws to its caller.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Custom keys are overwritten on each call; a report carries the values of the latest
            // call.
            crashlytics.setCustomKey("priority", priority);
            crashlytics.setCustomKey("tag", tag);
            crashlytics.setCustomKey("message", message);
            // With no throwable, a new Exception carrying the message is recorded, so the message
            // still reaches Crashlytics.
            if (e == null)
                e = new Exception(message);
            crashlytics.recordException(e);
        } catch (Exception ignore) {
        }
    }


    public static void logDebug(String tag, String message) {
        logToCrashlytics(android.util.Log.DEBUG, tag, message, null);
    }

    public static void logDebugWithThrowable(String tag, String message, Throwable e) {
        logToCrashlytics(android.util.Log.DEBUG, tag, message, e);
    }

    public static void logError(String tag, String message) {
        logToCrashlytics(android.util.Log.ERROR, tag, message, null);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable e) {
        logToCrashlytics(android.util.Log.ERROR, tag, message, e);
    }

    public static void logInfo(String tag, String message) {
        logToCrashlytics(android.util.Log.INFO, tag, message, null);
    }

    /**
     * Uses debug priority, so it is dropped like logDebug.
     */
    public static void d(String tag, String message, Throwable e) {
        logDebugWithThrowable(tag, message, e);
    }
}
