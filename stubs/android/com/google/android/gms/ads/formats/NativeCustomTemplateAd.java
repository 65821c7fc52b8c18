// Stand-in for Google Mobile Ads' legacy NativeCustomTemplateAd
// (com.google.android.gms.ads.formats), which no registry here serves. Ad serving is not rebuilt:
// the stand-in AdLoader makes one from the request's key/value pairs, which become its text
// assets. Impressions and clicks are counted and clicks reported to the app's listeners; no
// tracking URL is called.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NativeCustomTemplateAd {
    private final String customTemplateId;
    private final Map<String, String> assets;
    private final AdListener adListener;
    private final OnCustomClickListener clickListener;
    private int impressions;
    private int clicks;

    public NativeCustomTemplateAd(String customTemplateId, Map<String, String> assets, AdListener adListener,
            OnCustomClickListener clickListener) {
        this.customTemplateId = customTemplateId;
        this.assets = Collections.unmodifiableMap(new LinkedHashMap<>(assets));
        this.adListener = adListener;
        this.clickListener = clickListener;
    }

    public CharSequence getText(String assetName) {
        return assets.get(assetName);
    }

    public String getCustomTemplateId() {
        return customTemplateId;
    }

    public void recordImpression() {
        impressions++;
    }

    public void performClick(String assetName) {
        clicks++;
        if (adListener != null) {
            adListener.onAdClicked();
        }
        if (clickListener != null) {
            clickListener.onCustomClick(this, assetName);
        }
    }

    public int getImpressionCount() {
        return impressions;
    }

    public int getClickCount() {
        return clicks;
    }

    public interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    public interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
