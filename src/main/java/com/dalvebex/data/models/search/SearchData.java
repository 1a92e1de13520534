/*
 * Wraps the JSON "data" array as a list of SearchInnerData; a missing key leaves the list null.
 */
package com.dalvebex.data.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchData {

    @SerializedName("data")
    @Expose
    private List<SearchInnerData> data;

    public List<SearchInnerData> getData() {
        return data;
    }
}
