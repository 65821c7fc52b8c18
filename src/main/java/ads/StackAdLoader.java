/*
 * Loads native custom template ads for StackAdsManager from a BottomBarDfp config, using two
 * Google Mobile Ads loaders: one for the main ad unit and one for the notification ad unit. Each
 * loader has its own in-flight flag, set when a request starts and cleared by the matching success
 * or failure callback. Listener objects carry the ad unit and a notification flag, so callbacks
 * clear the right flag and tell the manager which loader finished. Loaded ads become TemplateAd
 * items that expire after the config's refresh interval.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.config.BottomBarDfp;

import ads.model.TemplateAd;

import app.util.Logger;

public class StackAdLoader {
  private StackAdsManager manager;
  private BottomBarDfp config;
  private AdLoader loader;
  private AdLoader notificationLoader;

  private boolean requesting;
  private boolean notificationRequesting;

  StackAdLoader(InShortsApp context, StackAdsManager manager, BottomBarDfp config) {
    this.manager = manager;
    this.config = config;
    this.loader = buildLoader(context, config, config.getAdUnit(), false);
    this.notificationLoader = buildLoader(context, config, config.getNotificationAdUnit(), true);
  }

  /**
   * Asks for portrait images returned as URLs rather than loaded images, a single image per asset,
   * and the AdChoices icon at the bottom left.
   */
  private AdLoader buildLoader(Context context, BottomBarDfp config, String adUnit, boolean forNotification) {
    AdLoader.Builder builder = new AdLoader.Builder(context, adUnit)
        .withAdListener(new StackAdListener(this, adUnit, forNotification))
        .withNativeAdOptions(new NativeAdOptions.Builder()
            .setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT)
            .setReturnUrlsForImageAssets(true)
            .setRequestMultipleImages(false)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT).build());

    // One listener is registered per configured template id; a config with no templates gives a
    // loader that accepts no custom template ad.
    for (String templateId : config.getTemplates()) {
      builder.forCustomTemplateAd(templateId,
          new TemplateLoadedListener(this, adUnit, forNotification), null);
    }

    return builder.build();
  }

  private TemplateAd toTemplateAd(NativeCustomTemplateAd ad, String adUnit) {
    long now = System.currentTimeMillis();
    // The item carries the ad unit that produced it, so main and notification ads can be told
    // apart.
    long expiresAt = now + config.getRefreshInterval();
    return new TemplateAd(config, adUnit, now, expiresAt, false, null, ad);
  }

  private static class StackAdListener extends AdListener {
    private StackAdLoader owner;
    private String adUnit;
    private boolean forNotification;

    StackAdListener(StackAdLoader owner, String adUnit, boolean forNotification) {
      this.owner = owner;
      this.adUnit = adUnit;
      this.forNotification = forNotification;
    }

    @Override
    public void onAdClicked() {
      owner.onAdClicked3();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
      owner.onLoadFailed(error, forNotification);
    }
  }

  private static class TemplateLoadedListener implements
      NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {
    private StackAdLoader owner;
    private String adUnit;
    private boolean forNotification;

    TemplateLoadedListener(StackAdLoader owner, String adUnit, boolean forNotification) {
      this.owner = owner;
      this.adUnit = adUnit;
      this.forNotification = forNotification;
    }

    @Override
    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd customTemplateAd) {
      owner.onTemplateLoaded(customTemplateAd, adUnit, forNotification);
    }
  }

  void onLoadFailed(LoadAdError error, boolean forNotification) {
    // Only the failing loader's flag is cleared; the manager is told the request finished without
    // an ad.
    if (forNotification) {
      notificationRequesting = false;
    } else {
      requesting = false;
    }

    manager.onRequestComplete(this, forNotification);
  }

  void onTemplateLoaded(NativeCustomTemplateAd ad, String adUnit, boolean forNotification) {
    // The flag is cleared before the manager is called, so the loader can accept a new request
    // during handleAdLoaded.
    if (forNotification) {
      notificationRequesting = false;
    } else {
      requesting = false;
    }

    TemplateAd templateAd = toTemplateAd(ad, adUnit);
    manager.handleAdLoaded(this, templateAd, adUnit, forNotification);
  }

  void requestAd() {
    try {
      // Returns without requesting while one is outstanding; each call builds a fresh
      // AdManagerAdRequest.
      if (requesting) {
        return;
      }

      requesting = true;
      AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
      loader.loadAd(request);
    } catch (Exception ex) {
      // On a synchronous failure the flag is reset so that later calls can try again.
      Logger.logErrorWithThrowable("StackAdLoader", "exception in requestAd", ex);
      requesting = false;
    }
  }

  /**
   * Same pattern as requestAd for the notification loader, with its own flag, so both loaders can
   * be in flight at once.
   */
  void requestNotificationAd() {
    try {
      if (notificationRequesting) {
        return;
      }

      notificationRequesting = true;
      AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
      notificationLoader.loadAd(request);
    } catch (Exception ex) {
      Logger.logErrorWithThrowable("StackAdLoader", "exception in requestAdForNotification", ex);
      notificationRequesting = false;
    }
  }

  public boolean getRequesting() {
    return requesting;
  }

  public boolean getNotificationRequesting() {
    return notificationRequesting;
  }

  /**
   * A click on an ad from either loader calls release on the manager.
   */
  void onAdClicked3() {
    manager.release();
  }
}
