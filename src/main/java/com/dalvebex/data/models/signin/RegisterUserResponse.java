/*
 * As in the sign-in answer, "data" is an array, here of RegisterUserData, beside a success flag
 * and a message; the new id sits inside the first element, if there is one.
 */
package com.dalvebex.data.models.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of sign-up. */
public class RegisterUserResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<RegisterUserData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<RegisterUserData> getData() {
        return data;
    }
}
