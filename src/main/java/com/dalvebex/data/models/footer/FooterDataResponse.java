/*
 * Gson reads "success", "message" and a "data" array of FooterLinksInnerData, the same item type
 * the footer link list uses, so a single page's content arrives as an entry of that list.
 */
package com.dalvebex.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One footer page. */
public class FooterDataResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<FooterLinksInnerData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<FooterLinksInnerData> getData() {
        return data;
    }
}
