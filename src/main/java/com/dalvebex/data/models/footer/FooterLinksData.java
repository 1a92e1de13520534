/*
 * Gson fills the nested "data" array of footer links into an ArrayList of FooterLinksInnerData,
 * which is null when the key is absent.
 */
package com.dalvebex.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FooterLinksData {

    @SerializedName("data")
    @Expose
    private ArrayList<FooterLinksInnerData> data;

    public ArrayList<FooterLinksInnerData> getData() {
        return data;
    }
}
