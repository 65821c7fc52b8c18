/*
 * One answer option of a poll result, with its tag, its share of responses in percent and its raw
 * response count.
 */
package com.braletor.app.network.models.poll;

import com.google.gson.annotations.SerializedName;

public class PollAnswer {

    @SerializedName("tag")
    private String tag;

    /**
     * Primitive ints, so absent keys read as 0 here and in answeredCount.
     */
    @SerializedName("answered_percent")
    private int answeredPercent;

    @SerializedName("answered_count")
    private int answeredCount;

    public PollAnswer() {
    }

    public PollAnswer(String tag, int answeredPercent, int answeredCount) {
        this.tag = tag;
        this.answeredPercent = answeredPercent;
        this.answeredCount = answeredCount;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public int getAnsweredPercent() {
        return answeredPercent;
    }

    public String getTag() {
        return tag;
    }

}
