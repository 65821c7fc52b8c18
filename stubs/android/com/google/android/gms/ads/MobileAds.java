// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads), which no registry here
// serves. Ad serving is not rebuilt: initialising only marks the SDK ready.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
