/*
 * Wraps the JSON "data" array as a list of PlansInnerData; a missing key leaves the list null.
 */
package com.dalvebex.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlansData {

    @SerializedName("data")
    @Expose
    private List<PlansInnerData> data;

    public List<PlansInnerData> getData() {
        return data;
    }
}
