/*
 * Gson model of one poll choice pairing a tag with its label; NewsFromApi.convert reads only the
 * first two options into a Subscription.
 */
package com.braletor.app.network.models.news;

import com.google.gson.annotations.SerializedName;

public class PollOption {

    @SerializedName("tag")
    private String tag;

    @SerializedName("label")
    private String label;

    public PollOption() {
    }

    public PollOption(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }
}
