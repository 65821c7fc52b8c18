/*
 * Gson request body describing a device and its screen. It carries the device model, SDK level,
 * pixel width and height, screen size and the bucket, ratio, navbar and immersive values. Each
 * field is written under the snake_case key named in its annotation.
 */
package com.braletor.app.network.models.bucketing;

import com.google.gson.annotations.SerializedName;

public class BucketingRequest {

    @SerializedName("device")
    private String device;

    @SerializedName("android_sdk_version")
    private int androidSdkVersion;

    @SerializedName("screen_width_px")
    private int screenWidthPx;

    @SerializedName("screen_height_px")
    private int screenHeightPx;

    @SerializedName("screen_size_in")
    private float screenSizeIn;
    @SerializedName("bucket")
    private String bucket;
    @SerializedName("ratio")
    private float ratio;
    @SerializedName("navbar")
    private boolean navbar;
    @SerializedName("immersive")
    private boolean immersive;

    /**
     * Gives Gson a no-argument constructor to use when it builds instances.
     */
    public BucketingRequest() {

    }

    /**
     * Arguments map one-to-one onto fields: screenWidth and screenHeight go to the _px keys, and
     * screenSize goes to screen_size_in.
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
