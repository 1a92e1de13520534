/*
 * Holds the integer "userId" that Gson reads from one sign-up entry; it is null when the key is
 * absent.
 */
package com.dalvebex.data.models.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The new account. */
public class RegisterUserData {

    @SerializedName("userId")
    @Expose
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
