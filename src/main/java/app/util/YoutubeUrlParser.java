/*
 * extractVideoId parses the trimmed link with Uri, accepts only YouTube hosts, then tries the v
 * query parameter before the path. Any parse failure is logged and, like every unmatched shape,
 * yields null. isYoutubeArticle builds on it.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import app.model.Article;

/**
 * Reads the video id out of YouTube links: watch?v=ID, youtu.be/ID, /embed/ID, /v/ID, /shorts/ID.
 */
public class YoutubeUrlParser {

    public static String extractVideoId(String url) {
        if (TextUtils.isEmpty(url)) return null;
        try {
            Uri uri = Uri.parse(url.trim());
            String host = uri.getHost();
            if (host == null || !isYoutubeHost(host)) return null;
            String id = uri.getQueryParameter("v");
            if (!TextUtils.isEmpty(id)) return id;
            List<String> segments = uri.getPathSegments();
            if (host.endsWith("youtu.be")) {
                return segments.isEmpty() ? null : segments.get(0);
            }
            if (segments.size() >= 2 && (segments.get(0).equals("embed") || segments.get(0).equals("v")
                    || segments.get(0).equals("shorts"))) {
                return segments.get(1);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("YoutubeUrlParser", "caught exception in extractVideoId", e);
        }
        // A channel or playlist path without v lands here.
        return null;
    }

    public static boolean isYoutubeArticle(Article article) {
        return article != null && !TextUtils.isEmpty(extractVideoId(article.getVideoUrl()));
    }

    private static boolean isYoutubeHost(String host) {
        // Exact or dot-suffix matching accepts "m.youtube.com" but rejects "notyoutube.com".
        return host.equals("youtu.be") || host.endsWith(".youtu.be")
                || host.equals("youtube.com") || host.endsWith(".youtube.com")
                || host.equals("youtube-nocookie.com") || host.endsWith(".youtube-nocookie.com");
    }
}
