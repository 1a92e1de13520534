/*
 * Holds one asset record that Gson reads from or writes to JSON. Each private field is bound to
 * one JSON key by @SerializedName, and a getter/setter pair gives the rest of the program access
 * to it. Gson fills the fields directly by reflection rather than through the setters, so any
 * check added to a setter would not apply to parsed data. No field has an initializer, so any key
 * missing from the payload leaves its field null, and that includes every Integer field. The class
 * holds no shared state and needs no call order, because each accessor touches exactly one field.
 */
package com.dalvebex.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so a new instance starts with every field null until Gson or the
 * setters fill it. For example, parsing {"vodIsDrm":1} sets only vodIsDrm to 1 and leaves all the
 * other fields null.
 */
public class AssetInnerData {
    @SerializedName("airStartTimezone")
    @Expose
    private String airStartTimezone;

    @SerializedName("vodAssetTitle")
    @Expose
    private String vodAssetTitle;

    @SerializedName("vodAssetDesc")
    @Expose
    private String vodAssetDesc;

    @SerializedName("contentType")
    @Expose
    private String contentType;

    @SerializedName("vodClosedCaptionFileName")
    @Expose
    private String vodClosedCaptionFileName;

    @SerializedName("assetType")
    @Expose
    private String assetType;

    @SerializedName("vodClosedCaptionFilePath")
    @Expose
    private String vodClosedCaptionFilePath;

    @SerializedName("vodClosedCaption")
    @Expose
    private String vodClosedCaption;

    @SerializedName("langaugeName")
    @Expose
    private String langaugeName;

    @SerializedName("langaugeCode")
    @Expose
    private String langaugeCode;

    /**
     * These numeric fields are Integer rather than int, so an absent or JSON-null key leaves them
     * null instead of 0. Code that unboxes a getter's result into an int throws
     * NullPointerException in that case.
     */
    @SerializedName("vodOrLiveAdServer")
    @Expose
    private Integer vodOrLiveAdServer;

    @SerializedName("vodIsDrm")
    @Expose
    private Integer vodIsDrm;

    @SerializedName("ingestionType")
    @Expose
    private String ingestionType;

    @SerializedName("vodPreRollAds")
    @Expose
    private Integer vodPreRollAds;

    @SerializedName("vodPostRollAds")
    @Expose
    private Integer vodPostRollAds;

    @SerializedName("vodOrLivePosterImage")
    @Expose
    private String vodOrLivePosterImage;

    @SerializedName("vodOrLivePosterImageFileName")
    @Expose
    private String vodOrLivePosterImageFileName;

    @SerializedName("vodOrLivePosterImageFilePath")
    @Expose
    private String vodOrLivePosterImageFilePath;

    /**
     * langId and langaugeId are bound to two different keys and are filled independently. A
     * payload that carries only one of them leaves the other null; neither field is copied into
     * the other.
     */
    @SerializedName("langId")
    @Expose
    private Integer langId;

    @SerializedName("langaugeId")
    @Expose
    private Integer langaugeId;

    @SerializedName("dtypeId")
    @Expose
    private Integer dtypeId;

    @SerializedName("displayIndexing")
    @Expose
    private Integer displayIndexing;

    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;

    @SerializedName("sameForAllZone")
    @Expose
    private Integer sameForAllZone;
    @SerializedName("sameForAllProductType")
    @Expose
    private Integer sameForAllProductType;

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * The air dates, like airStartTimezone, are kept as raw strings. Nothing here parses or checks
     * their format, so any caller that needs a date must parse it and handle malformed text
     * itself.
     */
    @SerializedName("airStartDate")
    @Expose
    private String airStartDate;
    @SerializedName("airEndDate")
    @Expose
    private String airEndDate;

    @SerializedName("offlineDownload")
    @Expose
    private Integer offlineDownload;

    @SerializedName("mapTrailerVideo")
    @Expose
    private String mapTrailerVideo;
    /**
     * path is an Integer even though the fields near it hold file names and paths as strings. Gson
     * accepts a JSON number or a numeric string such as "3" for it. Non-numeric text makes the
     * whole parse fail with JsonSyntaxException.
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
     * isActive is stored as the Integer the payload sends, with no range enforced. A caller that
     * compares it to a flag value should check for null first.
     */
    @SerializedName("isActive")
    @Expose
    private Integer isActive;

    @SerializedName("uploadVerticalImage")
    @Expose
    private String uploadVerticalImage;
    @SerializedName("uploadHorizontalImage")
    @Expose
    private String uploadHorizontalImage;

    @SerializedName("seoTitle")
    @Expose
    private String seoTitle;
    @SerializedName("seoKeyword")
    @Expose
    private String seoKeyword;
    @SerializedName("seoDescription")
    @Expose
    private String seoDescription;

    @SerializedName("adlmId")
    @Expose
    private Integer adlmId;
    @SerializedName("liveType")
    @Expose
    private String liveType;

    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("liveVirtualChannelId")
    @Expose
    private Integer liveVirtualChannelId;
    @SerializedName("liveEventId")
    @Expose
    private Integer liveEventId;

    /**
     * epgUrl and hlsUrl are plain strings that are neither validated nor resolved here. Whatever
     * text the payload holds is what callers receive.
     */
    @SerializedName("epgUrl")
    @Expose
    private String epgUrl;

    @SerializedName("hlsUrl")
    @Expose
    private String hlsUrl;

    /**
     * Each getter returns the stored field as it is, with no default substituted. A key that was
     * absent from the JSON therefore comes back as null.
     */
    public String getAirStartTimezone() {
        return airStartTimezone;
    }

    /**
     * Each setter stores its argument as given, null included, with no validation. With Gson's
     * default settings a field set to null is left out of the serialized JSON entirely rather than
     * written as null.
     */
    public void setAirStartTimezone(String airStartTimezone) {
        this.airStartTimezone = airStartTimezone;
    }

    /**
     * Returns the numeric path value, or null when the payload had no "path" key.
     */
    public Integer getPath() {
        return path;
    }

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

    /**
     * Returns the raw Integer for isActive. Comparing it with == against another Integer compares
     * references, not values, so equals or unboxing after a null check gives the reliable result.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }


    /**
     * adlmId is another Integer that stays null when absent, so callers must check it before
     * unboxing.
     */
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
     * Reads the "langaugeId" key only. The separate "langId" key is returned by getLangId.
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

    /**
     * Reads the "langId" key only, which is independent of getLangaugeId; both, one or neither may
     * be present in a given payload.
     */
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

    /**
     * The two sameForAll fields are Integers taken as they arrive. Nothing here restricts them to
     * particular values, so their meaning is left to the callers that read them.
     */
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
     * Returns the start date text exactly as received, with no time zone applied.
     * getAirStartTimezone supplies the zone separately if a caller needs to combine them.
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

    /**
     * offlineDownload is an Integer that is null when absent, so a caller treating it as a flag
     * must decide how null is handled.
     */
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

    /**
     * contentType, ingestionType and assetType are free-form strings. No set of allowed values is
     * checked here, so a new value from the payload is stored without error.
     */
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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
     * Returns vodIsDrm exactly as parsed. A null result means the key was missing and must not be
     * read as any particular flag value.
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

    /**
     * The pre-roll and post-roll values are Integers with no bounds applied. A negative or null
     * value passes through unchanged.
     */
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

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * liveVirtualChannelId and liveEventId are separate Integer keys, each null when absent.
     * Neither is derived from the other or from liveType.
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

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    /**
     * Returns the hlsUrl string as received. Like every accessor in the class, it does no
     * trimming, decoding or URL validation.
     */
    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }
}
