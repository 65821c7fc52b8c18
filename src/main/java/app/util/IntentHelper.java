/*
 * Builds and launches Android intents for email feedback, app store pages, web links, intent: URIs
 * and sharing, showing a toast or logging when nothing can handle them. Most launchers build
 * candidate intents in order of preference and start the first one the package manager can
 * resolve, so callers get a fallback chain instead of an ActivityNotFoundException. The public
 * entry points catch and log their own exceptions, except openIntentUri, which passes
 * URISyntaxException on to its caller. Store links are built for one fixed package id, first as a
 * market: URI and then as an https store page.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.braletor.app.application.InShortsApp;

import app.analytics.AnalyticsManager;
import app.model2.Language;
import app.notification.AppPreferences;
import ui.base.BaseActivity;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IntentHelper {
    /**
     * The SENDTO action with an empty mailto: URI limits matches to email clients; recipients go
     * in EXTRA_EMAIL, and a null subject or body is left out.
     */
    private static Intent buildMailtoIntent(String[] toAddresses, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, toAddresses);
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (content != null)
            intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent;
    }

    /**
     * Plain-text SEND fallback that any text-sharing app can match, so it resolves more often than
     * the mailto form; NEW_TASK starts the handler in its own task.
     */
    private static Intent buildSendTextIntent(String[] toAddresses, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, toAddresses);
        if (subject != null)
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        if (content != null)
            intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        return intent;
    }

    private static Intent buildSendIntentWithStream(String[] toAddresses, String subject, String content, Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, toAddresses);
        if (subject != null)
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        if (content != null)
            intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        if (fileUri != null)
            intent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
        return intent;
    }

    /**
     * Returns the first intent in iteration order that some activity can handle, or null when none
     * can or the list is empty; null entries are skipped because canResolve rejects them.
     */
    public static Intent chooseResolvableIntent(Activity activity, Iterable<Intent> list) {
        for (Intent intent : list)
            if (IntentHelper.canResolve(activity, intent))
                return intent;
        return null;
    }

    /**
     * Formats the timestamp as dd-MM-yyyy with US-locale digits; on any failure it logs and
     * returns null, which openFaq treats as "no date prefix".
     */
    private static String formatDate(long timestamp) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(timestamp));
        } catch (Exception e) {
            Logger.logErrorWithThrowable("IntentHelper", "exception in getFormattedDate", e);
            return null;
        }
    }

    /**
     * A null intent yields false instead of an exception; otherwise the result is true when
     * resolveActivity finds a component.
     */
    public static boolean canResolve(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        if (intent == null)
            return false;
        return intent.resolveActivity(packageManager) != null;
    }

    /**
     * Tries the market: URI first and the https store page second, so the store app is used when
     * it is installed and a browser otherwise; if neither resolves, the given message is toasted,
     * and a failing startActivity is only logged.
     */
    private static void openPlayStoreForOurApp(Activity activity, String fallbackMessageIfFailed) {
        try {
            Intent openPlayStoreIntent = chooseResolvableIntent(activity, Arrays.asList(
                    buildViewIntent(marketUriForApp()),
                    buildViewIntent(webUriForApp())));
            if (openPlayStoreIntent != null) {
                activity.startActivity(openPlayStoreIntent);
            } else {
                showToast(activity, fallbackMessageIfFailed);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("IntentHelper", "caught exception in openPlayStoreForOurApp", e);
        }
    }

    /**
     * An unresolvable URL gives a "Couldn't open" toast, while parse or launch exceptions are
     * logged with no feedback to the user.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (IntentHelper.canResolve(activity, intent))
                activity.startActivity(intent);
            else
                IntentHelper.showToast(activity, "Couldn't open " + url);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("IntentHelper", "caught exception in openUrl", e);
        }
    }

    /**
     * Parses an intent: URI and launches it only as a browsable activity: adding
     * CATEGORY_BROWSABLE and clearing the component and selector stop the URI from naming a
     * specific component, so only browsable activities matching the default category can receive
     * it.
     */
    public static void openIntentUri(Context context, String encoded) throws URISyntaxException {
        Intent intent = Intent.parseUri(encoded, Intent.URI_INTENT_SCHEME);

        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            } else {
                // If nothing resolves, the "browser_fallback_url" extra from the URI is opened as
                // a browsable VIEW when it is an http or https link that some activity handles.
                // Otherwise, nothing happens.
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    Uri fallbackUri = Uri.parse(fallbackUrl);
                    String scheme = fallbackUri.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, fallbackUri);
                        fallbackIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        if (canResolve(context, fallbackIntent))
                            context.startActivity(fallbackIntent);
                    }
                }
            }
        }
    }

    /**
     * Unlike chooseResolvableIntent, this pins the resolved component into the intent before
     * starting it, so that app opens directly. It returns true after the first launch and false if
     * none resolve; startActivity exceptions propagate to the caller.
     */
    private static boolean startFirstResolvable(Activity activity, List<Intent> list) {
        PackageManager packageManager = activity.getPackageManager();
        for (Intent intent : list) {
            ComponentName componentName = intent.resolveActivity(packageManager);
            if (componentName != null) {
                intent.setComponent(componentName);
                activity.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static void openFaq(Activity activity, AppPreferences preferences, AnalyticsManager analytics) {
        try {
            final String FEEDBACK_URI = "feedback@mail.example";
            String[] toAddresses = new String[]{FEEDBACK_URI};
            String datePrefix = formatDate(System.currentTimeMillis());
            String subset;
            if (datePrefix == null) {
                subset = "";
            } else {
                subset = datePrefix + ": ";
            }
            String subject = subset + "Feedback for mini android app";
            Language tenant = preferences.getTenant();
            String language;
            if (Language.HINDI == tenant) {
                language = "Hindi";
            } else {
                language = null;
            }
            Map<String, String> info = analytics.getDeviceInfo();

            StringBuilder content = new StringBuilder();
            content.append("Device Id: ").append(preferences.getDeviceId());
            content.append("\nAndroid Id: ").append(preferences.getAndroidId());
            content.append("\nDevice Name: ").append(info.get("deviceName"));
            content.append("\nAndroid Version: ").append(info.get("androidVersion"));
            content.append("\nApp Version: ").append(info.get("appVersion"));
            content.append("\nApp Version Code: ").append(info.get("appVersionCode"));
            content.append("\nDevice Width (in DP): ").append(InShortsApp.getScreenShortDp());
            content.append("\nDevice Height (in DP): ").append(InShortsApp.getScreenLongDp());
            content.append("\nScreen Height (in Inches): ").append(InShortsApp.getScreenDiagonalInches());
            if (language != null)
                content.append("\nLanguage: ").append(language);
            // The separator closes the prefilled diagnostics block, leaving the user to type below
            // it.
            content.append("\n--- Please don't edit anything above this line, to help us serve you better ---\n\n");

            boolean success = startFirstResolvable(activity, Arrays.asList(
                    buildMailtoIntent(toAddresses, subject, content.toString()),
                    buildSendTextIntent(toAddresses, subject, content.toString()),
                    buildSendIntentWithStream(toAddresses, subject, content.toString(), null)));

            if (!success)
                IntentHelper.showToast(activity, "Please send an email to " + FEEDBACK_URI + " with your feedback");

        } catch (Exception e) {
            Logger.logErrorWithThrowable("IntentHelper", "caught exception in sendFeedback", e);
        }

    }

    /**
     * Any exception from ShareUtils, including a failed launch, becomes an "Unable to share" toast
     * instead of a log entry.
     */
    public static void shareApp(BaseActivity activity, AppPreferences preferences, AnalyticsManager analytics) {
        try {
            ShareUtils.shareContent(activity, preferences, analytics);
        } catch (Exception e) {
            IntentHelper.showToast(activity, "Unable to share");
        }
    }

    private static void showToast(Activity activity, String message) {
        try {
            // The local constant 1 equals Toast.LENGTH_LONG.
            final int LENGTH_LONG = 1;
            Toast.makeText(activity, message, LENGTH_LONG).show();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("IntentHelper", "caught exception in showToast", e);
        }
    }

    public static void openPlayStoreForUpdate(Activity activity) {
        openPlayStoreForOurApp(activity, "Unable to open the Play Store. Please go to the Play Store and update the app.");
    }

    private static String buildMarketUri(String packageName) {
        return "market://details?id=" + packageName;
    }

    private static String marketUriForApp() {
        return buildMarketUri("com.braletor.app");
    }

    private static String webUriForApp() {
        return buildWebUri("com.braletor.app");
    }

    private static String buildWebUri(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static Intent buildViewIntent(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    public static void openPlayStoreForRating(Activity activity) {
        openPlayStoreForOurApp(activity, "Unable to open the Play Store. Please go to the Play Store and rate us.");
    }



    /**
     * Feedback here means opening the store rating page, not the email flow in openFaq.
     */
    public static void openFeedback(Activity activity) {
        openPlayStoreForRating(activity);
    }
}
