/*
 * Gson fills the title and an integer "hits", and keeps "rate" and "modified" as raw strings, so
 * any number or date formatting is left to the code that reads them. Absent keys leave null.
 */
package com.dalvebex.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One payment. */
public class OrderInnerData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("hits")
    @Expose
    private Integer hits;
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("modified")
    @Expose
    private String modified;

    public String getTitle() {
        return title;
    }

    public Integer getHits() {
        return hits;
    }

    public String getRate() {
        return rate;
    }

    public String getModified() {
        return modified;
    }
}
