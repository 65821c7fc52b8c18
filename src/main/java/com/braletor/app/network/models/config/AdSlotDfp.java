/*
 * Ad slot for Ad Manager native and custom-format ads, identified by a set of template ids.
 * VALID_TEMPLATES lists the five accepted ids, and setDefaults drops any template outside it; when
 * none match it leaves an empty set rather than a default. getAdLoader registers a custom-format
 * listener for each kept template and treats the custom-card template differently depending on
 * whether the ad is shown in a pager. requestAd sends an AdManagerAdRequest, and comparePriority
 * in AdSlot ranks these slots before slots of other kinds.
 */
package com.braletor.app.network.models.config;

import android.content.Context;
import android.text.TextUtils;

import ads.GoogleAdLoader;

import com.google.gson.annotations.SerializedName;

import app.util.Logger;
import app.util.Utilities;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.gson.reflect.TypeToken;
import com.braletor.app.application.InShortsApp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdSlotDfp extends AdSlot {
    public static final String TEMPLATE_IMAGE_AD = "10135696";
    public static final String TEMPLATE_GIF_AD = "11758771";
    public static final String TEMPLATE_VIDEO_AD = "11745512";
    public static final String TEMPLATE_CUSTOM_CARD = "11762823";
    public static final String TEMPLATE_FULLSCREEN_VIDEO_AD = "11801067";
    /**
     * Filled once in the static block and read by isValidTemplate; membership here decides which
     * templates survive setDefaults.
     */
    public static final Set<String> VALID_TEMPLATES;
    private static final String TAG = "AdSlotDfp";
    static {
        VALID_TEMPLATES = new HashSet<>();
        VALID_TEMPLATES.add(TEMPLATE_IMAGE_AD);
        VALID_TEMPLATES.add(TEMPLATE_GIF_AD);
        VALID_TEMPLATES.add(TEMPLATE_VIDEO_AD);
        VALID_TEMPLATES.add(TEMPLATE_CUSTOM_CARD);
        VALID_TEMPLATES.add(TEMPLATE_FULLSCREEN_VIDEO_AD);
    }

    @SerializedName("templates")
    Set<String> templates;

    /**
     * Same contract as in AdSlotAdMob: null for empty JSON or any parsing error, otherwise the
     * valid slots with defaults applied.
     */
    public static List<AdSlotDfp> fromJson(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return AdSlot.getValid((List) InShortsApp.getInstance().getPreferences()
                    .fromJson(json, new TypeToken<List<AdSlotDfp>>() {
                    }.getType()));
        } catch (Exception | IncompatibleClassChangeError ex) {
            Logger.logErrorWithThrowable(TAG, "exception in fromJson", ex);
            return null;
        }
    }

    /**
     * Unlike the AdMob ad-type filter, this adds no fallback: a null set, or one holding only
     * unknown ids, becomes an empty set.
     */
    private static Set<String> getValidTemplates(Set<String> templates) {
        Set<String> validTemplates = new HashSet<>();
        if (!Utilities.isNullOrEmpty(templates)) {
            for (String template : templates) {
                if (isValidTemplate(template)) {
                    validTemplates.add(template);
                }
            }
        }
        return validTemplates;
    }

    /**
     * Returns null both when no slot in the list is valid and on any error.
     */
    public static String toJson(List<AdSlotDfp> adSlots) {
        try {
            List<AdSlotDfp> validList = AdSlot.getValid(adSlots);
            if (Utilities.isNullOrEmpty(validList)) {
                return null;
            }
            return InShortsApp.getInstance().getPreferences().toJson(validList);
        } catch (Exception | IncompatibleClassChangeError ex) {
            Logger.logErrorWithThrowable(TAG, "exception in toJson", ex);
            return null;
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        // templates may be null on slots that never went through setDefaults, so the comparison
        // here is null-safe.
        return Utilities.equalsSafe(this.templates, ((AdSlotDfp) o).templates);
    }

    public AdLoader getAdLoader(Context context, GoogleAdLoader itemStore, boolean startMuted, boolean isShowingInPager) {
        // Video ads start muted or unmuted according to startMuted.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, getPlacementId())
                .withAdListener(new GoogleAdLoader.AdListenerCallback(itemStore))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setReturnUrlsForImageAssets(true)
                        .setRequestMultipleImages(false)
                        .setAdChoicesPlacement(3)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(startMuted).build())
                        .build());
        // Example: templates {TEMPLATE_IMAGE_AD, TEMPLATE_CUSTOM_CARD} with isShowingInPager false
        // registers both, the custom card with a CustomClickListener. With isShowingInPager true,
        // only the image template is registered.
        Set<String> templates = getTemplates();
        boolean isUsingCarousel = false;
        if (!Utilities.isNullOrEmpty(templates)) {
            // isUsingCarousel is true exactly when the custom-card template is present, so any
            // custom-card entry that reaches the second check below always has it set.
            isUsingCarousel = templates.contains(TEMPLATE_CUSTOM_CARD);
            for (String string : templates) {
                boolean isTemplateCustomCard = TEMPLATE_CUSTOM_CARD.equals(string);

                // Custom cards are never requested for ads shown in a pager.
                if (isTemplateCustomCard && isShowingInPager) {
                    continue;
                }
                if (isTemplateCustomCard && isUsingCarousel && !isShowingInPager) {
                    adLoaderBuilder.forCustomFormatAd(string
                            , new GoogleAdLoader.CustomFormatLoadedListener(itemStore)
                            , new GoogleAdLoader.CustomClickListener(itemStore));
                    continue;
                }
                // Every other template gets a load listener and no custom click listener.
                adLoaderBuilder.forCustomFormatAd(string
                        , new GoogleAdLoader.CustomFormatLoadedListener(itemStore)
                        , null);
            }
        }
        return adLoaderBuilder.build();
    }

    /**
     * templates adds nothing when null, matching the null-safe equals.
     */
    public int hashCode() {
        int result = super.hashCode() * 31;
        if (this.templates != null) {
            result += this.templates.hashCode();
        }
        return result;
    }

    public void requestAd(AdLoader adLoader) {
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }

    public void setDefaults() {
        super.setDefaults();
        // After this, templates is never null but may be empty.
        this.templates = getValidTemplates(this.templates);
    }

    private static boolean isValidTemplate(String template) {
        return VALID_TEMPLATES.contains(template);
    }

    public Set<String> getTemplates() {
        return this.templates;
    }
}
