package com.braletor.app.network.models.districts;

import c6.c_2;

import java.util.List;

public class SearchDistrictResponse {

    /**
     * This may be null, because nothing here gives it a default.
     */
    @c_2("districts")
    public List<DistrictNetwork> districts;

}
