/*
 * Gson-mapped district search request that holds a coordinate pair, a result cap and a page
 * number.
 */
package com.braletor.app.network.models.districts;

import com.google.gson.annotations.SerializedName;

public class SearchDistrictRequest {

    @SerializedName("latitide")
    public Double latitide;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("max_limit")
    public Integer maxLimit;

    @SerializedName("page")
    public Integer page;

    /**
     * The empty form leaves all four fields null; under Gson's default settings null fields are
     * left out of the serialized body.
     */
    public SearchDistrictRequest() {
    }

    public SearchDistrictRequest(Double latitide, Double longitude, Integer maxLimit, Integer page) {
        this.latitide = latitide;
        this.longitude = longitude;
        this.maxLimit = maxLimit;
        this.page = page;
    }

}
