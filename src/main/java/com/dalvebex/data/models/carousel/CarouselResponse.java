/*
 * Top level of the carousel answer: Gson reads "success" and the nested "data" object into a
 * CarouselData, leaving either one null when absent.
 */
package com.dalvebex.data.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarouselResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private CarouselData data;

    public Boolean getSuccess() {
        return success;
    }

    public CarouselData getData() {
        return data;
    }
}
