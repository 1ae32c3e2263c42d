/*
 * Holds one video file record that Gson fills from JSON, mapping each key named in @SerializedName
 * onto the field of the same name. The plain getters and setters read and replace those fields
 * with no checks or conversions. Every field is a boxed type, so a key that is absent or set to
 * JSON null leaves that field null, and callers must null-check before unboxing. The class
 * implements Serializable, so a populated instance can also go through Java serialization.
 */
package com.miretia.responsebody.GetVideoDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or removing a field or public method changes it, and copies serialized before such a change then
 * fail to deserialize with InvalidClassException.
 */
public class VideoFile implements Serializable
{

    @SerializedName("cameraName")
    @Expose
    private String cameraName;
    /**
     * Gson reads JSON numbers into Integer fields as whole numbers only. A value with a fractional
     * part, such as 12.5, makes parsing fail with a JsonSyntaxException instead of being rounded.
     */
    @SerializedName("courseScheduleId")
    @Expose
    private Integer courseScheduleId;
    @SerializedName("downloadStatus")
    @Expose
    private String downloadStatus;
    @SerializedName("downloadVideoPath")
    @Expose
    private String downloadVideoPath;
    @SerializedName("edgePath")
    @Expose
    private String edgePath;
    @SerializedName("edgePathMedium")
    @Expose
    private String edgePathMedium;
    @SerializedName("edgePathSmall")
    @Expose
    private String edgePathSmall;
    @SerializedName("mediaLinkType")
    @Expose
    private String mediaLinkType;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("pathMedium")
    @Expose
    private String pathMedium;
    @SerializedName("pathSmall")
    @Expose
    private String pathSmall;
    /**
     * Gson parses the JSON number as a double and narrows it to float, which keeps only about
     * seven significant digits; for example, 1234.56789 comes back as roughly 1234.5679.
     */
    @SerializedName("sizeInMB")
    @Expose
    private Float sizeInMB;
    @SerializedName("statusId")
    @Expose
    private Integer statusId;
    @SerializedName("streamingVideoPath")
    @Expose
    private String streamingVideoPath;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("videoFileId")
    @Expose
    private Integer videoFileId;
    @SerializedName("videoId")
    @Expose
    private Integer videoId;
    @SerializedName("videoType")
    @Expose
    private Integer videoType;

    public String getCameraName() {
        return cameraName;
    }

    public Integer getCourseScheduleId() {
        return courseScheduleId;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public String getDownloadVideoPath() {
        return downloadVideoPath;
    }

    public String getEdgePath() {
        return edgePath;
    }

    public String getEdgePathMedium() {
        return edgePathMedium;
    }

    public String getEdgePathSmall() {
        return edgePathSmall;
    }

    public String getMediaLinkType() {
        return mediaLinkType;
    }

    public String getPath() {
        return path;
    }

    public String getPathMedium() {
        return pathMedium;
    }

    public String getPathSmall() {
        return pathSmall;
    }

    /**
     * Returns null, not 0, when the response lacked sizeInMB, so unboxing the result into a float
     * primitive throws NullPointerException.
     */
    public Float getSizeInMB() {
        return sizeInMB;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getStreamingVideoPath() {
        return streamingVideoPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Integer getVideoFileId() {
        return videoFileId;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCourseScheduleId(Integer courseScheduleId) {
        this.courseScheduleId = courseScheduleId;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadVideoPath(String downloadVideoPath) {
        this.downloadVideoPath = downloadVideoPath;
    }

    public void setEdgePath(String edgePath) {
        this.edgePath = edgePath;
    }

    public void setEdgePathMedium(String edgePathMedium) {
        this.edgePathMedium = edgePathMedium;
    }

    public void setEdgePathSmall(String edgePathSmall) {
        this.edgePathSmall = edgePathSmall;
    }

    public void setMediaLinkType(String mediaLinkType) {
        this.mediaLinkType = mediaLinkType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathMedium(String pathMedium) {
        this.pathMedium = pathMedium;
    }

    public void setPathSmall(String pathSmall) {
        this.pathSmall = pathSmall;
    }

    public void setSizeInMB(Float sizeInMB) {
        this.sizeInMB = sizeInMB;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStreamingVideoPath(String streamingVideoPath) {
        this.streamingVideoPath = streamingVideoPath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoFileId(Integer videoFileId) {
        this.videoFileId = videoFileId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }
}
