/*
 * Static helper that sets a VideoAdPresenter's ctaTracker field, which onCtaClicked uses.
 */
package app.cards;

import ads.FullPageAdsManager;

public final class VideoAdInjector {
  public static void injectTracker(VideoAdPresenter instance, FullPageAdsManager tracker) {
    instance.ctaTracker = tracker;
  }
}
