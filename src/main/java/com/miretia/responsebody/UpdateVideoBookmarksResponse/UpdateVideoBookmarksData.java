/*
 * Holds a video bookmark record from an update reply, parsed by Gson with each field bound to its
 * SerializedName key and marked Expose. It carries a subset of the keys in SaveVideoBookmarksData,
 * so keys such as clickCount or isLive that appear in the JSON have no field here and Gson skips
 * them. All values are boxed or String, so absent keys leave nulls. The accessors only read and
 * assign.
 */
package com.miretia.responsebody.UpdateVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is an Integer or a String.
 */
public class UpdateVideoBookmarksData implements Serializable {
    @SerializedName("bookmarkId")
    @Expose
    private Integer bookmarkId;
    @SerializedName("duration")
    @Expose
    private Integer duration;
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
     * Text as received, not parsed into a time value; duration next to it is numeric.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("videoId")
    @Expose
    private Integer videoId;

    public Integer getBookmarkId() {
        return bookmarkId;
    }

    public Integer getDuration() {
        return duration;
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

    public Integer getVideoId() {
        return videoId;
    }

    public void setBookmarkId(Integer bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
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

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }
}
