/*
 * Full description of a relevancy tag as the server sends it: its tag string, label, question
 * text, options, tenant, version, preference and sync time. TagResponse and TagSearchResponse both
 * return lists of it.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelevancyTagDto {

    @SerializedName("tag")
    public String tag;

    @SerializedName("label")
    public String label;

    @SerializedName("question")
    public String question;

    /**
     * Null when absent; otherwise the options keep the server's order.
     */
    @SerializedName("options")
    public List<Option> options;

    @SerializedName("tenant")
    public String tenant;

    /**
     * Integer and Long wrappers, here and in syncTime, so absent keys give null rather than 0, and
     * unboxing them unchecked throws NullPointerException.
     */
    @SerializedName("version")
    public Integer version;

    @SerializedName("preference")
    public String preference;

    @SerializedName("sync_time")
    public Long syncTime;

    /**
     * Takes the eight values in field order.
     */
    public RelevancyTagDto(String tag, String label, String question, List<Option> options, String tenant, Integer version, String preference, Long syncTime) {
        this.tag = tag;
        this.label = label;
        this.question = question;
        this.options = options;
        this.tenant = tenant;
        this.version = version;
        this.preference = preference;
        this.syncTime = syncTime;
    }

    public String getLabel() {
        return label;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getPreference() {
        return preference;
    }

    public String getQuestion() {
        return question;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTenant() {
        return tenant;
    }

    public Integer getVersion() {
        return version;
    }

}
