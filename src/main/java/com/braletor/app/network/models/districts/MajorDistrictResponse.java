/*
 * Gson-mapped wrapper for the major_districts list; the field stays null when the key is absent.
 */
package com.braletor.app.network.models.districts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MajorDistrictResponse {

    @SerializedName("major_districts")
    public List<MajorDistrict> majorDistricts = null;

}
