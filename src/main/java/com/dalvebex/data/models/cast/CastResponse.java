/*
 * Top level of a page of artists: Gson reads "success" and the nested "data" object into CastData,
 * whose own array holds the items.
 */
package com.dalvebex.data.models.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A page of artists. */
public class CastResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private CastData data;

    public Boolean getSuccess() {
        return success;
    }

    public CastData getData() {
        return data;
    }
}
