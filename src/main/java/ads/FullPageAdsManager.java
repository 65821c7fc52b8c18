/*
 * Keeps a loader for each configured ad slot, plus lists of loaded primary and fallback ads,
 * requests more ads as the user scrolls, and hands out ads assigned to feed positions. Slots are
 * built by loadSlots from preferences. fetchAll and fetchSlotIfNeeded compare the number of live,
 * unshown primary ads with the slot positions up to scrollPosition + bufferSize, and call
 * GoogleAdLoader.requestAd when there are too few. Loader results come back through onAdLoaded and
 * onAdLoadFailed, which store the ad or request a fallback and emit AdsUpdatedEvent once
 * pendingLoads is back at zero. Timed work runs through one Handler, and the static fetchInFlight
 * flag defers new requests while any loader request is outstanding.
 */
package ads;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.CompletableSource;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.ads.AdFallbackResponse;
import com.braletor.app.network.models.config.AdSlot;
import com.braletor.app.network.models.config.AdSlotAdMob;
import com.braletor.app.network.models.config.AdSlotDfp;

import ads.error.AdLoadException;
import ads.model.AdItem;
import ads.model.CustomFormatAd;

import app.analytics.AnalyticsManager;


import app.feed.NewsRepository;

import app.model2.Language;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.util.IntentHelper;
import app.util.Logger;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FullPageAdsManager {
  private final AppPreferences settings;
  private final AnalyticsManager clickTracker;
  private final NewsRepository adRequester;
  private final EventSubject eventBus;



  /**
   * Replaced as a whole by loadSlots and null until the first load runs one second after
   * construction, which is why every reader checks it for null or empty.
   */
  private List<AdSlotState> slots;

  /**
   * Raised for each request started by loadAd and lowered in both loader callbacks;
   * AdsUpdatedEvent is emitted only when it is back at zero.
   */
  private int pendingLoads = 0;
  /**
   * Together with bufferSize this sets the highest position to prepare ads for, which is
   * scrollPosition + bufferSize.
   */
  private int scrollPosition;
  private int bufferSize;

  /**
   * A Handler built without a Looper binds to the looper of the constructing thread, so all
   * delayed work, including handling of fallback results, runs on that thread.
   */
  private final Handler handler = new Handler();

  /**
   * lastFetchTime and fetchIntervalMs throttle position-driven fetches; fetchIntervalMs falls back
   * to 1500 ms when the preference is negative.
   */
  private long lastFetchTime;
  private long fetchIntervalMs;
  /**
   * Kept as a single Runnable instance so that removeCallbacks can cancel the pending periodic or
   * throttled fetch before it is posted again.
   */
  private Runnable fetchRunnable = this::fetchAds;
  /**
   * Static, so it is shared by every manager and loader; GoogleAdLoader.requestAd sets it, and it
   * is cleared when that request succeeds, fails or throws.
   */
  static boolean fetchInFlight;

  public FullPageAdsManager(AppPreferences settings, AnalyticsManager clickTracker,
      NewsRepository adRequester, EventSubject eventBus) {
    this.settings = settings;
    this.clickTracker = clickTracker;
    this.adRequester = adRequester;
    this.eventBus = eventBus;
    // Slots are loaded one second after construction on the handler's thread, not during
    // construction.
    handler.postDelayed(this::loadSlots, 1000);
  }

  /**
   * Set through setCurrentAd together with currentAd; onCustomClick acts only on currentAd's
   * native ad and does nothing while this is true.
   */
  private boolean suppressClickThrough;

  private CustomFormatAd currentAd;

  /**
   * FLAG_ACTIVITY_NEW_TASK is required because the context passed in is the application, not an
   * activity; parse and launch failures are logged and otherwise ignored.
   */
  private static void openUrl(Context context, String urlString) {
    if (TextUtils.isEmpty(urlString)) {
      return;
    }

    try {
      Uri url = Uri.parse(urlString);
      Intent intent = new Intent(Intent.ACTION_VIEW, url);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception ex) {
      Logger.logErrorWithThrowable(
          "FullPageAdsManager",
          "exception in openUrl",
          ex);
    }
  }

  /**
   * Skips the request while the loader already has one outstanding or while no activity has
   * started; pendingLoads rises before requestAd so that the decrement in either callback balances
   * it.
   */
  private void loadAd(AdSlotState adSlot) {
    if (!adSlot.loader.getRequesting()) {
      InShortsApp inShortsApp = InShortsApp.getInstance();
      if (inShortsApp.hasStartedActivities()) {
        pendingLoads++;
        adSlot.loader.requestAd();
      }
    }
  }

  /**
   * Clears the position of every ad that has not been shown yet.
   */
  private void resetPositions() {
    if (Utilities.isNullOrEmpty(slots)) {
      return;
    }

    for (AdSlotState adSlot : slots) {
      if (Utilities.isNullOrEmpty(adSlot.primaryAds)) {
        continue;
      }

      for (AdItem adItem : adSlot.primaryAds) {
        // Visible ads keep their position so they stay where they were shown.
        if (!adItem.isVisible()) {
          adItem.setPosition(-1);
        }
      }

      if (Utilities.isNullOrEmpty(adSlot.fallbackAds)) {
        continue;
      }

      for (AdItem adItem : adSlot.fallbackAds) {
        if (!adItem.isVisible()) {
          adItem.setPosition(-1);
        }
      }
    }
  }

  /**
   * Replaces any pending fetchRunnable with one 120 seconds out, so repeated fetchAll calls leave
   * a single periodic fetch.
   */
  private void scheduleNextFetch() {
    try {
      handler.removeCallbacks(fetchRunnable);
      handler.postDelayed(fetchRunnable, 120000);
    } catch (Exception ex) {
      Logger.logErrorWithThrowable("FullPageAdsManager", "exception in scheduleNextFetch", ex);
    }
  }

  /**
   * Whether the slot holds fewer fallback ads than it has positions.
   */
  private boolean needsFill(AdSlotState adSlot) {
    int capacity = adSlot.slot.getPositions().size();

    return adSlot.fallbackAds.size() < capacity;
  }

  /**
   * Parses an intent: URI, adds CATEGORY_BROWSABLE, clears any explicit component and selector,
   * and strips the URI permission grant flags before launching, so the parsed text cannot pick the
   * target component or pass URI grants. It launches only when IntentHelper.canResolve accepts the
   * intent. It returns false on parse errors, launch errors or no match, which lets the caller
   * fall back to a plain URL.
   */
  private static boolean openIntentUri(Context context, String urlString) {
    if (TextUtils.isEmpty(urlString)) {
      return false;
    }

    try {
      Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setComponent(null);
      intent.setSelector(null);
      intent.setFlags(intent.getFlags()
          & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
          | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
          | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
          | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
      if (IntentHelper.canResolve(context, intent)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
      }
    } catch (Exception ignored) {
    }
    return false;
  }

  // Index of the first entry in the sorted list that is greater than value.
  private static int upperBound(List<Integer> list, int value) {
    int lo = 0;
    int hi = list.size();
    // Example: list [2, 7, 12] and value 7. mid 1 holds 7, which is not greater, so lo becomes 2;
    // mid 2 holds 12, so hi becomes 2; the result is 2. A value below every entry gives 0, and a
    // value at or above the last entry gives the list size.
    while (lo < hi) {
      int mid = lo + ((hi - lo) / 2);
      if (value < list.get(mid)) {
        hi = mid;
      } else {
        lo = mid + 1;
      }
    }
    return lo;
  }

  /**
   * Ads that are not CustomFormatAd always count as renderable; for the one format id checked
   * here, a missing VideoController, or one without video content, rejects the ad.
   */
  private static boolean isAdRenderable(AdItem adItem) {
    boolean canRender = true;
    if (adItem instanceof CustomFormatAd) {
      CustomFormatAd customFormatAd = (CustomFormatAd) adItem;
      // Ads of the video format are only usable when they carry video content.
      if ("11745512".equals(customFormatAd.getCustomFormatId())) {
        VideoController videoController = customFormatAd.getNativeAd().getVideoController();
        canRender = videoController != null && videoController.hasVideoContent();
      }
    }
    return canRender;
  }

  /**
   * Below capacity the ad is appended. At capacity it overwrites the first entry that is visible
   * or whose getLoadedAt value is no longer after now. If every entry is still live and unshown,
   * it is appended past capacity and prunePrimary trims the list later. Example: two positions and
   * [live A, visible B] gives [live A, new].
   */
  private void addPrimaryAd(AdItem adItem, AdSlotState adSlot) {
    if (!isAdRenderable(adItem)) {
      return;
    }
    int limit = adSlot.slot.getPositions().size();
    if (adSlot.primaryAds.size() < limit) {
      adSlot.primaryAds.add(adItem);
      return;
    }

    long now = System.currentTimeMillis();
    int index = -1;
    for (int i = 0; i < adSlot.primaryAds.size(); i++) {
      AdItem existing = adSlot.primaryAds.get(i);
      if (!existing.isVisible() && existing.getLoadedAt() > now) {
        continue;
      }
      index = i;
      break;
    }

    if (index >= 0) {
      adSlot.primaryAds.set(index, adItem);
    } else {
      adSlot.primaryAds.add(adItem);
    }
  }

  /**
   * Same replacement rule as addPrimaryAd, applied to the fallback list and trimmed later by
   * pruneFallback.
   */
  private void addFallbackAd(AdItem adItem, AdSlotState adSlot) {
    if (!isAdRenderable(adItem)) {
      return;
    }
    int limit = adSlot.slot.getPositions().size();
    if (adSlot.fallbackAds.size() < limit) {
      adSlot.fallbackAds.add(adItem);
      return;
    }

    long now = System.currentTimeMillis();
    int index = -1;
    for (int i = 0; i < adSlot.fallbackAds.size(); i++) {
      AdItem existing = adSlot.fallbackAds.get(i);
      if (!existing.isVisible() && existing.getLoadedAt() > now) {
        continue;
      }
      index = i;
      break;
    }

    if (index >= 0) {
      adSlot.fallbackAds.set(index, adItem);
    } else {
      adSlot.fallbackAds.add(adItem);
    }
  }

  /**
   * Drops shown or expired primary ads until no more remain than the slot has positions.
   */
  private void prunePrimary(AdSlotState adSlot) {
    if (adSlot == null) {
      return;
    }
    int capacity = adSlot.slot.getPositions().size();
    int overCapacity = adSlot.primaryAds.size();
    if (overCapacity <= capacity) {
      return;
    }

    // Example: three positions and five entries leave overCapacity at 2. The first two entries
    // that are visible or past their getLoadedAt time are dropped and the rest are kept. Live
    // unshown ads are never removed, so the list can stay over capacity.
    overCapacity -= capacity;
    long now = System.currentTimeMillis();
    List<AdItem> updatedAds = new ArrayList<>();

    for (AdItem adItem : adSlot.primaryAds) {
      if (overCapacity <= 0 || !adItem.isVisible() && adItem.getLoadedAt() > now) {
        updatedAds.add(adItem);
        continue;
      }
      overCapacity--;
    }

    adSlot.primaryAds = updatedAds;
  }

  private void pruneFallback(AdSlotState adSlot) {
    if (adSlot == null) {
      return;
    }
    int capacity = adSlot.slot.getPositions().size();
    int overCapacity = adSlot.fallbackAds.size();
    if (overCapacity <= capacity) {
      return;
    }

    overCapacity -= capacity;
    long now = System.currentTimeMillis();
    List<AdItem> updatedAds = new ArrayList<>();
    for (AdItem adItem : adSlot.fallbackAds) {
      if (overCapacity <= 0 || (!adItem.isVisible() && adItem.getLoadedAt() > now)) {
        updatedAds.add(adItem);
        continue;
      }
      overCapacity--;
    }
    adSlot.fallbackAds = updatedAds;
  }

  /**
   * Counts unshown ads whose getLoadedAt lies after now and whose position is at most max;
   * unplaced ads at -1 count whenever max is not below -1.
   */
  private static int countValidAds(List<AdItem> adItems, long now, int max) {
    if (Utilities.isNullOrEmpty(adItems)) {
      return 0;
    }
    int count = 0;
    for (AdItem adItem : adItems) {
      if (adItem.isVisible() || adItem.getLoadedAt() <= now || adItem.getPosition() > max) {
        continue;
      }
      count++;
    }
    return count;
  }

  /**
   * createdAt is the time of the first attempt and is passed unchanged through retries. A check
   * that keeps finding fetchInFlight set therefore retries every 100 ms for at most 30 seconds and
   * is then dropped.
   */
  private void fetchSlotIfNeeded(AdSlotState adSlot, boolean needsUiUpdate, long createdAt) {
    if (System.currentTimeMillis() - createdAt > 30000) {
      return;
    }

    if (fetchInFlight) {
      handler.postDelayed(() -> fetchSlotWithDelay(adSlot, needsUiUpdate, createdAt), 100);
      return;
    }
    // lastFailedAt is -1 before any failure and after a success, which the > 0 test below treats
    // as no back-off.
    long now = System.currentTimeMillis();
    // still waiting out the retry delay after the last failure
    if (adSlot.loader.getLastFailedAt() > 0 &&
        adSlot.loader.getLastFailedAt() + adSlot.loader.getRetryDelayMs() > now) {
      return;
    }

    // Both lists are trimmed to capacity before counting, so the count below sees the pruned
    // primary list.
    prunePrimary(adSlot);
    pruneFallback(adSlot);

    // request another ad when fewer valid primary ads exist than slot positions
    // up to scrollPosition + bufferSize
    int max = scrollPosition + bufferSize;
    // Example: scrollPosition 3 and bufferSize 5 give max 8. With positions [2, 7, 12], upperBound
    // returns 2, so a load starts when fewer than two valid primary ads exist.
    int have = countValidAds(adSlot.primaryAds, System.currentTimeMillis(), max);
    int need = upperBound(adSlot.slot.getPositions(), max);
    if (have < need) {
      loadAd(adSlot);
    } else if (needsUiUpdate) {
      postAdsUpdated();
    }
  }

  private void fetchOnPositionChange() {
    try {
      if (Utilities.isNullOrEmpty(slots)) {
        return;
      }

      InShortsApp inShortsApp = InShortsApp.getInstance();
      if (!inShortsApp.hasStartedActivities() || !settings.isOnboardingCompleted()) {
        return;
      }

      long now = System.currentTimeMillis();
      long pastInterval = now - lastFetchTime;
      // A negative interval, as after a clock change, falls through to fetch now. Example:
      // interval 1500 ms, last fetch at 10000 and now 10600: the pending fetch is moved to run at
      // 12100, and lastFetchTime stays unchanged.
      if (pastInterval >= 0 && pastInterval < fetchIntervalMs) {
        handler.removeCallbacks(fetchRunnable);
        handler.postDelayed(fetchRunnable, fetchIntervalMs);
        return;
      }
      lastFetchTime = now;
      fetchAll();

    } catch (Exception ex) {
      Logger.logErrorWithThrowable("FullPageAdsManager",
          "exception in fetchAdsOnPositionChangeIfNeeded", ex);
    }
  }

  /**
   * Matches by reference, not equals, so it finds a state only when the caller holds the same
   * AdSlot instance that loadSlots stored.
   */
  private AdSlotState findSlot(AdSlot slot) {
    if (Utilities.isNullOrEmpty(slots)) {
      return null;
    }

    for (AdSlotState adSlot : slots) {
      if (adSlot.slot == slot) {
        return adSlot;
      }
    }

    return null;
  }

  /**
   * Returns the first unshown ad whose getLoadedAt lies after now and whose position is negative,
   * meaning it is not yet placed; getAds relies on this to give each position a different ad.
   */
  private static AdItem firstValidAd(List<AdItem> adItems, long now) {
    if (Utilities.isNullOrEmpty(adItems)) {
      return null;
    }

    for (AdItem adItem : adItems) {
      if (adItem.isVisible() || adItem.getLoadedAt() <= now || adItem.getPosition() >= 0) {
        continue;
      }
      return adItem;
    }

    return null;
  }

  private boolean containsPosition(List<AdItem> existing, int positionToMatch) {
    for (AdItem adItem : existing) {
      if (positionToMatch == adItem.getPosition()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Runs from fetchRunnable. It records the fetch time so that position-driven fetches are
   * throttled against it, and fetchAll then posts fetchRunnable again.
   */
  private void fetchAds() {
    try {
      lastFetchTime = System.currentTimeMillis();
      fetchAll();
    } catch (Exception ex) {
      Logger.logErrorWithThrowable("FullPageAdsManager", "exception in fetchAdsRunnable", ex);
    }
  }

  /**
   * Only a response with a card adds an ad, wrapped by GoogleAdLoader.createCardAd with the slot
   * as an AdSlotDfp; the result always completes once any card is stored.
   */
  private CompletableSource handleFallback(AdSlot slot, AdSlotState adSlot,
      AdFallbackResponse fallbackResponse) throws Exception {

    if (fallbackResponse.getCard() != null) {
      AdItem adItem = GoogleAdLoader.createCardAd(fallbackResponse.getCard().convert(),
          (AdSlotDfp) slot);
      addFallbackAd(adItem, adSlot);
    }

    return Completable.complete();
  }

  private void loadSlots() {
    List<AdSlot> adSettings = new ArrayList<>();

    List<AdSlotAdMob> configSlots = AdSlotAdMob.fromJson(settings.getConfigAdSlots());
    if (configSlots != null) {
      adSettings.addAll(configSlots);
    }

    Language language = settings.getTenant();
    List<AdSlotDfp> dfpSlots = AdSlotDfp.fromJson(settings.getDfpAdSlots(language));
    if (dfpSlots != null) {
      adSettings.addAll(dfpSlots);
    }

    List<AdSlotState> allStates = new ArrayList<>();
    if (!Utilities.isNullOrEmpty(adSettings)) {
      Set<Integer> updatedPositions = new HashSet<>();

      // Existing states whose slot equals a configured slot are kept with their loader and cached
      // ads, and their indexes are recorded so no second state is built for them; states that
      // match nothing are dropped.
      if (!Utilities.isNullOrEmpty(slots)) {
        for (AdSlotState adSlot : slots) {
          int index = adSettings.indexOf(adSlot.slot);
          if (index >= 0) {
            updatedPositions.add(index);
            allStates.add(adSlot);
          }
        }
      }

      // New loaders are built only for configured slots that have no surviving state.
      for (int i = 0; i < adSettings.size(); i++) {
        if (updatedPositions.contains(i)) {
          continue;
        }
        AdSlot slot = adSettings.get(i);
        boolean dfpCustomCardDisabled = settings.isDfpCustomCardDisabled();
        boolean dfpVideoAdsStartMuted = settings.isDfpVideoAdsStartMuted();
        GoogleAdLoader adLoader = new GoogleAdLoader(InShortsApp.getInstance(), this, slot,
            dfpCustomCardDisabled, dfpVideoAdsStartMuted);
        allStates.add(new AdSlotState(slot, adLoader));
      }
    }

    slots = allStates;
    int fetchRange = settings.getFullPageAdsFetchRange();
    // Negative preference values fall back to defaults: a buffer of 5 positions and a 1500 ms
    // interval.
    bufferSize = fetchRange < 0 ? 5 : fetchRange;
    int positionDelay = settings.getFullPageAdsPositionDelay();
    fetchIntervalMs = positionDelay < 0 ? 1500 : positionDelay;
    // Fetches right after reloading, so new slots are filled without waiting for a scroll.
    fetchAll();
  }

  /**
   * The counter drops and the event is attempted before the slot lookup, so the UI refreshes even
   * for a slot that is no longer configured. Error codes 0 (internal error) and 3 (no fill)
   * trigger a fallback request when fallback ads are below capacity; code 0 is reported to
   * Crashlytics.
   */
  void onAdLoadFailed(GoogleAdLoader adLoader, LoadAdError error) {
    pendingLoads--;
    postAdsUpdated();
    Language language = settings.getTenant();
    AdSlot slot = adLoader.getSlot();
    AdSlotState adSlot = findSlot(slot);
    if (adSlot == null) {
      return;
    }

    if (error.getCode() == 0 || error.getCode() == 3) {
      if (needsFill(adSlot)) {
        // The fallback is fetched on the io scheduler and its result is handled through
        // handler::post, so addFallbackAd changes the lists on the handler thread like the rest of
        // the code; onErrorComplete drops any error.
        adRequester
            .fetchAdFallback(language, slot)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(handler::post))
            .flatMapCompletable(fallbackResponse -> handleFallback(slot, adSlot, fallbackResponse))
            .onErrorComplete()
            .subscribe();
      }
    }

    if (error.getCode() == 0){
      String message = AdLoadException.createMessage(slot, error);
      FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
      if (crashlytics != null) {
        crashlytics.log("DFP.AD.LOAD_FAILED");
        crashlytics.recordException(new AdLoadException(message));
      }
    }
  }

  /**
   * The ad is stored before the re-check, so the count in fetchSlotIfNeeded includes it. Passing
   * true makes that check emit AdsUpdatedEvent when no further load starts. An ad whose slot is no
   * longer configured is discarded.
   */
  void onAdLoaded(GoogleAdLoader adLoader, AdItem adItem) {
    pendingLoads--;
    AdSlotState adSlot = findSlot(adLoader.getSlot());
    if (adSlot == null) {
      return;
    }

    addPrimaryAd(adItem, adSlot);
    fetchSlotIfNeeded(adSlot, true, System.currentTimeMillis());
  }

  /**
   * The new scroll position moves the range that fetchSlotIfNeeded checks; the fetch that follows
   * is throttled.
   */
  public void onPositionChanged(int scrollPosition) {
    this.scrollPosition = scrollPosition;
    fetchOnPositionChange();
  }

  public void setCurrentAd(CustomFormatAd currentAd, boolean suppressClickThrough) {
    this.currentAd = currentAd;
    this.suppressClickThrough = suppressClickThrough;
  }

  public void onAdConfigChanged() {
    try {
      // Slots are rebuilt after a one-second delay on the handler thread; the catch covers only
      // failures while posting.
      handler.postDelayed(this::loadSlots, 1000);
    } catch (Exception ex) {
      Logger.logErrorWithThrowable("FullPageAdsManager", "exception in adConfigChanged", ex);
    }
  }

  /**
   * Marking the ad visible stops firstValidAd from handing it out again and makes it replaceable
   * in the add methods. A slot that is no longer configured is not re-checked.
   */
  public void onAdImpression(AdItem adItem) {
    if (adItem == null) {
      return;
    }
    adItem.setVisible(true);
    if (adItem instanceof CustomFormatAd) {
      CustomFormatAd customFormatAd = (CustomFormatAd) adItem;
      customFormatAd.getNativeAd().recordImpression();
    }

    AdSlotState adSlot = findSlot(adItem.getSlot());
    if (adSlot != null) {
      fetchSlotIfNeeded(adSlot, false, System.currentTimeMillis());
    }
  }

  /**
   * Does nothing, and does not reschedule the periodic fetch, until slots exist, an activity has
   * started and onboarding is complete. Otherwise each slot is checked with a fresh createdAt, and
   * the next periodic fetch is set 120 seconds out.
   */
  public void fetchAll() {
    if (Utilities.isNullOrEmpty(slots)) {
      return;
    }

    InShortsApp inShortsApp = InShortsApp.getInstance();
    if (!inShortsApp.hasStartedActivities() || !settings.isOnboardingCompleted()) {
      return;
    }

    for (AdSlotState adSlot : slots) {
      fetchSlotIfNeeded(adSlot, false, System.currentTimeMillis());
    }
    scheduleNextFetch();
  }

  /**
   * Rebuilds the position assignment on every call. Positions of unshown ads are cleared, then
   * each active slot (start time at or before now, end time at or after now) offers one unplaced
   * primary ad per configured position. The TreeMap keeps the result sorted by position.
   */
  public List<AdItem> getAds() {
    List<AdItem> items = new ArrayList<>();
    if (Utilities.isNullOrEmpty(slots)) {
      return items;
    }

    resetPositions();
    Map<Integer, AdItem> allItems = new TreeMap<>();
    AdItem existingItem;
    long now = System.currentTimeMillis();
    for (AdSlotState nextSlots : slots) {
      if (nextSlots.slot.getStartTime() <= now && nextSlots.slot.getEndTime() >= now) {
        for (int position : nextSlots.slot.getPositions()) {
          AdItem adItem = firstValidAd(nextSlots.primaryAds, now);
          if (adItem != null) {
            existingItem = allItems.get(position);
            // An ad already holding this position keeps it unless AdSlot.comparePriority of the
            // new ad's slot against the holder's slot is negative. A skipped ad stays unplaced and
            // is offered for the slot's next position, and a displaced holder is reset to -1.
            if (existingItem != null &&
                AdSlot.comparePriority(adItem.getSlot(), existingItem.getSlot()) >= 0) {
              continue;
            }
            adItem.setPosition(position);
            allItems.put(position, adItem);
            if (existingItem != null) {
              existingItem.setPosition(-1);
            }
          } else if (!containsPosition(nextSlots.fallbackAds, position)) {
            adItem = firstValidAd(nextSlots.fallbackAds, now);
            if (adItem != null) {
              adItem.setPosition(position);
            }
          }
        }
      }
    }

    for (Map.Entry<Integer, AdItem> allItem : allItems.entrySet()) {
      int position = allItem.getKey();
      AdItem currentAd = allItem.getValue();
      currentAd.setPosition(position);
      items.add(currentAd);
    }
    return items;
  }

  /**
   * Returns every fallback ad of the active slots as stored, placed or not; visibility and expiry
   * are not filtered.
   */
  public List<AdItem> getFallbackAds() {
    List<AdItem> items = new ArrayList<>();
    if (Utilities.isNullOrEmpty(slots)) {
      return items;
    }

    long now = System.currentTimeMillis();
    for (AdSlotState nextSlots : slots) {
      if (nextSlots.slot.getStartTime() <= now && nextSlots.slot.getEndTime() >= now) {
        items.addAll(nextSlots.fallbackAds);
      }
    }

    return items;
  }

  /**
   * Places the first unplaced, unshown, live primary ad at the given position without checking
   * other slots or positions; it returns null for an unknown slot or when no such ad exists.
   */
  public AdItem getAdForPosition(AdSlot slot, int position) {
    AdSlotState adSlot = findSlot(slot);
    if (adSlot == null) {
      return null;
    }
    AdItem adItem = firstValidAd(adSlot.primaryAds, System.currentTimeMillis());
    if (adItem == null) {
      return null;
    }
    adItem.setPosition(position);
    return adItem;
  }

  /**
   * The deeplink is tried first as an intent URI; the click-through URL is opened as a plain view
   * intent only if that does not launch.
   */
  void onCustomClick(NativeCustomFormatAd clickedAd) {
    if (currentAd == null || currentAd.getNativeAd() != clickedAd) {
      return;
    }

    if (suppressClickThrough) {
      return;
    }

    String deeplink = currentAd.getDeeplink();
    String clickThroughUrl = currentAd.getClickThroughUrl();
    InShortsApp inShortsApp = InShortsApp.getInstance();
    if (!openIntentUri(inShortsApp, deeplink)) {
      openUrl(inShortsApp, clickThroughUrl);
    }
  }

  private void fetchSlotWithDelay(AdSlotState adSlot, boolean needsUiUpdate, long createdAt) {
    fetchSlotIfNeeded(adSlot, needsUiUpdate, createdAt);
  }

  /**
   * Emits only when no request is outstanding, so several concurrent loads produce one event after
   * the last one finishes.
   */
  private void postAdsUpdated() {
    if (pendingLoads == 0) {
      eventBus.emit(new AdsUpdatedEvent());
    }
  }

  /**
   * Taps are only reported to analytics here; opening the ad's target is done by onCustomClick.
   */
  void onAdClicked() {
    clickTracker.sendAdCardTapped();
  }

  /**
   * Same as setCurrentAd with suppressClickThrough false, so clicks on this ad open its target.
   */
  public void setCurrentAdClickable(CustomFormatAd adItem) {
    setCurrentAd(adItem, false);
  }

  /**
   * Pairs a slot with its loader and cached ads. prunePrimary and pruneFallback replace the lists
   * with new ones, so a list reference taken earlier can go stale.
   */
  static class AdSlotState {

    final AdSlot slot;
    final GoogleAdLoader loader;

    List<AdItem> primaryAds = new ArrayList<>();
    List<AdItem> fallbackAds = new ArrayList<>();

    AdSlotState(AdSlot slot, GoogleAdLoader loader) {
      this.slot = slot;
      this.loader = loader;
    }
  }

  public interface AdSelectionListener {
    void onAdSelected(AdItem adItem);
  }

  /**
   * Both entry points just run fetchAll, which also restarts the periodic fetch if it stopped
   * while its guards failed.
   */
  public void resumeLoading() {
    fetchAll();
  }

  public void resume() {
    resumeLoading();
  }
}
