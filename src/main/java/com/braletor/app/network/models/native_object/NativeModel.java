/*
 * Gson-mapped descriptor for a native item. It holds identifiers, author and title, a Long publish
 * time, banner and logo assets, web and repository links, vendor and tenant strings, and an array
 * of NativeContent elements that form its body.
 */
package com.braletor.app.network.models.native_object;

import com.google.gson.annotations.SerializedName;

public class NativeModel {

    @SerializedName("id")
    public String id;

    @SerializedName("hash_id")
    public String hashId;

    @SerializedName("author")
    public String author;

    @SerializedName("title")
    public String title;

    @SerializedName("published_at")
    public Long publishedAt;

    @SerializedName("state")
    public String state;

    @SerializedName("banner_image_url")
    public String bannerImageUrl;

    @SerializedName("logo_image_url")
    public String logoImageUrl;

    @SerializedName("logo_image_background")
    public String logoImageBackground;

    @SerializedName("web_link")
    public String webLink;

    @SerializedName("repo_link")
    public String repoLink;

    @SerializedName("vendor")
    public String vendor;

    @SerializedName("tenant")
    public String tenant;

    /**
     * The array stays null when the content key is absent, so callers must check before iterating;
     * element order follows the JSON array.
     */
    @SerializedName("content")
    public NativeContent[] nativeContents;

    public NativeModel() {
    }
}
