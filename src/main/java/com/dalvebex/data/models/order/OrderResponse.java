/*
 * The top level of the order answer: a success flag plus an OrderData whose nested "data" array
 * holds the items, reached through getData().getData().
 */
package com.dalvebex.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private OrderData data;

    public Boolean getSuccess() {
        return success;
    }

    public OrderData getData() {
        return data;
    }
}
