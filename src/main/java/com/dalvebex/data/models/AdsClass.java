/*
 * Holds the ads part of a JSON response as three lists that Gson fills by key; each list stays
 * null when its key is missing.
 */
package com.dalvebex.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsClass {

    /**
     * The element type is Object, so Gson turns each entry into a generic value such as a map, a
     * Double or a String.
     */
    @SerializedName("breaks")
    @Expose
    private List<Object> breaks = null;
    @SerializedName("breakOffsets")
    @Expose
    private List<Object> breakOffsets = null;
    @SerializedName("placeholderOffsets")
    @Expose
    private List<Object> placeholderOffsets = null;

    public List<Object> getBreaks() {
        return breaks;
    }

    public void setBreaks(List<Object> breaks) {
        this.breaks = breaks;
    }

    public List<Object> getBreakOffsets() {
        return breakOffsets;
    }

    public void setBreakOffsets(List<Object> breakOffsets) {
        this.breakOffsets = breakOffsets;
    }

    public List<Object> getPlaceholderOffsets() {
        return placeholderOffsets;
    }

    public void setPlaceholderOffsets(List<Object> placeholderOffsets) {
        this.placeholderOffsets = placeholderOffsets;
    }

}
