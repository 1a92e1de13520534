/*
 * Holds one flat record decoded from JSON by Gson. Each private field is bound to the JSON key
 * named in its @SerializedName, and a matching getter and setter pair reads or replaces it. No
 * constructor is declared, so instances come from the implicit no-arg constructor and Gson fills
 * the fields directly; any key absent from the JSON leaves its field null. No accessor validates,
 * converts or links one field to another, so callers see exactly what was parsed or last set.
 * Fields typed Object take whatever JSON shape arrives, and callers must check the runtime type
 * before using them.
 */
package com.dalvebex.data.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchInnerData {

    /**
     * The timezone and date fields stay raw Strings: nothing in this class parses them, pairs a
     * timezone with its date, or checks that start comes before end.
     */
    @SerializedName("airEndTimezone")
    @Expose
    private String airEndTimezone;
    @SerializedName("airStartTimezone")
    @Expose
    private String airStartTimezone;
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    /**
     * Typed Integer, so Gson binds a whole JSON number here, while a fractional number such as 2.5
     * or non-numeric text makes the whole parse fail with JsonSyntaxException rather than just
     * this field.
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
     * Flags in this class are held as Integer, not boolean, so a JSON true or false in this key
     * does not bind and fails the parse; a missing key gives null, not 0.
     */
    @SerializedName("isActive")
    @Expose
    private Integer isActive;
    @SerializedName("adlmId")
    @Expose
    private Integer adlmId;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("vodOrLivePosterImageFileName")
    @Expose
    private String vodOrLivePosterImageFileName;
    @SerializedName("vodOrLivePosterImageFilePath")
    @Expose
    private String vodOrLivePosterImageFilePath;
    /**
     * For Object fields Gson falls back to its generic mapping: a JSON string becomes String, any
     * number becomes Double, an object becomes a LinkedTreeMap, an array an ArrayList, and null
     * stays null. A value sent as 3 therefore arrives as 3.0.
     */
    @SerializedName("vodClosedCaptionFileName")
    @Expose
    private Object vodClosedCaptionFileName;
    @SerializedName("vodClosedCaptionFilePath")
    @Expose
    private Object vodClosedCaptionFilePath;
    @SerializedName("verticalFileName")
    @Expose
    private Object verticalFileName;
    @SerializedName("verticalFilePath")
    @Expose
    private Object verticalFilePath;
    @SerializedName("horizontalFileName")
    @Expose
    private String horizontalFileName;
    @SerializedName("horizontalFilePath")
    @Expose
    private String horizontalFilePath;
    /**
     * Gson matches these keys exactly as written in the annotation, so changing the spelling there
     * changes which JSON key binds and the field silently stays null.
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
     * langId and langaugeId are bound to two different keys and nothing here keeps them in step;
     * setting one leaves the other unchanged.
     */
    @SerializedName("langId")
    @Expose
    private Integer langId;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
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
     * Callers that order or compare air dates must parse these strings themselves.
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
    @SerializedName("uploadVerticalImage")
    @Expose
    private Object uploadVerticalImage;
    @SerializedName("uploadHorizontalImage")
    @Expose
    private String uploadHorizontalImage;
    @SerializedName("lyrics")
    @Expose
    private Object lyrics;
    /**
     * Being Object, a numeric duration arrives as Double, so code must test with instanceof before
     * casting.
     */
    @SerializedName("duration")
    @Expose
    private Object duration;
    @SerializedName("seoTitle")
    @Expose
    private String seoTitle;
    @SerializedName("seoKeyword")
    @Expose
    private String seoKeyword;
    @SerializedName("seoDescription")
    @Expose
    private String seoDescription;
    /**
     * ratingCount, totalRating and averageRating are parsed independently; averageRating is never
     * computed from totalRating divided by ratingCount, and updating one through its setter does
     * not adjust the others.
     */
    @SerializedName("ratingCount")
    @Expose
    private Integer ratingCount;
    @SerializedName("totalRating")
    @Expose
    private Object totalRating;
    /**
     * likeCount and isUserLikes are likewise independent: setting isUserLikes does not raise or
     * lower likeCount, so any caller that toggles one must update the other itself.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("isUserLikes")
    @Expose
    private Integer isUserLikes;
    @SerializedName("watchedCount")
    @Expose
    private Integer watchedCount;
    @SerializedName("isUserWatched")
    @Expose
    private Integer isUserWatched;
    @SerializedName("averageRating")
    @Expose
    private Object averageRating;

    /**
     * Every getter hands back the stored reference as is, returning null when the key was missing
     * from the JSON.
     */
    public String getAirEndTimezone() {
        return airEndTimezone;
    }

    public void setAirEndTimezone(String airEndTimezone) {
        this.airEndTimezone = airEndTimezone;
    }

    public String getAirStartTimezone() {
        return airStartTimezone;
    }

    public void setAirStartTimezone(String airStartTimezone) {
        this.airStartTimezone = airStartTimezone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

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
     * Comparing the result with a primitive, as in getIsActive() == 1, unboxes it and throws
     * NullPointerException when the key was absent; compare with Integer.valueOf(1).equals(...) or
     * check for null first.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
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

    /**
     * Returns Object, so a caller expecting text must check for String; a JSON object or array
     * here would come back as a map or list.
     */
    public Object getVodClosedCaptionFileName() {
        return vodClosedCaptionFileName;
    }

    public void setVodClosedCaptionFileName(Object vodClosedCaptionFileName) {
        this.vodClosedCaptionFileName = vodClosedCaptionFileName;
    }

    public Object getVodClosedCaptionFilePath() {
        return vodClosedCaptionFilePath;
    }

    public void setVodClosedCaptionFilePath(Object vodClosedCaptionFilePath) {
        this.vodClosedCaptionFilePath = vodClosedCaptionFilePath;
    }

    public Object getVerticalFileName() {
        return verticalFileName;
    }

    public void setVerticalFileName(Object verticalFileName) {
        this.verticalFileName = verticalFileName;
    }

    public Object getVerticalFilePath() {
        return verticalFilePath;
    }

    public void setVerticalFilePath(Object verticalFilePath) {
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
     * Same unboxing rule as getIsActive: a null here throws if assigned to an int or used in
     * arithmetic.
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

    public Object getUploadVerticalImage() {
        return uploadVerticalImage;
    }

    public void setUploadVerticalImage(Object uploadVerticalImage) {
        this.uploadVerticalImage = uploadVerticalImage;
    }

    public String getUploadHorizontalImage() {
        return uploadHorizontalImage;
    }

    public void setUploadHorizontalImage(String uploadHorizontalImage) {
        this.uploadHorizontalImage = uploadHorizontalImage;
    }

    public Object getLyrics() {
        return lyrics;
    }

    public void setLyrics(Object lyrics) {
        this.lyrics = lyrics;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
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

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * Because Gson stores any number in an Object field as Double, casting this result to Integer
     * throws ClassCastException even when the JSON held a whole number such as 12.
     */
    public Object getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(Object totalRating) {
        this.totalRating = totalRating;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getIsUserLikes() {
        return isUserLikes;
    }

    public void setIsUserLikes(Integer isUserLikes) {
        this.isUserLikes = isUserLikes;
    }

    public Integer getWatchedCount() {
        return watchedCount;
    }

    public void setWatchedCount(Integer watchedCount) {
        this.watchedCount = watchedCount;
    }

    public Integer getIsUserWatched() {
        return isUserWatched;
    }

    public void setIsUserWatched(Integer isUserWatched) {
        this.isUserWatched = isUserWatched;
    }

    /**
     * Same Double rule as getTotalRating; for example a JSON 4 is read back as 4.0.
     */
    public Object getAverageRating() {
        return averageRating;
    }

    /**
     * The setter accepts any object; if the record is later written back out with Gson, the
     * runtime type of what was stored here decides the JSON shape produced for this key.
     */
    public void setAverageRating(Object averageRating) {
        this.averageRating = averageRating;
    }


}
