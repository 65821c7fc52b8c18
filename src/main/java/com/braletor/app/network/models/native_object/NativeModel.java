package com.braletor.app.network.models.native_object;

import c6.c_2;

public class NativeModel {

    @c_2("id")
    public String id;

    @c_2("hash_id")
    public String hashId;

    @c_2("author")
    public String author;

    @c_2("title")
    public String title;

    /**
     * A boxed Long, so it is null when absent.
     */
    @c_2("published_at")
    public Long publishedAt;

    @c_2("state")
    public String state;

    @c_2("banner_image_url")
    public String bannerImageUrl;

    @c_2("logo_image_url")
    public String logoImageUrl;

    @c_2("logo_image_background")
    public String logoImageBackground;

    @c_2("web_link")
    public String webLink;

    @c_2("repo_link")
    public String repoLink;

    @c_2("vendor")
    public String vendor;

    @c_2("tenant")
    public String tenant;

    /**
     * This may be null, so check it before iterating.
     */
    @c_2("content")
    public NativeContent[] nativeContents;

    public NativeModel() {
    }
}
