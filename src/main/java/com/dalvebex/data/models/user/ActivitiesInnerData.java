/*
 * Gson fills an Integer "assetId", the title and "modified" as an unparsed string, so any date
 * handling belongs to the reader; absent keys leave their fields null.
 */
package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One show a ticket of the order went to. */
public class ActivitiesInnerData {

    @SerializedName("assetId")
    @Expose
    private Integer assetId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("modified")
    @Expose
    private String modified;

    public Integer getAssetId() {
        return assetId;
    }

    public String getTitle() {
        return title;
    }

    public String getModified() {
        return modified;
    }
}
