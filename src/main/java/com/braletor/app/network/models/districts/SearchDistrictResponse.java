/*
 * Gson-mapped reply holding the DistrictNetwork entries found under the districts key.
 */
package com.braletor.app.network.models.districts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDistrictResponse {

    @SerializedName("districts")
    public List<DistrictNetwork> districts;

}
