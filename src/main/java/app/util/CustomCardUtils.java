/*
 * Builds three things for custom card content: the path of an html folder under the app's files
 * directory, creating the folder when missing; a map of request header names to values taken from
 * device and display settings; and a URL with a device_id query parameter appended. The methods do
 * not call one another and share only the name constants.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Util class for custom card.
 */
public class CustomCardUtils {

    private static final String LOG_TAG = "CustomCardUtils";
    private static final String X_DEVICE_ID = "X-DEVICE-ID";
    private static final String X_DEVICE_REG_ID = "X-DEVICE-REG-ID";
    private static final String X_LANGUAGE = "X-LANGUAGE";
    private static final String X_NIGHT_MODE = "X-NIGHT-MODE";
    private static final String X_OS_TYPE = "X-OS-TYPE";
    private static final String X_APP_VERSION = "X-APP-VERSION";
    /**
     * Unlike the other header names this key is lowercase, and the map is case-sensitive, so
     * anything reading it back must use this exact spelling.
     */
    private static final String X_APP_ID = "x-app-id";
    private static final String X_ADVERTISING_ID = "X-ADVERTISING-ID";
    private static final String DEVICE_ID = "device_id";

    /**
     * This method returns path for the html directory under the app's files directory.
     * If there is no directory, it creates it and then return the path.
     *
     * @param context context to get the path
     * @return String path of the directory.
     */
    public static String getHtmlDirPath(Context context) {
        try {
            // The path ends with a separator so a file name can be appended directly, e.g. a files
            // dir of /x/files gives /x/files/html/.
            final String dirPath = context.getFilesDir() + File.separator + "html" + File.separator;

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            return dirPath;
        } catch (Exception e) {
            Logger.logErrorWithThrowable(LOG_TAG, "exception in getDirPathForCustomCardHtml", e);
            // Any exception, such as one from a null context, is logged and yields null, so
            // callers must check the result.
            return null;
        }
    }

    public static Map<String, String> buildHeaders(String deviceId,
                                                   String deviceRegId,
                                                   String language,
                                                   boolean isNightMode,
                                                   String advertisingId,
                                                   String appId) {
        Map<String, String> headers = new HashMap<>();
        headers.put(X_DEVICE_ID, deviceId);
        headers.put(X_DEVICE_REG_ID, deviceRegId);
        headers.put(X_LANGUAGE, language);
        headers.put(X_NIGHT_MODE, String.valueOf(isNightMode));
        headers.put(X_OS_TYPE, "ANDROID");
        headers.put(X_APP_VERSION, String.valueOf(5085807));
        // String.valueOf turns a null appId into the text "null", while null deviceId, deviceRegId
        // or language values go into the map as null.
        headers.put(X_APP_ID, String.valueOf(appId));
        // The advertising header is left out when the id is null or empty; the other seven headers
        // are always present.
        if (!TextUtils.isEmpty(advertisingId)) {
            headers.put(X_ADVERTISING_ID, advertisingId);
        }
        return headers;
    }

    public static String appendDeviceId(String url, String deviceId) {
        if (!TextUtils.isEmpty(url)) {
            // The separator depends on whether a query already exists: "a?b=1" becomes
            // "a?b=1&device_id=7" and "a" becomes "a?device_id=7"; a null or empty url comes back
            // unchanged.
            if (url.contains("?")) {
                url += "&" + DEVICE_ID + "=" + deviceId;
            } else {
                url += "?" + DEVICE_ID + "=" + deviceId;
            }
        }
        return url;
    }
}
