package com.braletor.app.network.models.bucketing;

import c6.c_2;

/**
 * The wrapper types let absent values stay null. Callers must null-check before unboxing.
 */
public class BucketingResponse {

    @c_2("bucket")
    private String bucket;

    @c_2("ratio")
    private Float ratio;

    @c_2("navbar")
    private Boolean navbar;

    @c_2("immersive")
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
