/*
 * Gson maps the answer's "success" flag and "message" text onto the two fields, which are read
 * only through the getters and stay null when missing.
 */
package com.dalvebex.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the reaction and order calls. */
public class ReactionsResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
