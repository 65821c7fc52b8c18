package com.braletor.app.network.models.districts;

import c6.c_2;

public class DistrictNetwork {

    @c_2("idx")
    public String idx;

    @c_2("name")
    public String name;

    @c_2("name_hindi")
    public String nameHindi;

    @c_2("rank")
    public Integer rank;

    @c_2("switch_language")
    public Boolean switchLanguage;

    @c_2("sub_district_code")
    public String subDistrictCode;

    /**
     * Every argument is stored as given, with no null checks. rank and switchLanguage are boxed
     * and may be null.
     */
    public DistrictNetwork(String idx,
                           String name,
                           String nameHindi,
                           Integer rank,
                           Boolean switchLanguage,
                           String subDistrictCode) {
        this.idx = idx;
        this.name = name;
        this.nameHindi = nameHindi;
        this.rank = rank;
        this.switchLanguage = switchLanguage;
        this.subDistrictCode = subDistrictCode;
    }

}
