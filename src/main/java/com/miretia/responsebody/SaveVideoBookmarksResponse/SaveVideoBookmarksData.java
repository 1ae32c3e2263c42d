/*
 * Holds one saved video bookmark as parsed from JSON by Gson. Each field is bound to the JSON key
 * in its SerializedName annotation and marked Expose, so a Gson set to skip unannotated fields
 * still reads and writes it. Every field is a boxed Integer or a String, so a key missing from the
 * JSON leaves that field null rather than 0, and callers must check before unboxing. The getters
 * and setters only read and assign, with no checks or conversion.
 */
package com.miretia.responsebody.SaveVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so the whole record, whose fields are all Integer or String, can go through Java
 * serialization.
 */
public class SaveVideoBookmarksData implements Serializable {
    @SerializedName("bookmarkId")
    @Expose
    private Integer bookmarkId;
    @SerializedName("clickCount")
    @Expose
    private Integer clickCount;
    @SerializedName("courseScheduleId")
    @Expose
    private Integer courseScheduleId;
    /**
     * Kept as the raw string sent in the JSON; no date parsing happens here, so its format is
     * whatever the server returns.
     */
    @SerializedName("dateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * Holds the JSON number as sent and is not converted to a boolean, so code reading it must
     * decide which values mean live.
     */
    @SerializedName("isLive")
    @Expose
    private Integer isLive;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profileId")
    @Expose
    private Integer profileId;
    @SerializedName("statusId")
    @Expose
    private Integer statusId;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Stored unparsed as text, unlike duration, which Gson reads as an Integer.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("videoId")
    @Expose
    private Integer videoId;

    public Integer getBookmarkId() {
        return bookmarkId;}

    public Integer getClickCount() {
        return clickCount;
    }

    public Integer getCourseScheduleId() {
        return courseScheduleId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getIsLive() {
        return isLive;
    }

    public String getName() {
        return name;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setBookmarkId(Integer bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setCourseScheduleId(Integer courseScheduleId) {
        this.courseScheduleId = courseScheduleId;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setIsLive(Integer isLive) {
        this.isLive = isLive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }
}
