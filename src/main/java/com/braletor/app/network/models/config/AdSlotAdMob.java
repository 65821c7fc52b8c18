/*
 * Ad slot for native ads loaded through AdMob, adding a set of supported ad types. fromJson and
 * toJson both pass lists through AdSlot.getValid, so they parse and serialise only valid slots
 * with defaults applied. Both return null on empty input, an empty result, or any exception or
 * IncompatibleClassChangeError. setDefaults reduces supportedAdTypes to INSTALL and CONTENT and
 * falls back to both when none are left.
 */
package com.braletor.app.network.models.config;

import android.content.Context;
import android.text.TextUtils;

import ads.GoogleAdLoader;

import com.google.gson.annotations.SerializedName;

import app.util.Logger;
import app.util.Utilities;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.gson.reflect.TypeToken;
import com.braletor.app.application.InShortsApp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdSlotAdMob extends AdSlot {
    private static final String TAG = "AdSlotAdMob";
    @SerializedName("supported_ad_types")
    private Set<String> supportedAdTypes;

    public static List<AdSlotAdMob> fromJson(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // The TypeToken keeps the element type, so fromJson on the preferences object builds
            // AdSlotAdMob elements; the raw List cast then feeds them to getValid.
            return AdSlot.getValid((List) InShortsApp.getInstance().getPreferences()
                    .fromJson(json, new TypeToken<List<AdSlotAdMob>>() {
                    }.getType()));
        } catch (Exception | IncompatibleClassChangeError ex) {
            Logger.logErrorWithThrowable(TAG, "exception in fromJson", ex);
            return null;
        }
    }

    /**
     * Keeps only the two known types. For example, {"CONTENT", "VIDEO"} gives {"CONTENT"}, while a
     * null, empty or {"VIDEO"} set gives {"INSTALL", "CONTENT"}. The result is always a new,
     * non-empty set.
     */
    private static Set<String> getValidAdTypesOrDefault(Set<String> adTypes) {
        Set<String> validAdTypes = new HashSet<>();
        if (!Utilities.isNullOrEmpty(adTypes)) {
            for (String adType : adTypes) {
                if (isValidAdType(adType)) {
                    validAdTypes.add(adType);
                }
            }
        }
        if (validAdTypes.isEmpty()) {
            validAdTypes.add(AD_TYPE_INSTALL);
            validAdTypes.add(AD_TYPE_CONTENT);
        }
        return validAdTypes;
    }

    public static String toJson(List<AdSlotAdMob> adSlots) {
        try {
            // Serialising through getValid drops expired or incomplete slots, so the JSON written
            // out holds only slots that were valid at write time.
            List<AdSlotAdMob> validList = AdSlot.getValid(adSlots);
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
        // supportedAdTypes is non-null once setDefaults has run, which this comparison relies on.
        return this.supportedAdTypes.equals(((AdSlotAdMob) o).supportedAdTypes);
    }

    public AdLoader getAdLoader(Context context, GoogleAdLoader itemStore, boolean startMuted, boolean isShowingInPager) {
        // The listener wraps the given GoogleAdLoader so load callbacks reach it; requestAd then
        // loads with a plain AdRequest.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, getPlacementId()).withAdListener(new GoogleAdLoader.AdListenerCallback(itemStore)).withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(1).setReturnUrlsForImageAssets(true).setRequestMultipleImages(false).setAdChoicesPlacement(3).build());
        getSupportedAdTypes();
        return adLoaderBuilder.build();
    }

    /**
     * Like equals, this expects supportedAdTypes to be non-null.
     */
    public int hashCode() {
        return (super.hashCode() * 31) + this.supportedAdTypes.hashCode();
    }

    public void requestAd(AdLoader adLoader) {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void setDefaults() {
        // The base defaults run first, then the ad types are replaced by the filtered set.
        super.setDefaults();
        this.supportedAdTypes = getValidAdTypesOrDefault(this.supportedAdTypes);
    }

    private static boolean isValidAdType(String adType) {
        return !TextUtils.isEmpty(adType) && (AD_TYPE_INSTALL.equals(adType) || AD_TYPE_CONTENT.equals(adType));
    }

    public Set<String> getSupportedAdTypes() {
        return this.supportedAdTypes;
    }
}
