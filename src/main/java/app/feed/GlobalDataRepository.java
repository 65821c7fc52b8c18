/*
 * Holds app-wide upkeep driven by AppPreferences: version-gated preference migrations, choosing
 * and resetting the active feed per language and country, periodic store and temp-file cleanup,
 * and a pending location registration. Most methods only read and write preferences.
 * runDailyCleanup and one migration step also start store operations that run in the background
 * with their errors swallowed. refreshFeeds is the per-locale entry point. It may switch to
 * MY_FEED after enough idle time, clears the saved TOSS or MY_LIKES position when the matching
 * verification flag is off, then resets temporary ids and flags reloads.
 */
package app.feed;

import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;
import app.sync.StatusRepository;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.util.DiskUtils;
import app.util.Logger;

import java.io.File;

public class GlobalDataRepository {
    private final UserDataRepository notifier;
    private final StatusRepository localStore;
    private final ReadStateManager remoteSource;
    private final ArticleRepository tagStore;
    private final ContentRepository feedCache;
    private final ReadHistoryRepository articleCache;

    private final FeedRepository loadingState;
    private final AppPreferences prefs;

    private final NewsRepository imageCache;
    private final PollRepository historyStore;

    public GlobalDataRepository(StatusRepository localStore, ReadStateManager remoteSource, ArticleRepository tagStore, ContentRepository feedCache, ReadHistoryRepository articleCache, FeedRepository loadingState, NewsRepository imageCache, PollRepository historyStore, UserDataRepository notifier,
                                

                                AppPreferences prefs) {
        this.localStore = localStore;
        this.remoteSource = remoteSource;
        this.tagStore = tagStore;
        this.feedCache = feedCache;
        this.articleCache = articleCache;
        this.loadingState = loadingState;

        this.imageCache = imageCache;
        this.historyStore = historyStore;
        this.notifier = notifier;
        this.prefs = prefs;
    }


    /**
     * Deletes files in the app temp directory whose last modification is at least one hour old.
     * The clean time is recorded only if at least one delete succeeded, so a run that deletes
     * nothing is tried again at the next daily check. Any exception is logged and swallowed.
     */
    private void cleanShareImages() {

        try {
            File imageFile = DiskUtils.getTempDirectory(InShortsApp.getInstance());

            boolean deleted = false;

            if (imageFile != null && imageFile.exists() && imageFile.isDirectory()) {
                File[] files = imageFile.listFiles();
                int oneHour = 3600 * 1000;

                // listFiles returns null on an I/O error, and returning here skips the clean-time
                // update.
                if (files == null) return;

                long lastModMs;
                long now = System.currentTimeMillis();
                for (File file : files) {
                    // A file modified in the future gets a negative age and is kept.
                    lastModMs = now - file.lastModified();
                    if (lastModMs >= oneHour) {
                        if (file.delete()) {
                            deleted = true;
                        }
                    }
                }
            }

            if (deleted) {
                prefs.setLastCleanTimeNow();
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("GlobalDataRepository", "caught exception in cleanShareImages", e);
        }

    }



    /**
     * Gives the idle time in ms after which refreshFeedIfStale moves the user to MY_FEED, and it
     * grows with the stored switch count. With 0 switches it uses the configured hours, so 6 hours
     * becomes 21,600,000 ms. With 1 switch it uses 24 hours, and with 2 or more it uses 72 hours
     * (259,200,000 ms).
     */
    private long getCacheDuration() {
        int x = prefs.getNumTimesSwitchedToMyFeed();
        if (x < 1) {
            return prefs.getSwitchToMyFeedHours() * 3600000L;
        } else if (x < 2) {
            return 24 * 3600 * 1000L;
        }

        return 24 * 3600 * 1000L * 3;
    }

    /**
     * Caps the count at 2, the highest tier getCacheDuration distinguishes.
     */
    private void bumpMigrationLevel() {
        int x = prefs.getNumTimesSwitchedToMyFeed();
        if (x < 2) {
            x++;
            prefs.setNumTimesSwitchedToMyFeed(x);
        }
    }

    /**
     * Does nothing while MY_FEED is already active. Otherwise, once the time since last use of
     * this locale reaches getCacheDuration, it counts one more switch and makes MY_FEED the active
     * tag.
     */
    private void refreshFeedIfStale(Language tenant, Country region) {
        FeedType feedType = prefs.getLastActiveTag(tenant, region);
        if (feedType == FeedType.MY_FEED) {
            return;
        }

        long lastUseDifference = System.currentTimeMillis() - prefs.getLastAppUsedAt(tenant, region);

        if (lastUseDifference >= getCacheDuration()) {
            bumpMigrationLevel();
            prefs.setLastActiveTag(FeedType.MY_FEED, tenant, region);
        }
    }

    /**
     * Checks only the currently active tag. The TOSS position is cleared when isVerified is false,
     * and the MY_LIKES position when the other verification flag is false. MY_FEED is made active
     * if either was cleared.
     */
    private void handleTossAndLikes(Language tenant, Country region) {
        FeedType feedType = prefs.getLastActiveTag(tenant, region);

        boolean changed = false;

        if (feedType == FeedType.TOSS && !prefs.isVerified()) {
            prefs.setLastActiveNewsHashId(FeedType.TOSS, null, tenant, region);
            changed = true;
        }

        if (feedType == FeedType.MY_LIKES && !prefs.isFacebookVerified()) {
            prefs.setLastActiveNewsHashId(FeedType.MY_LIKES, null, tenant, region);
            changed = true;
        }

        if (changed) {
            refreshMyFeed(tenant, region);
        }
    }

    /**
     * Clears the saved news position for every FeedType value in this locale.
     */
    public void refreshAllFeeds(Language tenant, Country region) {
        FeedType[] values = FeedType.values();

        for (FeedType feedType : values) {
            prefs.setLastActiveNewsHashId(feedType, null, tenant, region);
        }
    }

    /**
     * Clears temporary min ids for five feed types and sets the temp offset to -1; TOSS and
     * MY_LIKES ids are left as they are. Only MY_FEED and BOOKMARKS are flagged for reload.
     */
    public void resetDefaultFeeds(Language tenant, Country region) {
        prefs.setTempMinNewsId(null, FeedType.ALL_NEWS, tenant, region);
        prefs.setTempMinNewsId(null, FeedType.TOP_STORIES, tenant, region);
        prefs.setTempMinNewsId(null, FeedType.TRENDING, tenant, region);
        prefs.setTempMinNewsId(null, FeedType.MY_FEED, tenant, region);
        prefs.setTempMinNewsId(null, FeedType.BOOKMARKS, tenant, region);
        prefs.setFeedTempOffset(-1, tenant, region);

        prefs.setReloadRequired(true, FeedType.MY_FEED, tenant, region);
        prefs.setReloadRequired(true, FeedType.BOOKMARKS, tenant, region);
    }

    /**
     * Applies one-time preference changes keyed on the version code stored for the last run. The
     * steps are cumulative and run in ascending order, so a code below 335 gets every block. A
     * code of 0 or less skips every step. Most steps target the fixed ENGLISH/INDIA and
     * HINDI/INDIA locales, not the current tenant and region.
     */
    public void runMigrations() {
        int lastVersionCode = prefs.getLastVersionCode();

        if (lastVersionCode <= 0)
            return;

        if (lastVersionCode < 335) {
            Language tenant = Language.ENGLISH;
            Country region = Country.INDIA;
            FeedType feedType = prefs.getLastActiveTag(tenant, region);

            if (FeedType.ALL_NEWS == feedType) {
                prefs.setLastActiveTag(FeedType.TOP_STORIES, tenant, region);
                prefs.setLastActiveNewsHashId(FeedType.TOP_STORIES, null, tenant, region);
            }
        }

        if (lastVersionCode < 387) {
            String authToken = prefs.getAuthToken();

            if (!TextUtils.isEmpty(authToken)) {
                prefs.setPhoneVerifiedByAccountKit(true);
            }
        }

        if (lastVersionCode < 396) {
            Language tenant = prefs.getTenant();
            Country region = prefs.getRegion();

            if (prefs.getMaxNewsId(tenant, region) != null) {
                prefs.setOnboardingCompleted(true);
            }
        }

        if (lastVersionCode < 403) {
            Language tenant = Language.ENGLISH;
            Country region = Country.INDIA;
            prefs.setLastActiveTag(FeedType.MY_FEED, tenant, region);
            prefs.setLastActiveTag(FeedType.MY_FEED, Language.HINDI, region);
        }

        // Repeats the onboarding check from the 396 step, then stamps the category refresh time
        // with now. MY_FEED is stamped only when the current locale is ENGLISH/INDIA.
        if (lastVersionCode < 434) {
            Language tenant = prefs.getTenant();
            Country region = prefs.getRegion();

            if (prefs.getMaxNewsId(tenant, region) != null) {
                prefs.setOnboardingCompleted(true);
            }

            long now = System.currentTimeMillis();
            prefs.setLastCategoryRefreshTime(now, FeedType.ALL_NEWS, tenant, region);
            prefs.setLastCategoryRefreshTime(now, FeedType.TOP_STORIES, tenant, region);

            if (tenant == Language.ENGLISH && region == Country.INDIA) {
                prefs.setLastCategoryRefreshTime(now, FeedType.MY_FEED, tenant, region);
            }
        }

        // Zeroes the MY_FEED refresh time for both INDIA locales. For a code below 434 this runs
        // after the step above and overwrites its MY_FEED stamp.
        if (lastVersionCode < 459) {
            Language tenant = Language.ENGLISH;
            Country region = Country.INDIA;
            prefs.setLastCategoryRefreshTime(0, FeedType.MY_FEED, tenant, region);
            prefs.setLastCategoryRefreshTime(0, FeedType.MY_FEED, Language.HINDI, region);
        }

        // A bounded range: only codes 459, 460 and 461 run refreshAll.
        if (lastVersionCode < 462 && lastVersionCode >= 459) {
            imageCache.refreshAll();
        }

        if (lastVersionCode < 500) {
            prefs.setAuthToken(null);
            Language tenant = Language.ENGLISH;
            Country region = Country.INDIA;

            prefs.setLastActiveTag(FeedType.MY_FEED, tenant, region);
            prefs.setLastActiveNewsHashId(FeedType.TOP_STORIES, null, tenant, region);
        }

        // Moves the active tag of either INDIA locale off TOSS or MY_LIKES and onto MY_FEED.
        if (lastVersionCode < 504) {
            Language tenant = Language.ENGLISH;
            Country region = Country.INDIA;
            FeedType feedType = prefs.getLastActiveTag(tenant, region);
            FeedType feedType2 = prefs.getLastActiveTag(Language.HINDI, region);

            if (feedType == FeedType.TOSS || feedType == FeedType.MY_LIKES) {
                prefs.setLastActiveTag(FeedType.MY_FEED, tenant, region);
            }

            if (feedType2 == FeedType.TOSS || feedType2 == FeedType.MY_LIKES) {
                prefs.setLastActiveTag(FeedType.MY_FEED, Language.HINDI, region);
            }
        }

        if (lastVersionCode < 513) {
            prefs.setAutoStartPermissionAsked(false);
        }

        if (lastVersionCode < 702) {
            syncPendingLanguage();
        }
    }

    /**
     * If the time since last use is within the configured state-save hours, the saved sync time is
     * restored. For example, 2 hours means a difference below 7,200,000 ms. Otherwise every feed's
     * saved position is cleared and the sync time is touched. A last-used time in the future makes
     * the difference negative and takes the reset branch. The secondsSinceLastClose value holds
     * milliseconds.
     */
    public void refreshFeedWithThrottle(Language tenant, Country region) {
        long appLastClosed = prefs.getLastAppUsedAt(tenant, region);
        long hours = 3600 * 1000L;
        long switchToUpdateSavedHours = prefs.getStateSaveHours() * hours;
        long secondsSinceLastClose = System.currentTimeMillis() - appLastClosed;

        if (secondsSinceLastClose >= 0 && secondsSinceLastClose < switchToUpdateSavedHours) {
            loadingState.restoreSyncTime();
        } else {
            refreshAllFeeds(tenant, region);
            loadingState.touchSyncTime();
        }
    }

    /**
     * Two independent once-a-day gates, each with its own stored timestamp. The store gate starts
     * eight store operations, each subscribed with errors turned into completion. It records its
     * time immediately, before any of those operations finish. The share-image gate relies on
     * cleanShareImages to update its time, which happens only after a successful delete.
     */
    public void runDailyCleanup() {
        long now = System.currentTimeMillis();
        long day = 3600 * 24 * 1000L;
        long db_culture_max_age_limit = prefs.getLastDatabaseCleanTime() + day;

        if (now >= db_culture_max_age_limit) {
            // The cutoff is 14 days before now: 14 × 86,400,000 = 1,209,600,000 ms.
            long cacheTimeout = now - day * 14;
            imageCache.deleteBefore(cacheTimeout).onErrorComplete().subscribe();
            feedCache.clearExpired().onErrorComplete().subscribe();
            articleCache.clearHistory().onErrorComplete().subscribe();
            localStore.prune(1000).onErrorComplete().subscribe();
            remoteSource.loadUnreadCount(1000).onErrorComplete().subscribe();
            tagStore.fetchFeedPage(1000).onErrorComplete().subscribe();
            imageCache.deleteSummaries(1000).onErrorComplete().subscribe();
            historyStore.fetchRecentPolls(1000).onErrorComplete().subscribe();
            prefs.setLastDatabaseCleanTime(now);
        }

        db_culture_max_age_limit = prefs.getLastCleanTime() + day;

        if (now >= db_culture_max_age_limit) {
            cleanShareImages();
        }
    }

    /**
     * Registers the current district through UserDataRepository only when no location has been
     * registered yet, a district was selected, and the current district is non-null.
     */
    public void syncPendingLanguage() {
        if (!prefs.hasRegisteredLocation() && prefs.hasSelectedDistrict() && prefs.getCurrentDistrict() != null) {
            notifier.registerLocation(prefs.getCurrentDistrict());
        }
    }

    /**
     * Order matters here. If refreshFeedIfStale switches to MY_FEED, handleTossAndLikes then reads
     * MY_FEED as the active tag and clears nothing.
     */
    public void refreshFeeds(Language tenant, Country region) {
        refreshFeedIfStale(tenant, region);
        handleTossAndLikes(tenant, region);

        resetDefaultFeeds(tenant, region);
    }

    public void refreshMyFeed(Language tenant, Country region) {
        prefs.setLastActiveTag(FeedType.MY_FEED, tenant, region);
    }


    public static class EmptyMarker {

    }
}
