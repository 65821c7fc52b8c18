// Stand-in for Google Mobile Ads' VideoOptions (com.google.android.gms.ads), which no registry
// here serves: how video ads start. The stand-in plays no video, so it keeps nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
