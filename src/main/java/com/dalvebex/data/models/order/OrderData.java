/*
 * Wraps the JSON "data" array as a list of OrderInnerData items; a missing key leaves the list
 * null.
 */
package com.dalvebex.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderData {

    @SerializedName("data")
    @Expose
    private List<OrderInnerData> data;

    public List<OrderInnerData> getData() {
        return data;
    }
}
