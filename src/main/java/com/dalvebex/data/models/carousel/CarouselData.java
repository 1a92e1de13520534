/*
 * Gson maps the JSON object holding a "status" flag and a "data" array of AssetInnerData items,
 * the same item type the show pages use.
 */
package com.dalvebex.data.models.carousel;

import com.dalvebex.data.models.asset.AssetInnerData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarouselData {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<AssetInnerData> data;

    public Boolean getStatus() {
        return status;
    }

    public List<AssetInnerData> getData() {
        return data;
    }
}
