/*
 * Maps one video object from JSON: its course, folder, room, playback, flag and transcript fields,
 * plus two fields that no key maps, type and isLoaderShowing. Gson fills the annotated fields by
 * key, and the getters and setters are plain pass-throughs. The class is Serializable, so
 * instances can be written as part of a serialized GetCoursesData.
 */
package com.miretia.responsebody.GetCoursesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change makes earlier serialized copies unreadable.
 */
public class Video implements Serializable {
    @SerializedName("courseName")
    @Expose
    private String courseName;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("folderName")
    @Expose
    private String folderName;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * isLive is a String, unlike the Boolean flags below, so the wire value is kept as text with
     * no conversion to a flag; status below is a String for the same reason.
     */
    @SerializedName("isLive")
    @Expose
    private String isLive;
    /**
     * These Boolean flags are boxed: an absent key leaves null, and unboxing one in a condition or
     * an assignment to boolean throws NullPointerException.
     */
    @SerializedName("isactive")
    @Expose
    private Boolean isactive;
    @SerializedName("isaudioonly")
    @Expose
    private Boolean isaudioonly;
    @SerializedName("isfeatured")
    @Expose
    private Boolean isfeatured;
    @SerializedName("ispublic")
    @Expose
    private Boolean ispublic;
    /**
     * lastViewedPosition is stored as given; its unit and range are not checked here.
     */
    @SerializedName("lastViewedPosition")
    @Expose
    private Integer lastViewedPosition;
    /**
     * The getter and setter are named getNewVideo and setNewVideo, not after the field, but Gson
     * binds by field and key, so the JSON key is still "isNewVideo".
     */
    @SerializedName("isNewVideo")
    @Expose
    private Boolean isNewVideo;
    @SerializedName("recordedOn")
    @Expose
    private String recordedOn;
    @SerializedName("roomName")
    @Expose
    private String roomName;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("transcription")
    @Expose
    private String transcription;
    @SerializedName("videoId")
    @Expose
    private Integer videoId;
    @SerializedName("url")
    @Expose
    private String url;
    private int type;
    /**
     * The field is package-private, so code in the same package can change it without going
     * through setLoaderShowing.
     */
    boolean isLoaderShowing = false;

    public String getCourseName() {
        return courseName;
    }

    public String getDuration() {
        return duration;
    }

    public String getFolderName() {
        return folderName;
    }

    public Integer getId() {
        return id;
    }

    public String getIsLive() {
        return isLive;
    }

    public Boolean getIsactive() {
        return isactive;
    }

    public Boolean getIsaudioonly() {
        return isaudioonly;
    }

    public Boolean getIsfeatured() {
        return isfeatured;
    }

    public Boolean getIspublic() {
        return ispublic;
    }

    public Integer getLastViewedPosition() {
        return lastViewedPosition;
    }

    public Boolean getNewVideo() {
        return isNewVideo;
    }

    public String getRecordedOn() {
        return recordedOn;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getTranscription() {
        return transcription;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public boolean isLoaderShowing() {
        return isLoaderShowing;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setIsactive(Boolean isactive) {
        this.isactive = isactive;
    }

    public void setIsaudioonly(Boolean isaudioonly) {
        this.isaudioonly = isaudioonly;
    }

    public void setIsfeatured(Boolean isfeatured) {
        this.isfeatured = isfeatured;
    }

    public void setIspublic(Boolean ispublic) {
        this.ispublic = ispublic;
    }

    public void setLastViewedPosition(Integer lastViewedPosition) {
        this.lastViewedPosition = lastViewedPosition;
    }

    public void setLoaderShowing(boolean loaderShowing) {
        isLoaderShowing = loaderShowing;
    }

    public void setNewVideo(Boolean newVideo) {
        isNewVideo = newVideo;
    }

    public void setRecordedOn(String recordedOn) {
        this.recordedOn = recordedOn;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }
}
