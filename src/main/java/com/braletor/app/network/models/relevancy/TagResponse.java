/*
 * Reply to a tag sync: a maximum edit id, a reload flag, a list of strings to remove and a list of
 * full tag descriptions.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagResponse {
    /**
     * Kept as a string, so no numeric comparison happens here.
     */
    @SerializedName("max_edit_id")
    public String maxEditId;

    /**
     * Null when absent, so check it before unboxing.
     */
    @SerializedName("reload_required")
    public Boolean reloadRequired;

    @SerializedName("remove_list")
    public List<String> removeList;

    @SerializedName("relevancy_tag_dto")
    public List<RelevancyTagDto> relevancyTagDto;


    public TagResponse(String maxEditId, Boolean reloadRequired, List<String> removeList, List<RelevancyTagDto> relevancyTagDto) {
        this.maxEditId = maxEditId;
        this.reloadRequired = reloadRequired;
        this.removeList = removeList;
        this.relevancyTagDto = relevancyTagDto;
    }

    public String getMaxEditId() {
        return maxEditId;
    }

    public List<RelevancyTagDto> getRelevancyTagDto() {
        return relevancyTagDto;
    }

    public Boolean getReloadRequired() {
        return reloadRequired;
    }

    public List<String> getRemoveList() {
        return removeList;
    }
}
