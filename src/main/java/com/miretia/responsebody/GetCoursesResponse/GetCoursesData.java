/*
 * Holds one course entry as Gson fills it from JSON: identifiers, date strings, a live-stream flag
 * and the course's own video list. Each field is bound by its @SerializedName key and reached
 * through plain accessors, with no checks or conversion.
 */
package com.miretia.responsebody.GetCoursesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the videos list and its elements, which works
 * because Video is Serializable. No serialVersionUID is declared, so adding or removing fields
 * changes the computed one, and previously written copies no longer read back.
 */
public class GetCoursesData implements Serializable{
    @SerializedName("courseId")
    @Expose
    private Integer courseId;
    @SerializedName("courseName")
    @Expose
    private String courseName;
    /**
     * The dates stay as raw strings; nothing here parses or compares them.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("liveStreamEnabled")
    @Expose
    private String liveStreamEnabled;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    /**
     * videoCount comes from its own key and is not computed from videos, so the two can disagree.
     */
    @SerializedName("videoCount")
    @Expose
    private Integer videoCount;
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    public Integer getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLiveStreamEnabled() {
        return liveStreamEnabled;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLiveStreamEnabled(String liveStreamEnabled) {
        this.liveStreamEnabled = liveStreamEnabled;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
