package com.braletor.app.network.models.districts;

import c6.c_2;

public class SearchDistrictRequest {

    @c_2("latitide")
    public Double latitide;

    @c_2("longitude")
    public Double longitude;

    @c_2("max_limit")
    public Integer maxLimit;

    @c_2("page")
    public Integer page;

    /**
     * This constructor leaves all four fields null.
     */
    public SearchDistrictRequest() {
    }

    /**
     * Arguments run latitide, longitude, limit, page. Swapping the two Doubles still compiles.
     */
    public SearchDistrictRequest(Double latitide, Double longitude, Integer maxLimit, Integer page) {
        this.latitide = latitide;
        this.longitude = longitude;
        this.maxLimit = maxLimit;
        this.page = page;
    }

}
