/*
 * Holds the drm part of a playback response: a required flag and two licence URL strings, which
 * Gson fills from the keys named in SerializedName.
 */
package com.dalvebex.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrmClass {

    /**
     * A boxed Boolean, so a missing key leaves null rather than false, and unboxing that null
     * throws.
     */
    @SerializedName("required")
    @Expose
    private Boolean required;
    @SerializedName("playreadyLicenseURL")
    @Expose
    private String playreadyLicenseURL;
    @SerializedName("widevineLicenseURL")
    @Expose
    private String widevineLicenseURL;

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getPlayreadyLicenseURL() {
        return playreadyLicenseURL;
    }

    public void setPlayreadyLicenseURL(String playreadyLicenseURL) {
        this.playreadyLicenseURL = playreadyLicenseURL;
    }

    public String getWidevineLicenseURL() {
        return widevineLicenseURL;
    }

    public void setWidevineLicenseURL(String widevineLicenseURL) {
        this.widevineLicenseURL = widevineLicenseURL;
    }

}
