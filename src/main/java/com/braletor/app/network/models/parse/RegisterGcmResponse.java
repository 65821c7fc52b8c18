/*
 * Reply to a device registration: an object id, channel names to subscribe to and to unsubscribe
 * from, and a flag about refreshing the token.
 */
package com.braletor.app.network.models.parse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterGcmResponse {

    @SerializedName("object_id")
    private String objectId;

    /**
     * Null, not empty, when the key is absent; the same holds for channelsToUnsubscribe.
     */
    @SerializedName("channels_to_subscribe")
    private List<String> channelsToSubscribe;

    @SerializedName("channels_to_unsubscribe")
    private List<String> channelsToUnsubscribe;

    /**
     * A Boolean wrapper, so an absent key leaves it null, and unboxing it without a null check
     * throws NullPointerException.
     */
    @SerializedName("refresh_token")
    private Boolean refreshToken;


    public RegisterGcmResponse() {
    }

    public RegisterGcmResponse(String objectId, Boolean refreshToken, List<String> channelsToSubscribe, List<String> channelsToUnsubscribe) {
        this.objectId = objectId;
        this.refreshToken = refreshToken;
        this.channelsToSubscribe = channelsToSubscribe;
        this.channelsToUnsubscribe = channelsToUnsubscribe;
    }

    public List<String> getChannelsToSubscribe() {
        return channelsToSubscribe;
    }

    public List<String> getChannelsToUnsubscribe() {
        return channelsToUnsubscribe;
    }

    public String getObjectId() {
        return objectId;
    }

    public Boolean getRefreshToken() {
        return refreshToken;
    }

}
