/*
 * Gson fills a success flag, a message and a "data" array of ProfileData, so the user arrives as a
 * list, and a caller reading its first element must handle a null or empty list. isSuccess()
 * returns the Boolean object, not a primitive.
 */
package com.dalvebex.data.models.signin;

import com.dalvebex.data.models.user.ProfileData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of sign-in: the user record. */
public class LoginUserResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ProfileData> data;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ProfileData> getData() {
        return data;
    }
}
