/*
 * The top level of the plans answer: a success flag plus a PlansData whose nested "data" array
 * holds the plans, reached through getData().getData().
 */
package com.dalvebex.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlansResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private PlansData data;

    public Boolean getSuccess() {
        return success;
    }

    public PlansData getData() {
        return data;
    }
}
