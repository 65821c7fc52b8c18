// Stand-in for Google Mobile Ads' NativeCustomFormatAd (com.google.android.gms.ads.nativead), which
// no registry here serves. Ad serving is not rebuilt: the stand-in AdLoader makes one from the
// request's key/value pairs, which become its text assets; a pair named ASSET_NAME_VIDEO gives it
// video content (a plain view, no playback), and one named CLICK_THROUGH_URL its landing page, which
// a click opens, as the SDK does, when the app registered no custom click listener. Impressions and
// clicks are counted and reported to the app's listeners, and no tracking URL is called.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NativeCustomFormatAd {
    public static final String ASSET_NAME_VIDEO = "_videoMediaView";
    public static final String CLICK_THROUGH_URL = "_clickThroughUrl";

    private final String customFormatId;
    private final Map<String, String> assets;
    private final Context context;
    private final AdListener adListener;
    private final OnCustomClickListener clickListener;
    private final VideoController videoController;
    private View videoMediaView;
    private int impressions;
    private int clicks;

    public NativeCustomFormatAd(String customFormatId, Map<String, String> assets, Context context,
            AdListener adListener, OnCustomClickListener clickListener) {
        this.customFormatId = customFormatId;
        this.assets = Collections.unmodifiableMap(new LinkedHashMap<>(assets));
        this.context = context;
        this.adListener = adListener;
        this.clickListener = clickListener;
        this.videoController = new VideoController(assets.containsKey(ASSET_NAME_VIDEO));
    }

    public CharSequence getText(String assetName) {
        return assets.get(assetName);
    }

    public String getCustomFormatId() {
        return customFormatId;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** The view the video shows in, or null when the ad has no video. */
    public View getVideoMediaView() {
        if (!videoController.hasVideoContent()) {
            return null;
        }
        if (videoMediaView == null) {
            videoMediaView = new FrameLayout(context);
        }
        return videoMediaView;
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
        } else if (assets.containsKey(CLICK_THROUGH_URL)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(assets.get(CLICK_THROUGH_URL)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public int getImpressionCount() {
        return impressions;
    }

    public int getClickCount() {
        return clicks;
    }

    public interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    public interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
