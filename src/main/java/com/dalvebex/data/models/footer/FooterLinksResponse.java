/*
 * A Gson target for the footer links answer: a success flag and a nested FooterLinksData object,
 * each null when its JSON key is absent.
 */
package com.dalvebex.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FooterLinksResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private FooterLinksData data;

    public Boolean getSuccess() {
        return success;
    }

    public FooterLinksData getData() {
        return data;
    }
}
