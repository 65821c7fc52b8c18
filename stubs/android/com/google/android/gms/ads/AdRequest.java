// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which no registry here
// serves. Ad serving is not rebuilt: a request carries the key/value pairs (custom targeting) from
// which the stand-in AdLoader builds the ad it hands back.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, String> values;

    protected AdRequest(Builder builder) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(builder.values));
    }

    /** The request's key/value pairs, in the order they were added. */
    public Map<String, String> getValues() {
        return values;
    }

    public static class Builder {
        protected final Map<String, String> values = new LinkedHashMap<>();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
