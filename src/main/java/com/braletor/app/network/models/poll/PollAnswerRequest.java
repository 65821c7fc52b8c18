/*
 * Request body that sends the option chosen for one poll question. It has no getters, so its
 * fields are read only when serialized.
 */
package com.braletor.app.network.models.poll;

import com.google.gson.annotations.SerializedName;

public class PollAnswerRequest {

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("option")
    private String option;

    public PollAnswerRequest() {
    }

    public PollAnswerRequest(String questionId, String option) {
        this.questionId = questionId;
        this.option = option;
    }

}
