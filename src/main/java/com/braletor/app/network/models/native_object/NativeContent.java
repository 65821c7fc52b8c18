package com.braletor.app.network.models.native_object;

import c6.c_2;

public class NativeContent {

    static final String TYPE_IMAGE_VIEW = "IMAGE";
    static final String TYPE_TEXT_VIEW = "TEXT";
    static final String TYPE_VIDEO_VIEW = "VIDEO";

    @c_2("type")
    public String type;

    @c_2("property_map")
    public ContentProperty propertyMap;

    public NativeContent() {
    }

    /**
     * The match is case-sensitive and null-safe. A null or unknown type makes all three checks
     * false.
     */
    public boolean isImageView() {
        return TYPE_IMAGE_VIEW.equals(type);
    }

    public boolean isTextView() {
        return TYPE_TEXT_VIEW.equals(type);
    }

    public boolean isVideoView() {
        return TYPE_VIDEO_VIEW.equals(type);
    }

    /**
     * Any of the three properties may be null, and nothing here ties them to the type.
     */
    public static class ContentProperty {

        @c_2("TEXT_VALUE")
        public String textValue;

        @c_2("IMAGE_SRC")
        public String imageSource;

        @c_2("VIDEO_SRC")
        public String videoSource;

        public ContentProperty() {
        }
    }
}
