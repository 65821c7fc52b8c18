/*
 * Maps one live-card entry from a JSON reply and turns it into the app's LiveCard model. Gson
 * fills the private fields through their serialized names. convert() then checks them and builds a
 * LiveCard only for entries that pass every check. Otherwise it returns null, so a list converter
 * such as LiveCardsResponse can skip the entry.
 */
package com.braletor.app.network.models.search;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.model.LiveCard;

import app.model2.Language;

public class LiveCardData {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("day_image_url")
    private String dayImageUrl;

    @SerializedName("night_image_url")
    private String nightImageUrl;

    /**
     * The four image sizes are primitive ints, so a size missing from the JSON reads as 0, which
     * convert() rejects.
     */
    @SerializedName("day_image_height")
    private int dayImageHeight;

    @SerializedName("day_image_width")
    private int dayImageWidth;

    @SerializedName("night_image_height")
    private int nightImageHeight;

    @SerializedName("night_image_width")
    private int nightImageWidth;

    /**
     * LiveCardsResponse uses rank to order the converted cards, lowest first.
     */
    @SerializedName("rank")
    private int rank;

    /**
     * tenant holds a language's English name, which convert() resolves with
     * Language.fromEnglishName.
     */
    @SerializedName("tenant")
    private String tenant;

    public LiveCardData() {
    }

    public LiveCardData(String id, String name, String type, String dayImageUrl, String nightImageUrl, int dayImageHeight, int dayImageWidth, int nightImageHeight, int nightImageWidth, int rank, String tenant) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.dayImageUrl = dayImageUrl;
        this.nightImageUrl = nightImageUrl;
        this.dayImageHeight = dayImageHeight;
        this.dayImageWidth = dayImageWidth;
        this.nightImageHeight = nightImageHeight;
        this.nightImageWidth = nightImageWidth;
        this.rank = rank;
        this.tenant = tenant;
    }

    public int getDayImageHeight() {
        return dayImageHeight;
    }

    public String getDayImageUrl() {
        return dayImageUrl;
    }

    public int getDayImageWidth() {
        return dayImageWidth;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNightImageHeight() {
        return nightImageHeight;
    }

    public String getNightImageUrl() {
        return nightImageUrl;
    }

    public int getNightImageWidth() {
        return nightImageWidth;
    }

    public int getRank() {
        return rank;
    }

    public String getTenant() {
        return tenant;
    }

    public String getType() {
        return type;
    }

    public LiveCard convert() {
        // Rejects the entry when the id is empty, when the type is anything but LIVE_CARD_NATIVE,
        // when either image URL is empty, or when any of the four sizes is zero or negative. For
        // example, a day height of 0 returns null even if everything else is set.
        if (TextUtils.isEmpty(id) ||
                !"LIVE_CARD_NATIVE".equals(type) ||
                TextUtils.isEmpty(dayImageUrl) ||
                TextUtils.isEmpty(nightImageUrl) ||
                dayImageHeight <= 0 || dayImageWidth <= 0 || nightImageHeight <= 0 || nightImageWidth <= 0) {
            return null;
        }

        // A tenant that Language.fromEnglishName does not match gives null, and the card is
        // dropped the same way as a failed check.
        Language language = Language.fromEnglishName(getTenant());
        if (language == null) {
            return null;
        }
        // The first argument is passed as null, and the language is stored by its code rather than
        // by the tenant name.
        return new LiveCard(null, id, language.getCode(), type, name,
                dayImageUrl, nightImageUrl, dayImageHeight, dayImageWidth, nightImageHeight, nightImageWidth, rank);
    }
}
