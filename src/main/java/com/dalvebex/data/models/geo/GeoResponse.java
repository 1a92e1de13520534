/*
 * Gson reads the answer's "success" flag and its "data" object into these fields; getData() gives
 * the GeoData holding the country, or null.
 */
package com.dalvebex.data.models.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the geo call. */
public class GeoResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private GeoData data;

    public Boolean getSuccess() {
        return success;
    }

    public GeoData getData() {
        return data;
    }
}
