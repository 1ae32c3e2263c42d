/*
 * Gson binding target for a response envelope whose "data" key holds a single CourseVideosData
 * object alongside the "exceptionMessage" and "status" keys; the getters and setters only read and
 * write the fields.
 */
package com.miretia.responsebody.GetCourseVideosResponse;

import com.google.gson.annotations.SerializedName;

public class GetCourseVideosResponse {
    @SerializedName("data")
    @com.google.gson.annotations.Expose
    private CourseVideosData data;
    @SerializedName("exceptionMessage")
    @com.google.gson.annotations.Expose
    private String exceptionMessage;
    /**
     * The boxed Integer stays null when the key is absent, so unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("status")
    @com.google.gson.annotations.Expose
    private Integer status;

    public CourseVideosData getData() {
        return data;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(CourseVideosData data) {
        this.data = data;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
