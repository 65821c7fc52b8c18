// Stand-in for Google Mobile Ads' legacy NativeAdOptions (com.google.android.gms.ads.formats),
// which no registry here serves: the options a native ad request is built with. The stand-in
// loader loads no images, so they change nothing and are not kept.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final int ORIENTATION_PORTRAIT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setImageOrientation(int imageOrientation) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
