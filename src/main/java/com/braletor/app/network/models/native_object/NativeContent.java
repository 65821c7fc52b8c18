/*
 * Gson-mapped content element whose type string selects an image, text or video view, with the
 * matching text or media source held in the nested ContentProperty.
 */
package com.braletor.app.network.models.native_object;

import com.google.gson.annotations.SerializedName;

public class NativeContent {

    static final String TYPE_IMAGE_VIEW = "IMAGE";
    static final String TYPE_TEXT_VIEW = "TEXT";
    static final String TYPE_VIDEO_VIEW = "VIDEO";

    @SerializedName("type")
    public String type;

    @SerializedName("property_map")
    public ContentProperty propertyMap;

    public NativeContent() {
    }

    /**
     * Each check calls equals on the constant, so a null type returns false instead of throwing;
     * the match is case-sensitive.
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
     * Holds the three properties under upper-case JSON keys; nothing in this class ties which one
     * is filled to the outer type.
     */
    public static class ContentProperty {

        @SerializedName("TEXT_VALUE")
        public String textValue;

        @SerializedName("IMAGE_SRC")
        public String imageSource;

        @SerializedName("VIDEO_SRC")
        public String videoSource;

        public ContentProperty() {
        }
    }
}
