/*
 * Holds stateless Android helpers: null-safe collection checks, view sizing and margins, density
 * conversions, localized resource lookup, and unread-story labels. It also covers device
 * identifiers, intent and flag adjustments, launcher icon switching and WebView JavaScript calls.
 * setLocalizedText, getTenantString and getLocalizedString all go through getTenantResourceId,
 * which uses getResourceId2 to find a language-suffixed variant of a resource. Lookups such as
 * package, device id, resource and host queries catch exceptions and return false, null, zero or
 * the input instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletor.app.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.analytics.AnalyticsManager;
import app.model.Article;
import app.model2.Language;
import app.notification.AppPreferences;

public class Utilities {
    
    public static boolean isPackageInstalled(Context context,
        String packageName) {
        try {
            // getPackageInfo throws when the package is absent; that and any other exception give
            // false.
            return context.getPackageManager().getPackageInfo(packageName,
                PackageManager.GET_ACTIVITIES) != null;
        }
        catch (Exception e) {
            return false;
        }
    }
    
    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
    
    public static boolean isMapNullOrEmpty(Map<?, ?> items) {
        return items == null || items.isEmpty();
    }
    
    public static int sizeOfCollection(Collection<?> items) {
        return items == null ? 0 : items.size();
    }
    
    public static int sizeOfMap(Map<?, ?> items) {
        return items == null ? 0 : items.size();
    }
    
    /**
     * Returns consecutive subList views of the original list, so they reflect later changes to it;
     * 5 elements with size 2 give [0,2), [2,4) and [4,5). size must be positive, since each step
     * advances by min(remaining, size).
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> partitions = new ArrayList<>();
        for (int i = 0; i < list.size(); i += Math.min(
            list.size() - i, size)) {
            partitions.add(list.subList(i, i + Math.min(list.size() - i, size)));
        }
        return partitions;
    }
    
    public static void setPaddingAll(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }
    
    /**
     * Converts dp to pixels and drops the fraction: 10.5dp at density 2 gives 21, and 10.3dp gives
     * 20.
     */
    public static int dimensionToPixels(float dimension, DisplayMetrics displayMetrics) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, displayMetrics);
    }
    
    public static void setViewHeight(View view, int height) {
        // Needs existing layout params; setting them again makes the view request a new layout
        // with the changed height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
    
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
    
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
    
    public static void setBottomMargin(View view, int margin) {
        // The cast requires the view's layout params to be MarginLayoutParams; the other three
        // margins keep their values.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
            layoutParams.rightMargin, margin);
        view.setLayoutParams(layoutParams);
    }
    
    public static void setLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.setMargins(margin, layoutParams.topMargin, layoutParams.rightMargin,
            layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }
    
    public static void setHorizontalMargins(View view, int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin,
            layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }
    
    public static void setTopMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, margin, layoutParams.rightMargin,
            layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }
    
    public static void setLocalizedText(Context context, Language language, TextView textView,
        int resourceId) {
        // Uses the language-specific variant of resourceId when one exists, otherwise resourceId
        // itself.
        textView.setText(getTenantResourceId(context, language, resourceId));
    }
    
    /**
     * Example: 120 with max 99 gives "99+ unread stories left for today", and 1 gives "1 unread
     * story left for today"; zero or negative counts give null. The singular or plural word
     * follows the uncapped count.
     */
    public static String buildUnreadMessage(int displayUnread, int maxUnread, Language language) {
        boolean isHindi = Language.HINDI == language;
        String unreadText;
        if (displayUnread > maxUnread) {
            String numberText = maxUnread + "+";
            unreadText = numberText;
        }
        else {
            unreadText = String.valueOf(displayUnread);
        }
        if (displayUnread >= 1) {
            String suffix = displayUnread == 1 ? "story" : "stories";
            // For Hindi the count is placed inside fixed surrounding text with its own singular or
            // plural word.
            if (isHindi) {
                String storyWord = displayUnread == 1 ? "खबर" : "ख़बरें";
                unreadText = "\u0906\u091c \u0915\u0940 " + unreadText + " \u0905\u092a\u0920\u093f\u0924 " + storyWord + " \u092c\u093e\u0915\u0940 \u0939\u0948\u0902";
            }
            else {
                unreadText = unreadText + " unread " + suffix + " left for today";
            }
            return unreadText;
        }
        return null;
    }
    
    /**
     * Unlike buildUnreadMessage, zero returns the no-stories string and the words come from
     * localized resources; 120 with max 99 gives "99+ " followed by the multiple-stories string.
     */
    public static String getUnreadStoriesLabel(Context context, int unreadCount, int maxUnread,
        Language language) {
        if (unreadCount == 0) {
            return getTenantString(context, language, R.string.unread_no_stories);
        }
        if (unreadCount > maxUnread) {
            return maxUnread + "+ " + getTenantString(context, language,
                R.string.unread_multiple_stories);
        }
        if (unreadCount == 1) {
            return unreadCount + " " + getTenantString(context, language, R.string.unread_one_story);
        }
        return unreadCount + " " + getTenantString(context, language, R.string.unread_multiple_stories);
    }
    
    public static String getDeviceId2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(
                Context.TELEPHONY_SERVICE);
            // Any exception, such as the telephony service being unavailable, returns null.
            return telephonyManager.getDeviceId();
        }
        catch (Exception ignored) {
            return null;
        }
    }
    
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
            // Rejects empty ids, "unknown" in any case, and two fixed literal values, returning
            // null for each of them.
            if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId.toLowerCase(Locale.US)) && !"unknown".equals(
                androidId.toLowerCase(Locale.US)) && !"000000000000000".equals(androidId)) {
                return androidId;
            }
            return null;
        }
        catch (Exception parsing) {
            return null;
        }
    }
    
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive, so a model that repeats the manufacturer in different case
        // gets the manufacturer prefixed again.
        return model.startsWith(manufacturer) ? StringUtils.capitalizeWords(model) : (StringUtils.capitalizeWords(
            manufacturer) + " " + model);
    }
    
    public static void setTextSizePx(TextView textView, float sizePx) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
    
    public static boolean isAbsoluteUrl(String url) {
        url = url.toLowerCase(Locale.US);
        // Also true for any string without a colon, so relative paths count; "mailto:x" is false.
        // url must not be null.
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("data:") || url.startsWith("about:") || !url.contains(":");
    }
    
    public static void sortByOrder(List<Article> articles, List<String> order) {
        if (!isNullOrEmpty(articles) && !isNullOrEmpty(order)) {
            // Sorts in place; nothing happens when either list is null or empty.
            Collections.sort(articles, new Article.ListOrderComparator(order, articles.size()));
        }
    }
    
    public static int compareInts(int left, int right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }
    
    public static int compareLongs(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }
    
    public static boolean equalsSafe(Object object1, Object object2) {
        // Two nulls are equal; a null first argument with a non-null second is not.
        return object1 == object2 || object1 != null && object1.equals(object2);
    }
    
    public static int getResourceId2(Context context, String resourceName) {
        try {
            // With null type and package, the name must be fully qualified as package:type/entry,
            // which is the form getResourceName returns; 0 means not found.
            return context.getResources().getIdentifier(resourceName, null, null);
        }
        catch (Exception e) {
            Logger.logErrorWithThrowable("Utilities", "exception in getResourceId()", e);
            return 0;
        }
    }
    
    public static <T> T firstNonNull(T object1, T object2) {
        return object1 != null ? object1 : object2;
    }
    
    public static int getTenantResourceId(Context context, Language language, int resourceId) {
        // When this shared preference is true, every lookup is treated as English and resourceId
        // comes back unchanged.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DISTRICT_CHANGE_CURRENT_LANGUAGE",
            false)) {
            language = Language.ENGLISH;
        }
        if (Language.ENGLISH != language) {
            try {
                String resourceName = context.getResources().getResourceName(resourceId);
                // Looks up a resource named after the original plus "_" and the language code; if
                // none exists, or the name lookup throws, resourceId itself is returned.
                String newResourceName = resourceName + "_" + language.getCode();
                int tenantResourceId = getResourceId2(context, newResourceName);
                if (tenantResourceId != 0) {
                    return tenantResourceId;
                }
            }
            catch (Exception e) {
                Logger.logErrorWithThrowable("Utilities", "exception in getResourceIdForTenant()",
                    e);
            }
        }
        return resourceId;
    }
    
    /**
     * Returns null only when the resolved id is 0 or reading the string throws.
     */
    public static String getTenantString(Context context, Language language, int resourceId) {
        int tenantResourceId = getTenantResourceId(context, language, resourceId);
        if (tenantResourceId != 0) {
            try {
                return context.getResources().getString(tenantResourceId);
            }
            catch (Exception e) {
                Logger.logErrorWithThrowable("Utilities", "exception in getStringResourceForTenant()",
                    e);
            }
        }
        return null;
    }
    
    public static float pxToDp(float px) {
        // Uses the system display density rather than a Context: 300px at density 3.0 gives 100dp.
        float densityDpi = Resources.getSystem().getDisplayMetrics().density;
        return px / densityDpi;
    }
    
    @Deprecated
    public static int dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor, so 480dpi gives 3.0 and 10dp becomes 30px; the
        // fraction is dropped.
        return (int)(dp * (metrics.densityDpi / 160.0F));
    }
    
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
    
    public static Activity getActivity(Context context) {
        // Unwraps ContextWrapper bases until an Activity is found; a chain ending in a non-wrapper
        // context returns null.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
        }
        return null;
    }
    
    public static String getHostFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getHost();
        }
        catch (Exception e) {
            // Malformed input is returned unchanged, so callers may receive the whole string
            // instead of a host.
            return urlString;
        }
    }
    
    public static String getOsVersion() {
        try {
            // Falls back to fixed text if reading the release field throws.
            return Build.VERSION.RELEASE;
        }
        catch (Exception e) {
            return "Unable to get version";
        }
    }
    
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
    
    public static void clearNotificationExtras(Intent intent) {
        intent.removeExtra("entry-from");
        intent.removeExtra("com.braletor.app.EXTRA_HASH_ID");
        intent.removeExtra("com.braletor.app.EXTRA_TITLE");
        intent.removeExtra("com.braletor.app.EXTRA_TENANT");
        intent.removeExtra("com.braletor.app.EXTRA_NOTIFICATION_ID");
        intent.removeExtra("com.braletor.app.EXTRA_NOTIFICATION_SOURCE");
        intent.removeExtra("com.braletor.app.EXTRA_PUSH_ID");
        intent.removeExtra("com.braletor.app.EXTRA_NOTIFICATION_TYPE");
        intent.removeExtra("com.braletor.app.EXTRA_CARD_ID");
        intent.removeExtra("com.braletor.app.EXTRA_NOTIFICATION_SHARE");
        intent.removeExtra("com.braletor.app.EXTRA_NEWS_TEMP");
        intent.removeExtra("com.braletor.app.EXTRA_QUESTION_ID");
        // The action is cleared as well, so later handling of this intent finds none of these keys
        // and no action.
        intent.setAction(null);
    }
    
    public static int addImmutableFlag(int flag) {
        // The constant is ORed in only from API 23; on older releases flag comes back unchanged.
        return Build.VERSION.SDK_INT >= 23 ? flag | 67108864 : flag;
    }
    
    public static int addMutableFlag(int flag) {
        // Same pattern from API 31, with a different constant.
        return Build.VERSION.SDK_INT >= 31 ? flag | 33554432 : flag;
    }
    
    public static void applySplashLauncherState(Context context, AppPreferences appPreferences,
        AnalyticsManager analyticsManager) {
        boolean showAlternateIcon = appPreferences.isShowBrandIcon();
        boolean alternateIconSet = appPreferences.isBrandIconSet();
        // Skip if no change is required
        if ((!showAlternateIcon || !alternateIconSet) && (showAlternateIcon
            || alternateIconSet)) {
            // The preference is written before the component changes, so an exception in them
            // still leaves it at the new value while failure is reported. Enabling before
            // disabling means both components may be briefly enabled, but never neither.
            try {
                String splashOne = context.getString(R.string.splashOne);
                String splashTwo = context.getString(R.string.splashTwo);
                // Update preference BEFORE enabling/disabling components
                appPreferences.setBrandIconSet(showAlternateIcon);
                // Enable the new component first
                context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context,
                        showAlternateIcon ? splashTwo : splashOne),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
                // Then disable the old component
                context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context,
                        showAlternateIcon ? splashOne : splashTwo),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
                // Track changes
                analyticsManager.sendAppIconChanged(true, showAlternateIcon);
            }
            catch (Exception e) {
                analyticsManager.sendAppIconChanged(false, showAlternateIcon);
            }
        }
    }
    
    public static void callJavascript(WebView webView, String functionName, String... params) {
        // Builds "javascript:try{fn('a','b')}catch(error){}" and loads it, so errors thrown by the
        // function are swallowed in the page.
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append("try{");
        builder.append(functionName);
        builder.append("(");

        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            builder.append("'");
            // Backslashes are escaped before quotes, otherwise the backslash added for each quote
            // would be doubled; it's becomes 'it\'s', and a null param becomes 'null'.
            builder.append(String.valueOf(param).replace("\\", "\\\\").replace("'", "\\'"));
            builder.append("'");
            if (i < params.length - 1) {
                builder.append(",");
            }
        }
        builder.append(")}catch(error){}");
        webView.loadUrl(builder.toString());

    }

    /**
     * Alias of firstNonNull: value unless it is null.
     */
    public static <T> T valueOrDefault(T value, T defaultValue) {
        return firstNonNull(value, defaultValue);
    }

    public static void setTextSize(TextView textView, float sizePx) {
        setTextSizePx(textView, sizePx);
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static String getLocalizedString(Context context, Language language, int resourceId) {
        return getTenantString(context, language, resourceId);
    }
}
