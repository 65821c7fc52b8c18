package util;

import android.content.Context;
import android.widget.TextView;

import app.model2.Language;
import app.util.Utilities;

/**
 * Strings in the reading language rather than the device's (Utilities resolves the
 * language-suffixed resource).
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static String getString(Context context, Language language, int resId) {
        return Utilities.getTenantString(context, language, resId);
    }

    public static void setText(Context context, Language language, TextView textView, int resId) {
        Utilities.setLocalizedText(context, language, textView, resId);
    }
}
