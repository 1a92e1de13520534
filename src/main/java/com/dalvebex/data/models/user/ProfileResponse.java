/*
 * The answer of the profile call: a success flag, a message and a "data" array of ProfileData, so
 * the record is the list's first element when the list is non-null and non-empty.
 */
package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ProfileData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ProfileData> getData() {
        return data;
    }
}
