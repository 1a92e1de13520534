/*
 * Unlike the plans answer, "data" here is a JSON array read straight into a list of PromoCodeData,
 * with no wrapper object in between; the success flag sits beside it.
 */
package com.dalvebex.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoCodeResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<PromoCodeData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<PromoCodeData> getData() {
        return data;
    }
}
