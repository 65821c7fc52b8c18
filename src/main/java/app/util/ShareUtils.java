/*
 * The two intent builders create an ACTION_SEND intent, set its MIME type with a default and copy
 * only the non-null subject, title and text through putExtras; the image builder also attaches the
 * file's content URI. launchShare and shareContent fill in text from the preferences, build a text
 * intent and start it through a system chooser titled "Share via".
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import app.analytics.AnalyticsManager;
import app.model2.Article;
import app.notification.AppPreferences;

/**
 * Builds ACTION_SEND intents for text, a story and image files. Files go out as content URIs of the
 * app's FileProvider (authority "<package>.fileprovider").
 */
public class ShareUtils {

    public static Intent buildTextShareIntent(Activity activity, String mimeType, String subject,
                                              String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TextUtils.isEmpty(mimeType) ? "text/plain" : mimeType);
        putExtras(intent, subject, title, text);
        return intent;
    }

    public static Intent buildImageShareIntent(Activity activity, File file, String mimeType,
                                               String subject, String title, String text) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        putExtras(intent, subject, title, text);
        return intent;
    }

    public static Intent createShareIntent(Activity activity, File file, String mimeType,
                                           String subject, String title, String text) {
        // Builds the same intent as buildImageShareIntent.
        return buildImageShareIntent(activity, file, mimeType, subject, title, text);
    }

    /**
     * Shares a story through the news share text of the app's language and region (its {title}
     * and {link} filled with the story's title and shortened link).
     */
    public static void launchShare(Activity activity, Article article, AppPreferences preferences,
                                   AnalyticsManager analytics) {
        // firstNonEmpty with "" keeps a null title or link out of String.replace, which would
        // throw; with the template "{title} {link}", title "Rain" and no shortened link, the text
        // becomes "Rain ".
        String text = preferences.getNewsShareText(preferences.getTenant(), preferences.getRegion())
                .replace("{title}", StringUtils.firstNonEmpty(article.getTitle(), ""))
                .replace("{link}", StringUtils.firstNonEmpty(article.source.getShortenedUrl(), ""));
        // The story title also goes in as EXTRA_SUBJECT, which mail apps use as the subject line.
        Intent intent = buildTextShareIntent(activity, null, article.getTitle(), null, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Shares the app with the tenant's share message.
     */
    public static void shareContent(Activity activity, AppPreferences preferences, AnalyticsManager analytics) {
        String text = preferences.getShareMessage(preferences.getTenant());
        Intent intent = buildTextShareIntent(activity, null, null, null, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
        // The share is reported once the chooser has been started, whatever the user then picks.
        analytics.sendShareApp(null);
    }

    /**
     * Null values are skipped, so the receiving app never gets a key whose value is null.
     */
    private static void putExtras(Intent intent, String subject, String title, String text) {
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (title != null) intent.putExtra(Intent.EXTRA_TITLE, title);
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
    }
}
