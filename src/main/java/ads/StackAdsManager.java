/*
 * Keeps a small pool of preloaded template ads, driven by a bottom-bar ad config read from
 * preferences. loadConfig builds a StackAdLoader for the current config. refillAds asks that
 * loader for ads until the pool holds maxAds valid ones or the per-session cap is reached, and the
 * loader reports back through handleAdLoaded and onRequestComplete. claimAd gives unclaimed ads to
 * articles, and onAdDisplayed marks an ad as used and starts a refill. A Handler repeats fetchAds
 * every two minutes while the app has started activities, and an AdsAvailableEvent goes out on the
 * event bus whenever the pool is non-empty at a refill stop or a finished request.
 */
package ads;

import android.os.Handler;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.config.BottomBarDfp;

import ads.model.TemplateAd;

import app.model2.Article;
import app.model2.Language;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.util.Logger;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class StackAdsManager {

    public interface AdLoadListener {
        void onAdLoaded(TemplateAd templateAd);
    }

    /**
     * This is the lowest value setMaxAds will allow and the value reset restores.
     */
    final static int DEFAULT_MAX_ADS = 2;

    private final AppPreferences appSettings;
    private final EventSubject eventBus;

    private int maxAds = DEFAULT_MAX_ADS;
    private long lastFetchTime;

    private StackAdLoader loader;
    private List<TemplateAd> ads = new ArrayList<>();
    /**
     * Counts the ads still expected from the current batch request. It is set to maxAds minus the
     * valid ads only when it is zero, goes down by one for each non-notification load, and returns
     * to zero when the request completes.
     */
    private int pendingAds;
    /**
     * Counts the ads loaded in the current session window. It resets to zero once more than the
     * config's session time has passed since lastFetchTime.
     */
    private int sessionAdCount = 0;
    private BottomBarDfp config;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * be created on a Looper thread; delayed config loads and periodic fetches run there.
     */
    private final Handler handler = new Handler();

    private Runnable fetchRunnable = this::fetchAdsSafely;

    public StackAdsManager(AppPreferences appSettings, EventSubject eventBus) {
        this.appSettings = appSettings;
        this.eventBus = eventBus;

        // The first config load waits 1500 ms. Until it runs, config is null and every fetch entry
        // point returns at once.
        handler.postDelayed(this::loadConfig, 1500);
    }

    /**
     * Keeps only ads that are not yet displayed (enabled is set on display) and not expired,
     * whatever their placement. The list is replaced rather than filtered in place.
     */
    private void pruneExpiredAds() {
        if(Utilities.isNullOrEmpty(ads)) {
            return;
        }

        long now = System.currentTimeMillis();
        List<TemplateAd> prunedAds = new ArrayList<>();

        for(TemplateAd ad : ads) {
            if(!ad.isEnabled() && ad.getExpiresAt() > now) {
                prunedAds.add(ad);
            }
        }

        ads.clear();
        ads = prunedAds;
    }

    /**
     * Counts the undisplayed, unexpired ads of one placement. For example, two unexpired feed ads
     * plus one displayed feed ad give 2 for the feed ad unit.
     */
    private static int countValidAds(List<TemplateAd> ads, String placement) {
        if(Utilities.isNullOrEmpty(ads)) {
            return 0;
        }

        int count = 0;
        long now = System.currentTimeMillis();
        for(TemplateAd ad : ads) {
            if(!ad.isEnabled() && ad.getExpiresAt() > now && placement.equals(ad.getPlacement())) {
                count++;
            }
        }

        return count;
    }

    private void fetchAdsSafely() {
        try {
            fetchAds();
        } catch(Exception exp) {
            Logger.logErrorWithThrowable("StackAdsManager", "exception in fetchAdsRunnable", exp);
        }
    }

    private void loadConfig() {
        Language tenant = appSettings.getTenant();
        BottomBarDfp bottomBarDfp = BottomBarDfp.fromJson(appSettings.getBottomBarDfp(tenant));
        // A null config turns the manager off: the loader is dropped and the pool is emptied.
        if(bottomBarDfp == null) {
            config = null;
            loader = null;
            clearAds(ads);
            return;
        } else if(bottomBarDfp.equals(config)) {
            return; //config not modified
        } else {
            clearAds(ads);
            config = bottomBarDfp;
            loader = new StackAdLoader(InShortsApp.getInstance(), this, bottomBarDfp);
            fetchAds();
        }
    }

    private void notifyAdsAvailable() {
        if(ads.size() > 0) {
            eventBus.emit(new AdsAvailableEvent());
        }
    }

    private void scheduleNextFetch() {
        try {
            // When no activities have started, nothing is scheduled, so the two-minute loop stops
            // until fetchAds is called again.
            if(InShortsApp.getInstance().hasStartedActivities()) {
                // Removing the old callback first keeps at most one fetch pending, so repeated
                // calls push it to 120 seconds from now instead of stacking.
                handler.removeCallbacks(fetchRunnable);
                handler.postDelayed(fetchRunnable, 120 * 1000);
            }
        } catch(Exception exp) {
            Logger.logErrorWithThrowable("StackAdsManager", "exception in scheduleNextFetch", exp);
        }
    }

    public void onAdDisplayed(TemplateAd ad) {
        if(ad == null) {
            return;
        }

        // Setting enabled marks the ad as displayed, which keeps it out of claimAd, countValidAds
        // and the set that pruning keeps.
        ad.setEnabled(true);
        ad.getTemplateAd().recordImpression();
        refillAds();
    }

    public void onConfigChanged() {
        try {
            handler.postDelayed(this::loadConfig, 1500);
        } catch(Exception exp) {
            Logger.logErrorWithThrowable("StackAdsManager", "exception in configChanged", exp);
        }
    }

    public void prefetchAd() {
        if(config == null) {
            return;
        }

        // No request is made while an unexpired, undisplayed ad for the notification placement is
        // already held.
        int validAds = countValidAds(ads, config.getNotificationAdUnit());
        if(validAds > 0) {
            return;
        }

        pruneExpiredAds();

        long now = System.currentTimeMillis();
        long sessionDiff = now - lastFetchTime;
        // A negative gap (the clock moved back) or a gap longer than the session time starts a new
        // session.
        if(sessionDiff < 0 || sessionDiff > config.getSessionTime()) {
            sessionAdCount = 0;
        }

        if(sessionAdCount >= config.getSessionMaxAds()) {
            return;
        }

        if(loader != null && !loader.getNotificationRequesting()) {
            loader.requestNotificationAd();
        }
    }

    void refillAds() {
        if(config == null) {
            return;
        }

        int validAds = countValidAds(ads, config.getAdUnit());
        // Prunes only when some entry is not a valid main-unit ad. Entries of another placement
        // also trigger this, but they survive pruning if they are unexpired and undisplayed.
        if(validAds < ads.size()) {
            pruneExpiredAds();
        }

        long now = System.currentTimeMillis();
        long sessionDiff = now - lastFetchTime;
        if(sessionDiff < 0 || sessionDiff > config.getSessionTime()) {
            sessionAdCount = 0;
        }

        // Stops asking for ads and announces the pool instead when any of these holds: two or more
        // valid ads with nothing pending, the session cap reached, or one valid ad after exactly
        // one load this session.
        if((validAds > 1 && pendingAds <= 0) || sessionAdCount >= config.getSessionMaxAds() || (sessionAdCount == 1 && validAds == 1)) {
            notifyAdsAvailable();
            return;
        }

        if(loader == null || loader.getRequesting()) {
            return;
        }

        if(pendingAds == 0) {
            // For example, maxAds 2 with one valid ad gives pendingAds 1. Each load lowers the
            // count and refills again, so a batch already in flight is not resized.
            pendingAds = maxAds - validAds;
        }
        loader.requestAd();
    }

    public void fetchAds() {
        if(config == null) {
            return;
        }

        refillAds();
        scheduleNextFetch();
    }

    public TemplateAd claimAd(Article article) {
        if(ads == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        for(TemplateAd ad : ads) {
            // A null category means the ad is unclaimed. Setting it from the article's source
            // claims the ad, so later calls skip it.
            if(ad.getCategory() == null && !ad.isEnabled() && ad.getExpiresAt() > now && TemplateAd.isEligible(ad, article)) {
                ad.setCategory(article.source.getCategory());
                return ad;
            }
        }

        return null;
    }

    void onRequestComplete(StackAdLoader loader, boolean fromNotification) {
        if(!fromNotification) {
            pendingAds = 0;
        }

        notifyAdsAvailable();
    }

    void handleAdLoaded(StackAdLoader loader, TemplateAd templateAd, String placement, boolean fromNotification) {
        // The pending count drops before the config check, so a stale ad still uses up its slot.
        if(!fromNotification && pendingAds > 0) {
            this.pendingAds--;
        }

        BottomBarDfp bottomBarDfp = templateAd.getBottomBar();
        // This compares references, so ads from a loader built for a replaced config are dropped,
        // because loadConfig stores a fresh config object.
        if(bottomBarDfp != config) {
            return;
        }

        // Every feed ad counts toward the session. A notification ad counts only when the
        // notification unit differs from the main unit.
        if(!fromNotification || !bottomBarDfp.getAdUnit().equals(bottomBarDfp.getNotificationAdUnit())) {
            this.sessionAdCount++;
            this.lastFetchTime = System.currentTimeMillis();
        }

        addAd(templateAd, placement);
        // Feed loads lead to another refill until the batch is full; notification loads do not.
        if(!fromNotification) {
            refillAds();
        }
    }

    public void setMaxAds(int maxAds) {
        if(config == null) {
            return;
        }

        int prevMaxAds = this.maxAds;
        // The value is kept at least DEFAULT_MAX_ADS and at most the config's maximum. With a
        // config maximum of 4, a request of 1 gives 2 and a request of 6 gives 4. Only a raised
        // limit triggers a refill.
        this.maxAds = Math.min(Math.max(maxAds, DEFAULT_MAX_ADS), config.getMaxAds());
        if(this.maxAds > prevMaxAds) {
            refillAds();
        }
    }

    private void addAd(TemplateAd templateAd, String placement) {
        ads.add(templateAd);
    }

    private void clearAds(List<TemplateAd> ads) {
        if(ads == null) {
            return;
        }

        ads.clear();
    }

    void release() {

    }

    public void reset() {
        maxAds = DEFAULT_MAX_ADS;
    }

    /**
     * Fetches the notification ad ahead, as prefetchAd does.
     */
    public void clearStackAds() {
        prefetchAd();
    }

    /**
     * onTemplateAd, showStackAd and prefetch each treat the ad as displayed.
     */
    public void onTemplateAd(TemplateAd ad) {
        onAdDisplayed(ad);
    }

    public void showStackAd(TemplateAd ad) {
        onAdDisplayed(ad);
    }

    public void prefetch(TemplateAd ad) {
        onAdDisplayed(ad);
    }

    /**
     * resume and resumeAds both restart fetching, including the two-minute schedule.
     */
    public void resume() {
        fetchAds();
    }

    public void resumeAds() {
        fetchAds();
    }
}
