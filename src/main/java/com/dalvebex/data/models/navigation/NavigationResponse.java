/*
 * The top level of the navigation answer: a success flag plus a NavigationData whose own "data"
 * array holds the items, reached through getData().getData().
 */
package com.dalvebex.data.models.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigationResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private NavigationData data;

    public Boolean getSuccess() {
        return success;
    }

    public NavigationData getData() {
        return data;
    }
}
