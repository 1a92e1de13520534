/*
 * Gson fills this from the object under an AssetResponse's "data" key; its own "data" array
 * becomes the list of shows.
 */
package com.dalvebex.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetData {

    @SerializedName("data")
    @Expose
    private List<AssetInnerData> data;

    public List<AssetInnerData> getData() {
        return data;
    }
}
