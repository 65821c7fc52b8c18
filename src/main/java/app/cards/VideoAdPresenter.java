/*
 * Holds the ad item, which the card sets, and a full-page ads manager, which is injected. A CTA
 * click marks the ad as the current clickable ad with the manager and then reports a click on the
 * native ad.
 */
package app.cards;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import ads.FullPageAdsManager;
import ads.model.CustomFormatAd;
import feed.AdItem;

public class VideoAdPresenter extends CardViewModel<VideoAdContract> {
    AdItem adState;
    FullPageAdsManager ctaTracker;

    public VideoAdPresenter(VideoAdContract view, BaseFeedActivity activity) {
        super(view, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void onCtaClicked() {
        CustomFormatAd nativeCustomFormatAd = (CustomFormatAd) adState.getAd();

        ctaTracker.setCurrentAdClickable(nativeCustomFormatAd);
        NativeCustomFormatAd customFormatAd = nativeCustomFormatAd.getNativeAd();

        // The click is reported under the asset name "CTA".
        customFormatAd.performClick("CTA");
    }

    public AdItem getAdState() {
        return adState;
    }

    public void refresh() {
        view.attach();
    }

}
