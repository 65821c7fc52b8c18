/*
 * Gson-mapped major district entry that convert() turns into a Region model for the rest of the
 * app.
 */
package com.braletor.app.network.models.districts;

import com.google.gson.annotations.SerializedName;

import app.model2.Region;

public class MajorDistrict {

    @SerializedName("idx")
    public String idx;

    @SerializedName("name")
    public String name;

    @SerializedName("name_hindi")
    public String nameHindi;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("rank")
    public Integer rank;

    @SerializedName("switch_language")
    public Boolean switchLanguage;

    @SerializedName("sub_district_code")
    public String subDistrictCode;

    /**
     * Builds a DISTRICT-scoped Region from all seven fields in declared order, passing any null
     * field through unchanged.
     */
    public Region convert() {
        return new Region(idx, Region.Scope.DISTRICT, name, nameHindi, imageUrl, rank, switchLanguage, subDistrictCode);
    }

}
