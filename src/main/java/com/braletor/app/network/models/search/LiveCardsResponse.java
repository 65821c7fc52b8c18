/*
 * Wraps the list of live-card entries from a JSON reply and converts it into LiveCard models
 * sorted by rank.
 */
package com.braletor.app.network.models.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.LiveCard;

public class LiveCardsResponse {

    @SerializedName("card_details")
    private List<LiveCardData> cardDetails;

    public LiveCardsResponse() {
    }

    public LiveCardsResponse(List<LiveCardData> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public List<LiveCardData> getCardDetails() {
        return cardDetails;
    }

    public List<LiveCard> convert() {
        List<LiveCard> cards = new ArrayList<>();
        // A reply without card_details yields an empty, mutable list rather than null.
        if (cardDetails == null) {
            return cards;
        }

        for (LiveCardData cardData : cardDetails) {
            // Skips null entries and entries whose convert() returns null, so the result may be
            // shorter than the input.
            LiveCard card = cardData != null ? cardData.convert() : null;
            if (card != null) {
                cards.add(card);
            }
        }
        if (!cards.isEmpty()) {
            // Sorts ascending by rank, so ranks 3, 1, 2 come out as 1, 2, 3. Equal ranks keep
            // their input order because Collections.sort is stable.
            Collections.sort(cards, (o1, o2) -> Integer.compare(o1.getRank(), o2.getRank()));
        }
        return cards;
    }
}
