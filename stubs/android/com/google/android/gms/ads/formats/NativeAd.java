// Stand-in for Google Mobile Ads' legacy NativeAd (com.google.android.gms.ads.formats), which no
// registry here serves: only the type the app's ad item holds; the stand-in loader makes none.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
