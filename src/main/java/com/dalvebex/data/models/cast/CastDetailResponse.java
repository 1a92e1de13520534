/*
 * Gson reads "success" and a "data" array of CastInnerData. Unlike CastResponse, the list sits
 * directly under "data" rather than inside a nested object.
 */
package com.dalvebex.data.models.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One artist. */
public class CastDetailResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<CastInnerData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<CastInnerData> getData() {
        return data;
    }
}
