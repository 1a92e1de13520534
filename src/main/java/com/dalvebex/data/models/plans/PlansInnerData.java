/*
 * Gson fills an Integer "path" and four strings. The rate and both ticket counts arrive as text,
 * so any arithmetic on them needs parsing first, and parsing throws if a value is null or not
 * numeric. Missing keys leave their fields null.
 */
package com.dalvebex.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One ticket plan. */
public class PlansInnerData {

    @SerializedName("path")
    @Expose
    private Integer path;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("ticketCount")
    @Expose
    private String ticketCount;
    @SerializedName("ticketFreeCount")
    @Expose
    private String ticketFreeCount;

    public Integer getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }

    public String getTicketCount() {
        return ticketCount;
    }

    public String getTicketFreeCount() {
        return ticketFreeCount;
    }
}
