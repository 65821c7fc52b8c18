/*
 * Gson-mapped district entry, as listed in SearchDistrictResponse, with an English and a
 * name_hindi name, a rank, a language-switch flag and a sub-district code. Fields are public, and
 * code can also set them all at once through the constructor.
 */
package com.braletor.app.network.models.districts;

import com.google.gson.annotations.SerializedName;

public class DistrictNetwork {

    @SerializedName("idx")
    public String idx;

    @SerializedName("name")
    public String name;

    @SerializedName("name_hindi")
    public String nameHindi;

    @SerializedName("rank")
    public Integer rank;

    @SerializedName("switch_language")
    public Boolean switchLanguage;

    @SerializedName("sub_district_code")
    public String subDistrictCode;

    /**
     * Stores each argument exactly as given with no checks, so nulls pass straight through into
     * the public fields.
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
