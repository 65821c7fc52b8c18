/*
 * Ad backed by a native custom-format ad, whose fields are read as named text assets. Every asset
 * getter goes through getText, then textOfAd, then textOf. So a missing ad or a missing asset
 * yields null rather than an exception. Flag getters treat only the exact text "1" as true.
 * Display position and type are parsed by CustomImageView.
 */
package ads.model;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.braletor.app.network.models.config.AdSlotDfp;
import com.braletor.app.ui.customView.CustomImageView;

import app.util.StringUtils;

public class CustomFormatAd extends AdItem {

    private NativeCustomFormatAd nativeAd;

    public CustomFormatAd(AdSlotDfp slot, long requestedAt, long loadedAt, boolean visible, int position, NativeCustomFormatAd nativeCustomFormatAd) {
        super(slot, requestedAt, loadedAt, visible, position);
        this.nativeAd = nativeCustomFormatAd;
    }

    /**
     * Null-safe lookup that returns null when the ad is null, otherwise the asset text passed
     * through StringUtils.toStringOrNull.
     */
    public static String textOf(NativeCustomFormatAd nativeAd, String key){
        return nativeAd == null ? null : StringUtils.toStringOrNull(nativeAd.getText(key));
    }

    /**
     * Null-safe for the wrapper too, so callers holding a possibly-null CustomFormatAd can read a
     * key in one call.
     */
    public static String textOfAd(CustomFormatAd ad, String key){
        return ad == null ? null : textOf(ad.getNativeAd(), key);
    }

    /**
     * Only an exact "1" enables it; "true", "yes", null or an absent key all give false.
     */
    public boolean shouldConsumeVerticalTouches() {
        return "1".equals(getText("WebViewConsumeVerticalTouches"));
    }

    public String getWebViewLinkHandler() {
        return getText("WebViewLinkHandler");
    }

    public NativeCustomFormatAd getNativeAd() {
        return nativeAd;
    }

    public String getBottomImage() {
        return getText("BottomImage");
    }

    public String getCta() {
        return getText("CTA");
    }

    public String getCtaBackgroundColor() {
        return getText("CTABackgroundColor");
    }

    public String getCampaign() {
        return getText("Campaign");
    }

    public String getClickThroughUrl() {
        return getText("ClickThroughUrl");
    }

    public String getCustomCardUrl() {
        return getText("CustomCardURL");
    }

    public String getDeeplink() {
        return getText("Deeplink");
    }

    /**
     * The raw text goes to CustomImageView.parseDisplayPosition, which decides how an absent or
     * malformed value is handled.
     */
    public float getDisplayPosition() {
        return CustomImageView.parseDisplayPosition(getText("DisplayPosition"));
    }

    public int getDisplayType() {
        return CustomImageView.parseDisplayType(getText("DisplayType"));
    }

    public String getGifImage() {
        return getText("GifImage");
    }

    public String getImage() {
        return getText("Image");
    }

    public boolean isShowVideoBackgroundImage() {
        return "1".equals(getText("ShowVideoBackgroundImage"));
    }

    public String getCustomFormatId() {
        return nativeAd.getCustomFormatId();
    }

    /**
     * Routes through the static helper, so a null nativeAd returns null instead of throwing.
     */
    public String getText(String key) {
        return textOfAd(this, key);
    }

    public String getVideoBackgroundImage() {
        return getText("VideoBackgroundImage");
    }

    public boolean shouldConsumeHorizontalTouches() {
        return "1".equals(getText("WebViewConsumeHorizontalTouches"));
    }

    public boolean shouldConsumeTouches() {
        return "1".equals(getText("WebViewConsumeTouches"));
    }
}
