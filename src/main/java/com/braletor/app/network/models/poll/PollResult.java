/*
 * One poll's state as sent by the server; convert turns it into a Badge holding yes and no
 * percentages and counts.
 */
package com.braletor.app.network.models.poll;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.Badge;

public class PollResult {

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("poll_stable")
    private boolean pollStable;

    @SerializedName("poll_answered")
    private boolean pollAnswered;

    @SerializedName("answers")
    private List<PollAnswer> answers;

    /**
     * Index 0 is taken as yes and index 1 as no, so the server's order matters. Extra answers are
     * ignored. A stable poll with fewer than two answers gives EMPTY.
     */
    public Badge convert() {
        // Checked before any list access, so a stable poll never indexes a null or short list. An
        // unstable poll skips the list entirely, even when it is null.
        if (pollStable && (answers == null || answers.size() < 2)) {
            return Badge.EMPTY;
        }

        int yesAnsweredPercent = 0;
        int noAnsweredPercent = 0;
        int yesAnsweredCount = 0;
        int noAnsweredCount = 0;

        // Only a stable poll copies figures; otherwise all four stay 0. For example, answers of
        // (60 percent, 30 votes) then (40 percent, 20 votes) give yes 60 and no 40, with counts 30
        // and 20.
        if(pollStable) {
            yesAnsweredPercent = answers.get(0).getAnsweredPercent();
            noAnsweredPercent = answers.get(1).getAnsweredPercent();
            yesAnsweredCount = answers.get(0).getAnsweredCount();
            noAnsweredCount = answers.get(1).getAnsweredCount();
        }

        // Stamped at conversion time, so each call yields a new time. pollAnswered is not carried
        // into the Badge.
        long timeSavedInMillis = System.currentTimeMillis();
        return new Badge(null, questionId,
                pollStable, yesAnsweredPercent,
                noAnsweredPercent, timeSavedInMillis, yesAnsweredCount, noAnsweredCount);
    }

    public PollResult() {
    }

    public PollResult(String questionId, boolean pollStable, boolean pollAnswered, List<PollAnswer> answers) {
        this.questionId = questionId;
        this.pollStable = pollStable;
        this.pollAnswered = pollAnswered;
        this.answers = answers;
    }

    public List<PollAnswer> getAnswers() {
        return answers;
    }

    public String getQuestionId() {
        return questionId;
    }

    public boolean isPollAnswered() {
        return pollAnswered;
    }

    public boolean isPollStable() {
        return pollStable;
    }

}
