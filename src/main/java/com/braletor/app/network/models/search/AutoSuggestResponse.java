/*
 * Holds an auto-suggest reply that Gson fills from JSON: a list of suggested entities, each with a
 * text and a numeric score.
 */
package com.braletor.app.network.models.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoSuggestResponse {

    @SerializedName("suggested_entities")
    private List<AutoSuggest> suggestedEntities;

    public AutoSuggestResponse() {
    }

    public AutoSuggestResponse(List<AutoSuggest> suggestedEntities) {
        this.suggestedEntities = suggestedEntities;
    }

    public List<AutoSuggest> getSuggestedEntities() {
        // Returns the list as Gson set it, which is null when the reply has no suggested_entities
        // key.
        return suggestedEntities;
    }

    /**
     * AutoSuggest is an inner class rather than a static one, so each instance belongs to an
     * enclosing AutoSuggestResponse; its public fields can be read directly or through the
     * getters.
     */
    public class AutoSuggest{

        @SerializedName("text")
        public String text;

        @SerializedName("score")
        public double score;

        public AutoSuggest() {
        }

        public AutoSuggest(String text,double score){
            this.text = text;
            this.score = score;
        }

        public double getScore() {
            return score;
        }

        public String getText() {
            return text;
        }
    }
}
