/*
 * Gson reads three values for each item: a numeric "path", a title and a "filePath" string. Each
 * getter returns the raw value, which is null when its key was absent from the JSON.
 */
package com.dalvebex.data.models.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One bottom bar item. */
public class NavigationInnerData {

    @SerializedName("path")
    @Expose
    private Integer path;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("filePath")
    @Expose
    private String filePath;

    public Integer getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }
}
