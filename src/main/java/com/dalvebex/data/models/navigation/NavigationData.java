/*
 * Wraps the JSON "data" array as a list of NavigationInnerData; the list is null, not empty, when
 * the key is missing.
 */
package com.dalvebex.data.models.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavigationData {

    @SerializedName("data")
    @Expose
    private List<NavigationInnerData> data;

    public List<NavigationInnerData> getData() {
        return data;
    }
}
