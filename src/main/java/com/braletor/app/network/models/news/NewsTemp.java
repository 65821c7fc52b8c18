/*
 * Carries the minimal identity and display data of one news item, filled by Gson, by
 * NewsFromApi.convertToNewsTemp, or from an Android Parcel. Two static checks decide how an
 * instance may be used. isValidNotification needs a non-empty hash id, tenant and country code
 * that resolve to a known Language and Country. isValidDeeplink needs only an old hash id, which
 * is what fromOldHashId sets.
 */
package com.braletor.app.network.models.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.model2.Country;
import app.model2.Language;

public class NewsTemp implements Parcelable {
    @SerializedName("hash_id")
    private String hashId;

    @SerializedName("old_hash_id")
    private String oldHashId;

    @SerializedName("tenant")
    private String tenant;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Primitive, so a missing key reads as 0. convertToNewsTemp also maps a null API value to 0.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("news_cdn_url")
    private String newsCdnUrl;

    @SerializedName("version")
    private int version;

    public NewsTemp(String hashId, String oldHashId, String tenant, String countryCode, String title, String imageUrl, long createdAt, String newsCdnUrl, int version) {
        this.hashId = hashId;
        this.oldHashId = oldHashId;
        this.tenant = tenant;
        this.countryCode = countryCode;
        this.title = title;
        this.imageUrl = imageUrl;
        this.createdAt = createdAt;
        this.newsCdnUrl = newsCdnUrl;
        this.version = version;
    }

    public NewsTemp() {
    }

    /**
     * Sets only oldHashId. The result passes isValidDeeplink when that id is non-empty, but never
     * isValidNotification, because hashId stays null.
     */
    public static NewsTemp fromOldHashId(String oldHashId) {
        NewsTemp newsTemp = new NewsTemp();
        newsTemp.oldHashId = oldHashId;
        return newsTemp;
    }

    /**
     * Applies the same lookups NewsFromApi.convert uses: tenant as an English language name and
     * country through fromCodeOrNull. Null input returns false.
     */
    public static boolean isValidNotification(NewsTemp newsTemp) {
        if (newsTemp == null
                || TextUtils.isEmpty(newsTemp.hashId)
                || TextUtils.isEmpty(newsTemp.tenant)
                || TextUtils.isEmpty(newsTemp.countryCode)) {
            return false;
        }

        Language language = Language.fromEnglishName(newsTemp.tenant);
        Country country = Country.fromCodeOrNull(newsTemp.countryCode);
        return language != null && country != null;
    }

    public static boolean isValidDeeplink(NewsTemp newsTemp) {
        return newsTemp != null && !TextUtils.isEmpty(newsTemp.oldHashId);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getHashId() {
        return hashId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNewsCdnUrl() {
        return newsCdnUrl;
    }

    public String getOldHashId() {
        return oldHashId;
    }

    public String getTenant() {
        return tenant;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back identically.
     * Reordering either side would shift values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hashId);
        dest.writeString(this.oldHashId);
        dest.writeString(this.tenant);
        dest.writeString(this.countryCode);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.createdAt);
        dest.writeString(this.newsCdnUrl);
        dest.writeInt(this.version);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected NewsTemp(Parcel in) {
        this.hashId = in.readString();
        this.oldHashId = in.readString();
        this.tenant = in.readString();
        this.countryCode = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.createdAt = in.readLong();
        this.newsCdnUrl = in.readString();
        this.version = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<NewsTemp> CREATOR = new Creator<NewsTemp>() {
        @Override
        public NewsTemp createFromParcel(Parcel source) {
            return new NewsTemp(source);
        }

        @Override
        public NewsTemp[] newArray(int size) {
            return new NewsTemp[size];
        }
    };
}
