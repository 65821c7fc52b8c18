/*
 * Gson model for the bucketing reply. Its fields are boxed, so a key missing from the JSON stays
 * null and callers can tell an absent ratio, navbar or immersive value from 0 or false.
 */
package com.braletor.app.network.models.bucketing;

import com.google.gson.annotations.SerializedName;

public class BucketingResponse {

    @SerializedName("bucket")
    private String bucket;

    @SerializedName("ratio")
    private Float ratio;

    @SerializedName("navbar")
    private Boolean navbar;

    @SerializedName("immersive")
    private Boolean immersive;

    public String getBucket() {
        return bucket;
    }

    public Float getRatio() {
        return ratio;
    }

    public Boolean getNavbar() {
        return navbar;
    }

    public Boolean getImmersive() {
        return immersive;
    }

}
