/*
 * Unlike the profile answer, "data" here is a single object, not an array: getData() gives one
 * UploadImageData, beside the success flag and the message string.
 */
package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UploadImageData data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UploadImageData getData() {
        return data;
    }
}
