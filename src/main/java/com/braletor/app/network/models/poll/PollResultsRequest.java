/*
 * Request body asking for the results of several polls at once, listed by question id; it is only
 * serialized.
 */
package com.braletor.app.network.models.poll;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollResultsRequest {
    @SerializedName("question_ids")
    private List<String> questionIds;

    public PollResultsRequest() {
    }

    public PollResultsRequest(List<String> questionIds) {
        this.questionIds = questionIds;
    }
}
