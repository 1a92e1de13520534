/*
 * The top level of the search answer: a success flag plus a SearchData whose nested "data" array
 * holds the results, reached through getData().getData().
 */
package com.dalvebex.data.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private SearchData data;

    public Boolean getSuccess() {
        return success;
    }

    public SearchData getData() {
        return data;
    }
}
