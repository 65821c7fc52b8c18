/*
 * Helpers for articles and feed items: JSON conversion through the application serializer,
 * splitting "||"-separated source strings, labelling an article as Native, Video or Normal, and
 * flag checks that treat null as false. collectNearbyUnseen walks the feed outward from a center
 * index and passes each in-range item to collectUnseenNews, which keeps only news items older than
 * a cutoff.
 */
package app.util;

import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import app.model.Article;
import app.model2.SourceInfo;
import feed.FeedItem;
import feed.NewsItem;

public class NewsUtils {

    /**
     * Thresholds in powers of 1000 mapped to short-number suffixes, kept in ascending key order by
     * the TreeMap.
     */
    private static final TreeMap<Long, String> SUFFIXES = new TreeMap<>();

    static {
        SUFFIXES.put(1_000L, "K");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "B");
        SUFFIXES.put(1_000_000_000_000L, "T");
        SUFFIXES.put(1_000_000_000_000_000L, "P");
        SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * On any parse failure the error is logged and Article.EMPTY is returned instead of null.
     */
    public static Article parseNewsFromJson(String json) {
        try {
            return InShortsApp.getInstance().getPreferences().fromJson(json, Article.class);
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("NewsUtils", "exception in getNewsFromJson", e);
        }
        return Article.EMPTY;
    }

    /**
     * Splits on the literal two-character separator "||", so "a||b" gives ["a", "b"]; the result
     * is a fixed-size list, and an empty raw value or any exception yields null.
     */
    public static List<String> splitPrimaryList(Article article) {
        try {
            if (!TextUtils.isEmpty(article.getPrimarySourcesRaw())) {
                return Arrays.asList(article.getPrimarySourcesRaw().split("\\|\\|"));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Native content takes precedence over a video id, so an article with both is labelled
     * "Native".
     */
    public static String getNewsTypeLabel(Article article) {
        if (!TextUtils.isEmpty(article.getNativeContent())) {
            return "Native";
        } else if (!TextUtils.isEmpty(article.getVideoId())) {
            return "Video";
        } else {
            return "Normal";
        }
    }

    public static List<String> splitSecondaryList(Article article) {
        try {
            if (!TextUtils.isEmpty(article.getSecondarySourcesRaw())) {
                return Arrays.asList(article.getSecondarySourcesRaw().split("\\|\\|"));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Adds the article title for news items whose timestamp is before the cutoff; a null timestamp
     * counts as 0, so such an item is collected whenever the cutoff is positive.
     */
    private static void collectUnseenNews(FeedItem feedItem, List<String> ids, long unseenBeforeTimestamp) {
        if (feedItem == null) return;
        if (FeedItem.ItemType.NEWS != feedItem.getType())
            return;
        app.model.Article article = ((NewsItem) feedItem).getNewsData().source;
        long articleTimestamp = Utilities.firstNonNull(article.getTimestamp(), 0L);
        if (articleTimestamp >= unseenBeforeTimestamp)
            return;
        ids.add(article.getTitle());
    }

    // Walks outward from center; stops once both sides are out of range.
    public static List<String> collectNearbyUnseen(List<FeedItem> feedItemList, int center, int letItSpan, long unseenBeforeTimestamp) {
        ArrayList<String> ids = new ArrayList<>();
        int top;
        int bottom;
        int limit = letItSpan;
        int count;
        // Trace with size 5, center 1 and span 3: it visits 1, then 0 and 2, then 3 (top -1 is
        // skipped), then 4, collecting in that order. At i = 0, top equals bottom, so the center
        // is visited once and the bottom side counts as out of range; an out-of-range center
        // therefore ends the loop at once.
        for (int i = 0; i <= limit; i++) {
            count = 0;
            top = center - i;
            bottom = center + i;
            if (top >= 0 && top < feedItemList.size()) {
                collectUnseenNews(feedItemList.get(top), ids, unseenBeforeTimestamp);
            } else {
                count++;
            }
            if (bottom == top || bottom < 0 || bottom >= feedItemList.size()) {
                count++;
            } else {
                collectUnseenNews(feedItemList.get(bottom), ids, unseenBeforeTimestamp);
            }
            if (count > 1) break;
        }
        return ids;
    }


    public static SourceInfo toValidCard(app.model2.Article article) {
        SourceInfo card = new SourceInfo(article.getSummary(), article.getDescription());
        if (card.hasPrimary())
            return card;
        return null;
    }

    public static String toJson(app.model.Article article) {
        try {
            return InShortsApp.getInstance().getPreferences().toJson(article);
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("NewsUtils", "exception in toJson", e);
            return null;
        }
    }

    public static String withSlashPrefix(String question) {
        return " / " + question;
    }

    public static boolean isFlagged(app.model2.Article article) {
        return Utilities.firstNonNull(article.source.getFlagged(), Boolean.FALSE);
    }

    public static boolean bothNotEmpty(String first, String second) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second);
    }

    /**
     * True only when the image URL and the view count are both non-empty strings.
     */
    public static boolean hasTitleAndSummary(app.model2.Article article) {
        return bothNotEmpty(article.getImageUrl(), article.getViewCount());
    }

    /**
     * Requires a non-empty primary source list and an article not marked hidden; a null hidden
     * flag counts as visible.
     */
    public static boolean isShowable(Article article, List<String> primarySources) {
        return !Utilities.isNullOrEmpty(primarySources) && !isHidden(article);
    }

    public static boolean isHidden(Article article) {
        return Utilities.firstNonNull(article.getHidden(), Boolean.FALSE);
    }

    public static String getHashId(app.model2.Article article) {
        return article != null ? article.getHashId() : null;
    }
}
