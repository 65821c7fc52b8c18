// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads), which no registry here
// serves. Ad serving is not rebuilt and no network is used: loadAd fills a request only from the
// creative booked on its ad unit with setCreative (what the ad server would have booked on it; none
// by default, and tests book their own). An unbooked unit, or a loader with no format registered,
// gets a no-fill error (code 3), as an ad server with nothing to serve answers. A booked creative,
// with the request's key/value pairs over it (its text assets), goes on the main thread to the
// listener registered for its format: the format named by the "format" value when registered, else
// the first registered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdLoader {
    public static final String FORMAT_KEY = "format";
    private static final Map<String, Map<String, String>> CREATIVES = new HashMap<>();

    private final String adUnitId;
    private final Context context;
    private final AdListener adListener;
    private final Map<String, NativeCustomFormatAd.OnCustomFormatAdLoadedListener> formatListeners;
    private final Map<String, NativeCustomFormatAd.OnCustomClickListener> clickListeners;
    private final Map<String, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener> templateListeners;
    private final Map<String, NativeCustomTemplateAd.OnCustomClickListener> templateClickListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.adListener = builder.adListener;
        this.formatListeners = new LinkedHashMap<>(builder.formatListeners);
        this.clickListeners = new LinkedHashMap<>(builder.clickListeners);
        this.templateListeners = new LinkedHashMap<>(builder.templateListeners);
        this.templateClickListeners = new LinkedHashMap<>(builder.templateClickListeners);
    }

    /** Sets the text assets that loads for this ad unit get; null takes the creative away. */
    public static synchronized void setCreative(String adUnitId, Map<String, String> assets) {
        if (assets == null) {
            CREATIVES.remove(adUnitId);
        } else {
            CREATIVES.put(adUnitId, new LinkedHashMap<>(assets));
        }
    }

    public void loadAd(AdRequest request) {
        Map<String, String> booked;
        synchronized (AdLoader.class) {
            booked = CREATIVES.get(adUnitId);
        }
        Map<String, String> values = booked == null ? null : new LinkedHashMap<>(booked);
        if (values != null) {
            values.putAll(request.getValues());
        }
        mainHandler.post(() -> deliver(values));
    }

    private void deliver(Map<String, String> values) {
        String format = values == null ? null : values.get(FORMAT_KEY);
        if (values != null && !formatListeners.isEmpty()) {
            String id = formatListeners.containsKey(format) ? format : formatListeners.keySet().iterator().next();
            NativeCustomFormatAd ad = new NativeCustomFormatAd(id, values, context, adListener, clickListeners.get(id));
            formatListeners.get(id).onCustomFormatAdLoaded(ad);
        } else if (values != null && !templateListeners.isEmpty()) {
            String id = templateListeners.containsKey(format) ? format : templateListeners.keySet().iterator().next();
            NativeCustomTemplateAd ad = new NativeCustomTemplateAd(id, values, adListener, templateClickListeners.get(id));
            templateListeners.get(id).onCustomTemplateAdLoaded(ad);
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", LoadAdError.DOMAIN));
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;
        private final Map<String, NativeCustomFormatAd.OnCustomFormatAdLoadedListener> formatListeners = new LinkedHashMap<>();
        private final Map<String, NativeCustomFormatAd.OnCustomClickListener> clickListeners = new LinkedHashMap<>();
        private final Map<String, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener> templateListeners = new LinkedHashMap<>();
        private final Map<String, NativeCustomTemplateAd.OnCustomClickListener> templateClickListeners = new LinkedHashMap<>();

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.formats.NativeAdOptions options) {
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) {
            return this;
        }

        public Builder forCustomFormatAd(String customFormatId,
                NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                NativeCustomFormatAd.OnCustomClickListener clickListener) {
            formatListeners.put(customFormatId, loadedListener);
            if (clickListener != null) {
                clickListeners.put(customFormatId, clickListener);
            }
            return this;
        }

        public Builder forCustomTemplateAd(String templateId,
                NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener,
                NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            templateListeners.put(templateId, loadedListener);
            if (clickListener != null) {
                templateClickListeners.put(templateId, clickListener);
            }
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
