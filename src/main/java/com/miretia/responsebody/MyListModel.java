/*
 * Mutable record for one list entry with video, user, course, folder and recording-time strings
 * plus two int progress/total pairs, each field having a plain getter and setter with no
 * validation.
 */
package com.miretia.responsebody;

public class MyListModel {
	
	/**
	 * None of these strings has an initializer, so each getter for them returns null until its
	 * setter runs.
	 */
	private String videoId,videoName,videoTime,thumbnail,userId,courseId,courseName;
	private String folderName,recordedTime;

	/**
	 * Both pairs start at 0 and are stored independently; nothing keeps a progress value at or
	 * below its total.
	 */
	private int firstrDownloadsProgressValue,firstrDownloadsTotal,secondDownloadsProgressValue
	,secondDownloadsTotal;

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	/**
	 * While progress and total are both still 0, int division of one by the other throws
	 * ArithmeticException, so callers must handle an unset total.
	 */
	public int getFirstrDownloadsProgressValue() {
		return firstrDownloadsProgressValue;
	}

	public int getFirstrDownloadsTotal() {
		return firstrDownloadsTotal;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getRecordedTime() {
		return recordedTime;
	}

	public int getSecondDownloadsProgressValue() {
		return secondDownloadsProgressValue;
	}

	public int getSecondDownloadsTotal() {
		return secondDownloadsTotal;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getUserId() {
		return userId;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoName() {
		return videoName;
	}

	/**
	 * Returned as raw text; this class does no time parsing.
	 */
	public String getVideoTime() {
		return videoTime;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setFirstrDownloadsProgressValue(int firstrDownloadsProgressValue) {
		this.firstrDownloadsProgressValue = firstrDownloadsProgressValue;
	}

	public void setFirstrDownloadsTotal(int firstrDownloadsTotal) {
		this.firstrDownloadsTotal = firstrDownloadsTotal;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setRecordedTime(String recordedTime) {
		this.recordedTime = recordedTime;
	}

	public void setSecondDownloadsProgressValue(int secondDownloadsProgressValue) {
		this.secondDownloadsProgressValue = secondDownloadsProgressValue;
	}

	public void setSecondDownloadsTotal(int secondDownloadsTotal) {
		this.secondDownloadsTotal = secondDownloadsTotal;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}



}
