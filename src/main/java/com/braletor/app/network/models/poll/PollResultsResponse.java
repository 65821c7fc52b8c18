/*
 * Reply to a poll results request: a list of PollResult in the order the server sent them, or null
 * if the key is absent.
 */
package com.braletor.app.network.models.poll;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollResultsResponse {
    @SerializedName("poll_list")
    private List<PollResult> pollList;

    public PollResultsResponse() {
    }

    public PollResultsResponse(List<PollResult> pollList) {
        this.pollList = pollList;
    }

    public List<PollResult> getPollList() {
        return pollList;
    }
}
