/*
 * Every check starts from the active NetworkInfo that getNetworkInfo fetches. isWifi,
 * isFastConnection and getNetworkType first pass it through isConnected, so a lookup failure, a
 * missing service and no active network all read as not connected. isOnline and isNetworkAvailable
 * are plain aliases of isConnected(Context), while isAvailable only asks whether a network could
 * be set up.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connectivity checks on the active network. A missing network info counts as offline.
 */
public class NetworkUtils {

    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null, which maps to no network rather than a crash.
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            // Any failure is logged to Crashlytics at ERROR and treated as offline.
            Logger.logErrorWithThrowable("NetworkUtils", "caught exception in getNetworkInfo", e);
            return null;
        }
    }

    public static boolean isAvailable(NetworkInfo info) {
        return info != null && info.isAvailable();
    }

    public static boolean isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isConnected(getNetworkInfo(context));
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isWifi(NetworkInfo info) {
        return isConnected(info) && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Wi-Fi and ethernet are fast; on mobile, 3.5G and later (HSPA, EV-DO rev. A/B, LTE, NR) are.
     */
    public static boolean isFastConnection(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // This guard makes info non-null for the getType and getSubtype calls below.
        if (!isConnected(info)) return false;
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET) return true;
        // Any other connected type, such as Bluetooth or VPN, counts as slow.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return false;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return true;
            default:
                // For example, a mobile link on UMTS or EDGE lands here and is reported slow.
                return false;
        }
    }

    /**
     * "WIFI", "MOBILE" ... as the system names the connected network's type; null when offline.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // Checking isConnected first keeps a present but disconnected network info from naming a
        // type.
        return isConnected(info) ? info.getTypeName() : null;
    }
}
