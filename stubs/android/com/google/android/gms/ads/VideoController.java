// Stand-in for Google Mobile Ads' VideoController (com.google.android.gms.ads), which no registry
// here serves: whether the loaded ad has a video asset. No video is played.
package com.google.android.gms.ads;

public final class VideoController {
    private final boolean hasVideoContent;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }
}
