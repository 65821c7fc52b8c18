/*
 * Converts between List<String> and JSON using the serializer returned by the application object's
 * getPreferences(), with anonymous TypeToken subclasses carrying the generic element type. Both
 * directions return null for null or empty input and for any failure, which is logged, so an empty
 * list becomes null rather than "[]".
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.braletor.app.application.InShortsApp;

import java.util.List;

public class JsonUtils {
    public static String toJsonStringList(List<String> list) {
        try {
            if (!Utilities.isNullOrEmpty(list)) {
                return InShortsApp.getInstance().getPreferences().toJson(list, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("JsonUtils", "exception in getJsonStringList", e);
        }
        return null;
    }

    public static List<String> parseJsonStringList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return InShortsApp.getInstance().getPreferences().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("JsonUtils", "exception in parseJsonStringList", e);
        }
        return null;
    }


}
