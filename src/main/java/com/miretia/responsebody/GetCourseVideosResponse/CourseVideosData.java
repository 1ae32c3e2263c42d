package com.miretia.responsebody.GetCourseVideosResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miretia.responsebody.GetCoursesResponse.Video;

import java.util.List;

/**
 * The "data" of the course-videos call: one page of the course's videos. Null when the key is
 * absent.
 */
public class CourseVideosData {
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    public List<Video> getVideos() {
        return videos;
    }
}
