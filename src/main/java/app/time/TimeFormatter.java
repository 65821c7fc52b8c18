/*
 * Turns a duration in seconds into a minutes-and-seconds string through one static method. The
 * singleton instance holds no state.
 */
package app.time;

import android.annotation.SuppressLint;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class TimeFormatter {
    public static final TimeFormatter instance = new TimeFormatter();

    @SuppressLint("DefaultLocale")
    public static final String formatDuration(float duration) {
        float seconds = 60;
        Object object = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{(int) (duration / seconds), (int) (duration % seconds), };

        String str = String.format("%d:%02d", Arrays.copyOf(args, 2));

        // Throws if the formatted string is null. Otherwise the string is returned unchanged.
        Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(format, *args)");
        return str;
    }

    private TimeFormatter() {
    }
}
