/*
 * Throttles metadata fetches for feed items as the user scrolls. A subclass supplies the item ids
 * for a position, and refreshIfNeeded forwards them to the repository only on the first call,
 * after a move of 50 or more positions, or after five minutes.
 */
package app.util;

import android.content.Context;

import com.braletor.app.application.InShortsApp;

import app.feed.UserDataRepository;
import app.model2.Language;

import java.util.List;

public abstract class ThrottledFeedLoader {
    private final static long FIVE_MINS_IN_MS = 5 * 60 * 1000L;
    private final static int MIN_POS_CHANGE_TO_REFRESH = 50;
    private final UserDataRepository feedSink;
    private int lastPosition = -1;
    private long lastRefreshTime = 0L;

    protected ThrottledFeedLoader(UserDataRepository feedSink) {
        this.feedSink = feedSink;
    }

    public void refreshIfNeeded(Language selectedLanguage, int position) {
        int posChange = Math.abs(lastPosition - position);
        long now = System.currentTimeMillis();
        // Clamped at zero so that a clock set backwards does not give a negative interval.
        long timeChange = Math.max(0, now - lastRefreshTime);
        // Refresh on first call, after a large scroll, or once enough time has passed
        if (lastPosition < 0 || (posChange >= MIN_POS_CHANGE_TO_REFRESH) || (timeChange >= FIVE_MINS_IN_MS)) {
            // Position and time are recorded before the connectivity check, so an offline attempt
            // still starts a new throttle window; with a last position of 10, the next fetch waits
            // for position 60 or five minutes.
            lastPosition = position;
            lastRefreshTime = now;
            Context context = InShortsApp.getInstance();
            if (!NetworkUtils.isConnected(context)) {
                return;
            }
            List<String> newsIds = fetchItems(position);
            if (Utilities.isNullOrEmpty(newsIds)) {
                return;
            }
            feedSink.fetchMeta(selectedLanguage, newsIds);
        }
    }

    public abstract List<String> fetchItems(int position);
}
