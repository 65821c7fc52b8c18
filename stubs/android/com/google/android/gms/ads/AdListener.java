// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which no registry here
// serves: what the stand-in AdLoader and its ads report to the app.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
