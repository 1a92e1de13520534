/*
 * Carries only a success flag and a message string. The getter is named isSuccess, but it returns
 * a Boolean object, which is null when the key is missing.
 */
package com.dalvebex.data.models.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the profile update and picture removal calls. */
public class CheckUserResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
