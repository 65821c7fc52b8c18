package com.braletor.app.network.models.districts;

import c6.c_2;

import app.model2.Region;

public class MajorDistrict {

    @c_2("idx")
    public String idx;

    @c_2("name")
    public String name;

    @c_2("name_hindi")
    public String nameHindi;

    @c_2("image_url")
    public String imageUrl;

    @c_2("rank")
    public Integer rank;

    @c_2("switch_language")
    public Boolean switchLanguage;

    @c_2("sub_district_code")
    public String subDistrictCode;

    /**
     * Always builds a Region with Scope.DISTRICT. Every field is passed through unchanged, nulls
     * included.
     */
    public Region convert() {
        return new Region(idx, Region.Scope.DISTRICT, name, nameHindi, imageUrl, rank, switchLanguage, subDistrictCode);
    }

}
