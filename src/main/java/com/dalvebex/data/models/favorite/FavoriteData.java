/*
 * Gson maps one "data" entry of a FavoriteResponse, which carries only the "likesCount" number.
 */
package com.dalvebex.data.models.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteData {

    @SerializedName("likesCount")
    @Expose
    private Integer likesCount;

    public Integer getLikesCount() {
        return likesCount;
    }
}
