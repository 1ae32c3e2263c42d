/*
 * Plain holder for one course row in the lectures drawer, filled field by field through setters.
 * Only id and courseName can be read back. The dates, created and the three counts have setters
 * only, and the dates stay as the strings the server sent, with no parsing.
 */
package com.miretia.responsebody;

/**
 * A course shown in the lectures drawer, with the counts and dates the server sends for it.
 */
public class VideoLectureFolders {
    private int id;
    private String courseName;
    private String startDate;
    private String endDate;
    private String created;
    /**
     * Counts default to 0 when their setters are never called.
     */
    private int learnerCount;
    private int videoCount;
    private int viewCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setLearnerCount(int learnerCount) {
        this.learnerCount = learnerCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
