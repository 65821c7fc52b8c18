package com.braletor.app.network.models.districts;

import c6.c_2;

import java.util.List;

public class MajorDistrictResponse {

    /**
     * This starts as null, not empty, so check for null before iterating.
     */
    @c_2("major_districts")
    public List<MajorDistrict> majorDistricts = null;

}
