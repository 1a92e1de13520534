/*
 * Gson maps the answer's "success", "message" and "data" keys onto the three fields, and the
 * getters only read them back. A key missing from the answer leaves its field null, including
 * success, which is a Boolean wrapper.
 */
package com.dalvebex.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One show's details; also the watch list. */
public class AssetDetailResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<AssetDetailsData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<AssetDetailsData> getData() {
        return data;
    }
}
