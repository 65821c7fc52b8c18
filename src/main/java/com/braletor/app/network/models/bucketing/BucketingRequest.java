package com.braletor.app.network.models.bucketing;

import c6.c_2;

public class BucketingRequest {

    @c_2("device")
    private String device;

    @c_2("android_sdk_version")
    private int androidSdkVersion;

    @c_2("screen_width_px")
    private int screenWidthPx;

    @c_2("screen_height_px")
    private int screenHeightPx;

    @c_2("screen_size_in")
    private float screenSizeIn;
    @c_2("bucket")
    private String bucket;
    @c_2("ratio")
    private float ratio;
    @c_2("navbar")
    private boolean navbar;
    @c_2("immersive")
    private boolean immersive;

    /**
     * This leaves the strings null, the numbers 0 and the flags false.
     */
    public BucketingRequest() {

    }

    /**
     * Arguments map to fields in the same order. Several neighbouring ints, floats and booleans
     * share a type, so swapped arguments still compile.
     */
    public BucketingRequest(String deviceModel, int androidSdkVersion, int screenWidth, int screenHeight, float screenSize, String bucket, float ratio, boolean hasNavbar, boolean immersive) {
        this.device = deviceModel;
        this.androidSdkVersion = androidSdkVersion;
        this.screenWidthPx = screenWidth;
        this.screenHeightPx = screenHeight;
        this.screenSizeIn = screenSize;
        this.bucket = bucket;
        this.ratio = ratio;
        this.navbar = hasNavbar;
        this.immersive = immersive;
    }
}
