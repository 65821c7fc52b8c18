/*
 * Holds the AdItem behind a video ad card and forwards the card's clicks to the native ad. The
 * FullPageAdsManager in helper is injected from the application component during construction.
 */
package app.cards;

import ads.FullPageAdsManager;
import ads.model.CustomFormatAd;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import feed.AdItem;

public class DfpVideoPresenter extends CardViewModel<DfpVideoView> {
    FullPageAdsManager helper;

    AdItem adProvider;

    public DfpVideoPresenter(DfpVideoView view, BaseFeedActivity activity) {
        super(view, activity);
        InShortsApp.getInstance().getAppComponent().injectDfpVideoPresenter(this);
    }

    /**
     * Marks the ad clickable with the manager first, then reports a click on the named asset.
     * helper must already be injected.
     */
    public void onBottomImageClicked() {
        CustomFormatAd ad = (CustomFormatAd) adProvider.getAd();
        helper.setCurrentAdClickable(ad);
        ad.getNativeAd().performClick("BottomImage");
    }

    public void onCtaClicked() {
        CustomFormatAd ad = (CustomFormatAd) adProvider.getAd();
        helper.setCurrentAdClickable(ad);
        ad.getNativeAd().performClick("CTA");
    }

    public AdItem getAdProvider() {
        return adProvider;
    }

    public void onDetach2() {
        view.attach();
    }
}
