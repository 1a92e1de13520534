/*
 * Holds one asset's details as Gson reads them from JSON, with one field per key named in
 * SerializedName and a plain getter and setter for each. The class does no parsing or checking of
 * its own. Dates, the time zone and file paths stay as strings, and numbers stay as boxed Integer
 * values. Any key missing from the JSON leaves its field null.
 */
package com.dalvebex.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetDetailsData {

    @SerializedName("casUserWatchAsset")
    @Expose
    private Integer casUserWatchAsset;
    /**
     * Stored as a number rather than a boolean, so whatever value the JSON sends is kept as is,
     * and callers decide what it means.
     */
    @SerializedName("isPremium")
    @Expose
    private Integer isPremium;
    /**
     * A plain string; no time zone object is built from it in this class.
     */
    @SerializedName("airStartTimezone")
    @Expose
    private String airStartTimezone;
    /**
     * Typed as Integer, so a non-numeric JSON value under this key makes Gson's parse fail for the
     * whole object.
     */
    @SerializedName("path")
    @Expose
    private Integer path;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Has the same number-rather-than-boolean form as isPremium, and is null when absent.
     */
    @SerializedName("isActive")
    @Expose
    private Integer isActive;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("liveType")
    @Expose
    private String liveType;
    /**
     * hlsUrl and playbackUrl are separate keys, and this class never derives one from the other.
     */
    @SerializedName("hlsUrl")
    @Expose
    private String hlsUrl;
    @SerializedName("playbackUrl")
    @Expose
    private String playbackUrl;
    /**
     * Like every Integer here, reading this into an int without a null check throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("adlmId")
    @Expose
    private Integer adlmId;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    /**
     * The poster's file name and file path arrive as separate keys, and nothing here joins them
     * into one location.
     */
    @SerializedName("vodOrLivePosterImageFileName")
    @Expose
    private String vodOrLivePosterImageFileName;
    @SerializedName("vodOrLivePosterImageFilePath")
    @Expose
    private String vodOrLivePosterImageFilePath;
    /**
     * The caption's name and path are kept apart in the same way as the poster pair above.
     */
    @SerializedName("vodClosedCaptionFileName")
    @Expose
    private String vodClosedCaptionFileName;
    @SerializedName("vodClosedCaptionFilePath")
    @Expose
    private String vodClosedCaptionFilePath;
    /**
     * The vertical and horizontal image pairs follow the same name-plus-path split.
     */
    @SerializedName("verticalFileName")
    @Expose
    private String verticalFileName;
    @SerializedName("verticalFilePath")
    @Expose
    private String verticalFilePath;
    @SerializedName("horizontalFileName")
    @Expose
    private String horizontalFileName;
    @SerializedName("horizontalFilePath")
    @Expose
    private String horizontalFilePath;
    /**
     * The JSON keys are spelled langaugeId, langaugeName and langaugeCode. SerializedName binds
     * them, so renaming the Java fields changes nothing, but editing the annotation strings
     * changes which keys are read.
     */
    @SerializedName("langaugeId")
    @Expose
    private Integer langaugeId;
    @SerializedName("langaugeName")
    @Expose
    private String langaugeName;
    @SerializedName("langaugeCode")
    @Expose
    private String langaugeCode;
    @SerializedName("dtypeId")
    @Expose
    private Integer dtypeId;
    /**
     * langId is a separate key from langaugeId, and the two are stored independently of each
     * other.
     */
    @SerializedName("langId")
    @Expose
    private Integer langId;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    /**
     * sameForAllZone and sameForAllProductType are plain Integers; no rule linking them to other
     * fields exists here.
     */
    @SerializedName("sameForAllZone")
    @Expose
    private Integer sameForAllZone;
    @SerializedName("sameForAllProductType")
    @Expose
    private Integer sameForAllProductType;
    @SerializedName("displayIndexing")
    @Expose
    private Integer displayIndexing;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * The start and end dates arrive and stay as strings, so any parsing or ordering check happens
     * outside this class.
     */
    @SerializedName("airStartDate")
    @Expose
    private String airStartDate;
    @SerializedName("airEndDate")
    @Expose
    private String airEndDate;
    /**
     * Another number-valued field that is kept as is, with null when the key is absent.
     */
    @SerializedName("offlineDownload")
    @Expose
    private Integer offlineDownload;
    @SerializedName("mapTrailerVideo")
    @Expose
    private String mapTrailerVideo;
    /**
     * uploadVerticalImage and uploadHorizontalImage are separate keys from verticalFileName,
     * horizontalFileName and their paths, and each is stored on its own.
     */
    @SerializedName("uploadVerticalImage")
    @Expose
    private String uploadVerticalImage;
    @SerializedName("uploadHorizontalImage")
    @Expose
    private String uploadHorizontalImage;
    /**
     * The three seo strings are stored untouched, with no length or format check.
     */
    @SerializedName("seoTitle")
    @Expose
    private String seoTitle;
    @SerializedName("seoKeyword")
    @Expose
    private String seoKeyword;
    @SerializedName("seoDescription")
    @Expose
    private String seoDescription;
    @SerializedName("ingestionType")
    @Expose
    private String ingestionType;
    @SerializedName("assetType")
    @Expose
    private String assetType;
    /**
     * vodOrLivePosterImage is its own key, apart from the poster file name and path fields above.
     */
    @SerializedName("vodOrLivePosterImage")
    @Expose
    private String vodOrLivePosterImage;
    @SerializedName("vodAssetTitle")
    @Expose
    private String vodAssetTitle;
    @SerializedName("vodClosedCaption")
    @Expose
    private String vodClosedCaption;
    /**
     * vodIsDrm is an Integer on the asset itself; it is not tied to the DrmClass object of a
     * playback response.
     */
    @SerializedName("vodIsDrm")
    @Expose
    private Integer vodIsDrm;
    @SerializedName("vodAssetDesc")
    @Expose
    private String vodAssetDesc;
    /**
     * The ad server and the pre-roll and post-roll values are Integers with no range check here.
     */
    @SerializedName("vodOrLiveAdServer")
    @Expose
    private Integer vodOrLiveAdServer;
    @SerializedName("vodPreRollAds")
    @Expose
    private Integer vodPreRollAds;
    @SerializedName("vodPostRollAds")
    @Expose
    private Integer vodPostRollAds;
    /**
     * liveVirtualChannelId and liveEventId are independent keys, and either one or both may be
     * null.
     */
    @SerializedName("liveVirtualChannelId")
    @Expose
    private Integer liveVirtualChannelId;
    @SerializedName("liveEventId")
    @Expose
    private Integer liveEventId;
    @SerializedName("epgUrl")
    @Expose
    private String epgUrl;

    /**
     * Getters return the stored reference as is, so a field whose key was absent comes back as
     * null.
     */
    public String getAirStartTimezone() {
        return airStartTimezone;
    }

    public void setAirStartTimezone(String airStartTimezone) {
        this.airStartTimezone = airStartTimezone;
    }

    /**
     * The returned value is boxed and may be null; unboxing it at the call site is where a missing
     * key turns into an exception.
     */
    public Integer getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    public Integer getCasUserWatchAsset() {
        return casUserWatchAsset;
    }

    public void setCasUserWatchAsset(Integer casUserWatchAsset) {
        this.casUserWatchAsset = casUserWatchAsset;
    }

    public Integer getPath() {
        return path;
    }

    /**
     * Setters only assign, with no null or range check. A null set here is left out of default
     * Gson output, which skips null fields.
     */
    public void setPath(Integer path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    /**
     * Returns playbackUrl exactly as received; no URL parsing or checking takes place.
     */
    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public Integer getAdlmId() {
        return adlmId;
    }

    public void setAdlmId(Integer adlmId) {
        this.adlmId = adlmId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVodOrLivePosterImageFileName() {
        return vodOrLivePosterImageFileName;
    }

    public void setVodOrLivePosterImageFileName(String vodOrLivePosterImageFileName) {
        this.vodOrLivePosterImageFileName = vodOrLivePosterImageFileName;
    }

    public String getVodOrLivePosterImageFilePath() {
        return vodOrLivePosterImageFilePath;
    }

    public void setVodOrLivePosterImageFilePath(String vodOrLivePosterImageFilePath) {
        this.vodOrLivePosterImageFilePath = vodOrLivePosterImageFilePath;
    }

    public String getVodClosedCaptionFileName() {
        return vodClosedCaptionFileName;
    }

    public void setVodClosedCaptionFileName(String vodClosedCaptionFileName) {
        this.vodClosedCaptionFileName = vodClosedCaptionFileName;
    }

    public String getVodClosedCaptionFilePath() {
        return vodClosedCaptionFilePath;
    }

    public void setVodClosedCaptionFilePath(String vodClosedCaptionFilePath) {
        this.vodClosedCaptionFilePath = vodClosedCaptionFilePath;
    }

    public String getVerticalFileName() {
        return verticalFileName;
    }

    public void setVerticalFileName(String verticalFileName) {
        this.verticalFileName = verticalFileName;
    }

    public String getVerticalFilePath() {
        return verticalFilePath;
    }

    public void setVerticalFilePath(String verticalFilePath) {
        this.verticalFilePath = verticalFilePath;
    }

    public String getHorizontalFileName() {
        return horizontalFileName;
    }

    public void setHorizontalFileName(String horizontalFileName) {
        this.horizontalFileName = horizontalFileName;
    }

    public String getHorizontalFilePath() {
        return horizontalFilePath;
    }

    public void setHorizontalFilePath(String horizontalFilePath) {
        this.horizontalFilePath = horizontalFilePath;
    }

    /**
     * Reads the value bound to the langaugeId key, not to langId.
     */
    public Integer getLangaugeId() {
        return langaugeId;
    }

    public void setLangaugeId(Integer langaugeId) {
        this.langaugeId = langaugeId;
    }

    public String getLangaugeName() {
        return langaugeName;
    }

    public void setLangaugeName(String langaugeName) {
        this.langaugeName = langaugeName;
    }

    public String getLangaugeCode() {
        return langaugeCode;
    }

    public void setLangaugeCode(String langaugeCode) {
        this.langaugeCode = langaugeCode;
    }

    public Integer getDtypeId() {
        return dtypeId;
    }

    public void setDtypeId(Integer dtypeId) {
        this.dtypeId = dtypeId;
    }

    public Integer getLangId() {
        return langId;
    }

    public void setLangId(Integer langId) {
        this.langId = langId;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

    public Integer getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(Integer sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    public Integer getSameForAllProductType() {
        return sameForAllProductType;
    }

    public void setSameForAllProductType(Integer sameForAllProductType) {
        this.sameForAllProductType = sameForAllProductType;
    }

    public Integer getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(Integer displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the raw date string, so callers must parse it themselves before comparing it with
     * airEndDate.
     */
    public String getAirStartDate() {
        return airStartDate;
    }

    public void setAirStartDate(String airStartDate) {
        this.airStartDate = airStartDate;
    }

    public String getAirEndDate() {
        return airEndDate;
    }

    public void setAirEndDate(String airEndDate) {
        this.airEndDate = airEndDate;
    }

    public Integer getOfflineDownload() {
        return offlineDownload;
    }

    public void setOfflineDownload(Integer offlineDownload) {
        this.offlineDownload = offlineDownload;
    }

    public String getMapTrailerVideo() {
        return mapTrailerVideo;
    }

    public void setMapTrailerVideo(String mapTrailerVideo) {
        this.mapTrailerVideo = mapTrailerVideo;
    }

    public String getUploadVerticalImage() {
        return uploadVerticalImage;
    }

    public void setUploadVerticalImage(String uploadVerticalImage) {
        this.uploadVerticalImage = uploadVerticalImage;
    }

    public String getUploadHorizontalImage() {
        return uploadHorizontalImage;
    }

    public void setUploadHorizontalImage(String uploadHorizontalImage) {
        this.uploadHorizontalImage = uploadHorizontalImage;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getSeoKeyword() {
        return seoKeyword;
    }

    public void setSeoKeyword(String seoKeyword) {
        this.seoKeyword = seoKeyword;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getIngestionType() {
        return ingestionType;
    }

    public void setIngestionType(String ingestionType) {
        this.ingestionType = ingestionType;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getVodOrLivePosterImage() {
        return vodOrLivePosterImage;
    }

    public void setVodOrLivePosterImage(String vodOrLivePosterImage) {
        this.vodOrLivePosterImage = vodOrLivePosterImage;
    }

    public String getVodAssetTitle() {
        return vodAssetTitle;
    }

    public void setVodAssetTitle(String vodAssetTitle) {
        this.vodAssetTitle = vodAssetTitle;
    }

    public String getVodClosedCaption() {
        return vodClosedCaption;
    }

    public void setVodClosedCaption(String vodClosedCaption) {
        this.vodClosedCaption = vodClosedCaption;
    }

    /**
     * Returns null when vodIsDrm was absent, which is a different case from any number the JSON
     * could send.
     */
    public Integer getVodIsDrm() {
        return vodIsDrm;
    }

    public void setVodIsDrm(Integer vodIsDrm) {
        this.vodIsDrm = vodIsDrm;
    }

    public String getVodAssetDesc() {
        return vodAssetDesc;
    }

    public void setVodAssetDesc(String vodAssetDesc) {
        this.vodAssetDesc = vodAssetDesc;
    }

    public Integer getVodOrLiveAdServer() {
        return vodOrLiveAdServer;
    }

    public void setVodOrLiveAdServer(Integer vodOrLiveAdServer) {
        this.vodOrLiveAdServer = vodOrLiveAdServer;
    }

    public Integer getVodPreRollAds() {
        return vodPreRollAds;
    }

    public void setVodPreRollAds(Integer vodPreRollAds) {
        this.vodPreRollAds = vodPreRollAds;
    }

    public Integer getVodPostRollAds() {
        return vodPostRollAds;
    }

    public void setVodPostRollAds(Integer vodPostRollAds) {
        this.vodPostRollAds = vodPostRollAds;
    }

    /**
     * Returns null for an asset whose JSON had no liveVirtualChannelId key.
     */
    public Integer getLiveVirtualChannelId() {
        return liveVirtualChannelId;
    }

    public void setLiveVirtualChannelId(Integer liveVirtualChannelId) {
        this.liveVirtualChannelId = liveVirtualChannelId;
    }

    public Integer getLiveEventId() {
        return liveEventId;
    }

    public void setLiveEventId(Integer liveEventId) {
        this.liveEventId = liveEventId;
    }

    /**
     * epgUrl is returned exactly as received, with no check that it is a well-formed URL.
     */
    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

}
