/*
 * Holds a playback response that Gson builds from JSON: the strings prefix, sid and playURL, plus
 * nested DrmClass and AdsClass objects read from the drm and ads keys.
 */
package com.dalvebex.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayBackResponse {

    @SerializedName("prefix")
    @Expose
    private String prefix;
    /**
     * Gson maps the key drm to this field by its annotation; the accessor names getDrmClass and
     * setDrmClass play no part in that.
     */
    @SerializedName("drm")
    @Expose
    private DrmClass drm;
    @SerializedName("ads")
    @Expose
    private AdsClass ads;
    /**
     * Its entries are generic Object values, and the list stays null when the key is absent.
     */
    @SerializedName("videoView")
    @Expose
    private List<Object> videoView = null;
    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("playURL")
    @Expose
    private String playURL;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public DrmClass getDrmClass() {
        return drm;
    }

    public void setDrmClass(DrmClass drm) {
        this.drm = drm;
    }

    public AdsClass getAdsClass() {
        return ads;
    }

    public void setAdsClass(AdsClass ads) {
        this.ads = ads;
    }

    public List<Object> getVideoView() {
        return videoView;
    }

    public void setVideoView(List<Object> videoView) {
        this.videoView = videoView;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

}
