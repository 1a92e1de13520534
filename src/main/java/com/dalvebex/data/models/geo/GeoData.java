/*
 * Holds the single "country" string Gson reads from the data object; it stays null when the answer
 * omits that key.
 */
package com.dalvebex.data.models.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Where the caller is. */
public class GeoData {

    @SerializedName("country")
    @Expose
    private String country;

    public String getCountry() {
        return country;
    }
}
