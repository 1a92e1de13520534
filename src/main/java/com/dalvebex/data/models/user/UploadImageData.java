/*
 * Holds the one "path" string of the upload answer's data object; it is null when absent.
 */
package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageData {

    @SerializedName("path")
    @Expose
    private String path;

    public String getPath() {
        return path;
    }
}
