/*
 * Wraps the Google Mobile Ads loader that its AdSlot builds for one slot of FullPageAdsManager,
 * tracking whether a request is outstanding and backing off after failures. requestAd sets both
 * its own requesting flag and the manager's static fetchInFlight. The nested listener classes
 * receive SDK callbacks and route them through onAdLoaded, onAdFailed and the click methods back
 * to the manager. Loaded ads become CustomFormatAd items, and the static createCardAd builds
 * fallback ItemAd items.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.config.AdSlot;
import com.braletor.app.network.models.config.AdSlotDfp;

import ads.model.AdItem;
import ads.model.CustomFormatAd;
import ads.model.ItemAd;

import app.model.CustomCard;

import app.util.Logger;

import java.util.UUID;

public class GoogleAdLoader {
  private FullPageAdsManager manager;
  private AdSlot slot;
  private AdLoader loader;

  /**
   * -1 means no failure since the last success; the manager applies back-off only when this is
   * above zero.
   */
  private Long lastFailedAt = -1L;
  private int failureCount = 0;
  // Back-off delays used after consecutive load failures.
  private static final Long[] RETRY_DELAYS_MS = {
      1000L, 5000L, 30000L, 60000L, 300000L
  };

  private Long retryDelayMs = RETRY_DELAYS_MS[0];
  private boolean requesting;

  GoogleAdLoader(InShortsApp context, FullPageAdsManager manager, AdSlot slot, boolean configPrefs,
      boolean startMuted) {
    this.manager = manager;
    this.slot = slot;
    loader = slot.getAdLoader(context, this, configPrefs, startMuted);
  }

  /**
   * The expiry passed to the item is now plus the slot's refresh interval; visibility starts false
   * and position -1, meaning unplaced.
   */
  private AdItem toAd(NativeCustomFormatAd ad, AdSlotDfp adSlot) {
    long now = System.currentTimeMillis();
    long expiresAt = now + adSlot.getRefreshInterval();
    return new CustomFormatAd(adSlot, now, expiresAt, false, -1, ad);
  }

  public static AdItem createCardAd(CustomCard adCard, AdSlotDfp adSlot) {
    long now = System.currentTimeMillis();
    long expiresAt = now + adSlot.getRefreshInterval();
    // Each card gets a new random id, so repeated fallback responses give distinct cards.
    adCard.setUniqueId(UUID.randomUUID().toString());
    return new ItemAd(adSlot, now, expiresAt, false, -1, adCard);
  }

  public static class AdListenerCallback extends AdListener {
    private GoogleAdLoader loader;

    public AdListenerCallback(GoogleAdLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onAdClicked() {
      loader.onAdClicked2();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
      loader.onAdFailed(error);
    }
  }

  public static class CustomFormatLoadedListener implements
      NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    private GoogleAdLoader loader;

    public CustomFormatLoadedListener(GoogleAdLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd customFormatAd) {
      loader.onAdLoaded(customFormatAd);
    }
  }

  public static class CustomClickListener implements
      NativeCustomFormatAd.OnCustomClickListener {
    private GoogleAdLoader loader;

    public CustomClickListener(GoogleAdLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onCustomClick(NativeCustomFormatAd customFormatAd, String s) {
      // The asset name argument is not passed on.
      loader.onCustomClick2(customFormatAd, s);
    }
  }

  void onAdFailed(LoadAdError error) {
    requesting = false;
    FullPageAdsManager.fetchInFlight = false;

    // The count is raised before indexing and capped at the last index. The first failure waits
    // 5000 ms, later ones 30000, 60000 and then 300000 ms, which repeats.
    failureCount = Math.min(RETRY_DELAYS_MS.length - 1, failureCount + 1);
    retryDelayMs = RETRY_DELAYS_MS[failureCount];
    lastFailedAt = System.currentTimeMillis();
    manager.onAdLoadFailed(this, error);
  }

  void onAdLoaded(NativeCustomFormatAd ad) {
    requesting = false;
    FullPageAdsManager.fetchInFlight = false;
    // A success clears back-off entirely, so the next failure starts again from the first delay.
    lastFailedAt = -1L;
    failureCount = 0;

    AdSlotDfp adSlot = (AdSlotDfp) slot;
    AdItem adItem = toAd(ad, adSlot);
    manager.onAdLoaded(this, adItem);
  }

  void requestAd() {
    try {
      if (requesting) {
        return;
      }

      requesting = true;
      FullPageAdsManager.fetchInFlight = true;
      slot.requestAd(loader);
    } catch (Exception ex) {
      // Flags are reset when starting the request throws, so later requests are not blocked
      // waiting for a callback that will not arrive.
      Logger.logErrorWithThrowable("GoogleAdLoader", "exception in requestAd", ex);
      requesting = false;
      FullPageAdsManager.fetchInFlight = false;
    }
  }

  public Long getRetryDelayMs() {
    return retryDelayMs;
  }

  public Long getLastFailedAt() {
    return lastFailedAt;
  }

  public boolean getRequesting() {
    return requesting;
  }

  void onAdClicked2() {
    manager.onAdClicked();
  }

  void onCustomClick2(NativeCustomFormatAd customFormatAd, String s) {
    manager.onCustomClick(customFormatAd);
  }

  public AdSlot getSlot() {
    return slot;
  }
}
