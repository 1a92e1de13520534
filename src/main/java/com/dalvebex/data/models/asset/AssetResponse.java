/*
 * Gson reads "success" and the nested "data" object, an AssetData holding the list; either field
 * stays null when its key is absent.
 */
package com.dalvebex.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A page of shows. */
public class AssetResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private AssetData data;

    public Boolean getSuccess() {
        return success;
    }

    public AssetData getData() {
        return data;
    }
}
