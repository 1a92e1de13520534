/*
 * Gson maps the nested "data" object of a CastResponse; its own "data" array becomes the list of
 * artists.
 */
package com.dalvebex.data.models.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CastData {

    @SerializedName("data")
    @Expose
    private List<CastInnerData> data;

    public List<CastInnerData> getData() {
        return data;
    }
}
