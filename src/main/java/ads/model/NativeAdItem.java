/*
 * Ad entry that exposes a native ad; its protected constructor starts with null slot, zero
 * timestamps, hidden, position 0.
 */
package ads.model;

import com.google.android.gms.ads.formats.NativeAd;

public class NativeAdItem extends AdItem {

    private NativeAd nativeAd;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    protected NativeAdItem() {
        super(null, 0, 0, false, 0);
    }
}
