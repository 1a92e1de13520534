package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's orders with the shows their tickets went to. */
public class ActivityResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<ActivitiesData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<ActivitiesData> getData() {
        return data;
    }
}
