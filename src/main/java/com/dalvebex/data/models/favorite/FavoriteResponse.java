/*
 * Gson maps "success", "message" and a "data" array of FavoriteData entries, each carrying a likes
 * count. Any missing key leaves its field null, and the getters return it unchanged.
 */
package com.dalvebex.data.models.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of adding or removing a favourite artist. */
public class FavoriteResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<FavoriteData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<FavoriteData> getData() {
        return data;
    }
}
