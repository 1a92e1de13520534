/*
 * Gson maps the "id", "title", "filePath" and "description" keys onto fields that have only
 * getters, so an item does not change after parsing. A key absent from the JSON leaves its field
 * null, and the id is an Integer wrapper that can hold that null.
 */
package com.dalvebex.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One footer link; its page adds the image and the HTML text. */
public class FooterLinksInnerData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("description")
    @Expose
    private String description;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDescription() {
        return description;
    }
}
