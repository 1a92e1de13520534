/*
 * Gson maps each JSON key named in @SerializedName onto the matching private field. A key missing
 * from the answer leaves its field null, since every field is an object type. Most fields are read
 * only through their getters. The like count and the "isUserLikes" value alone have setters, so
 * code holding an item can change those two in place without a new answer from the server.
 */
package com.dalvebex.data.models.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One artist. */
public class CastInnerData {

    @SerializedName("path")
    @Expose
    private Integer path;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("verticalFilePath")
    @Expose
    private String verticalFilePath;
    @SerializedName("horizontalFilePath")
    @Expose
    private String horizontalFilePath;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("isUserLikes")
    @Expose
    private Integer isUserLikes;

    public Integer getPath() {
        return path;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getVerticalFilePath() {
        return verticalFilePath;
    }

    public String getHorizontalFilePath() {
        return horizontalFilePath;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    /**
     * Overwrites the value Gson read. Nothing here keeps it in step with isUserLikes, so a caller
     * changing one sets the other itself.
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getIsUserLikes() {
        return isUserLikes;
    }

    public void setIsUserLikes(Integer isUserLikes) {
        this.isUserLikes = isUserLikes;
    }
}
