package com.miretia.responsebody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a live session; each field is read from the JSON key named in its SerializedName,
 * and a key absent from the payload leaves the field null.
 */
public class LiveVideoDetailResponse {

	/**
	 * The four hlspath and four path fields come in numbered sets from one to four; keep the key
	 * strings exactly as sent, because renaming a Java field is harmless while changing a key
	 * silently drops that value.
	 */
	@SerializedName("hlspath2")
	@Expose
	private String hlspath2;

	@SerializedName("hlspath1")
	@Expose
	private String hlspath1;

	@SerializedName("path4")
	@Expose
	private String path4;

	/**
	 * Boxed Integer, so a missing isLive key stays null; unboxing it into an int without a null
	 * check throws.
	 */
	@SerializedName("isLive")
	@Expose
	private Integer isLive;

	/**
	 * Start and end times stay as raw strings, with no parsing or time zone handling in this
	 * class.
	 */
	@SerializedName("endTime")
	@Expose
	private String endTime;
	@SerializedName("hlspath4")
	@Expose
	private String hlspath4;

	@SerializedName("hlspath3")
	@Expose
	private String hlspath3;

	/**
	 * Boxed for the same reason as isLive: an absent key gives null, not zero.
	 */
	@SerializedName("courseScheduleId")
	@Expose
	private Integer courseScheduleId;

	@SerializedName("path3")
	@Expose
	private String path3;

	@SerializedName("path2")
	@Expose
	private String path2;

	@SerializedName("roomName")
	@Expose
	private String roomName;

	/**
	 * Boxed Integer; null when the key is absent, so callers must tell that apart from zero before
	 * comparing it.
	 */
	@SerializedName("secondsToStart")
	@Expose
	private Integer secondsToStart;
	@SerializedName("startTime")
	@Expose
	private String startTime;
	@SerializedName("courseName")
	@Expose
	private String courseName;
	@SerializedName("path1")
	@Expose
	private String path1;

	/**
	 * 
	 * @return The hlspath2
	 */
	public String getHlspath2() {
		return hlspath2;
	}

	/**
	 * 
	 * @param hlspath2
	 *            The hlspath2
	 */
	public void setHlspath2(String hlspath2) {
		this.hlspath2 = hlspath2;
	}

	/**
	 * 
	 * @return The hlspath1
	 */
	public String getHlspath1() {
		return hlspath1;
	}

	/**
	 * 
	 * @param hlspath1
	 *            The hlspath1
	 */
	public void setHlspath1(String hlspath1) {
		this.hlspath1 = hlspath1;
	}

	/**
	 * 
	 * @return The path4
	 */
	public String getPath4() {
		return path4;
	}

	/**
	 * 
	 * @param path4
	 *            The path4
	 */
	public void setPath4(String path4) {
		this.path4 = path4;
	}

	/**
	 * 
	 * @return The isLive
	 */
	public Integer getIsLive() {
		return isLive;
	}

	/**
	 * 
	 * @param isLive
	 *            The isLive
	 */
	public void setIsLive(Integer isLive) {
		this.isLive = isLive;
	}

	/**
	 * 
	 * @return The endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * 
	 * @param endTime
	 *            The endTime
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 
	 * @return The hlspath4
	 */
	public String getHlspath4() {
		return hlspath4;
	}

	/**
	 * 
	 * @param hlspath4
	 *            The hlspath4
	 */
	public void setHlspath4(String hlspath4) {
		this.hlspath4 = hlspath4;
	}

	/**
	 * 
	 * @return The hlspath3
	 */
	public String getHlspath3() {
		return hlspath3;
	}

	/**
	 * 
	 * @param hlspath3
	 *            The hlspath3
	 */
	public void setHlspath3(String hlspath3) {
		this.hlspath3 = hlspath3;
	}

	/**
	 * 
	 * @return The courseScheduleId
	 */
	public Integer getCourseScheduleId() {
		return courseScheduleId;
	}

	/**
	 * 
	 * @param courseScheduleId
	 *            The courseScheduleId
	 */
	public void setCourseScheduleId(Integer courseScheduleId) {
		this.courseScheduleId = courseScheduleId;
	}

	/**
	 * 
	 * @return The path3
	 */
	public String getPath3() {
		return path3;
	}

	/**
	 * 
	 * @param path3
	 *            The path3
	 */
	public void setPath3(String path3) {
		this.path3 = path3;
	}

	/**
	 * 
	 * @return The path2
	 */
	public String getPath2() {
		return path2;
	}

	/**
	 * 
	 * @param path2
	 *            The path2
	 */
	public void setPath2(String path2) {
		this.path2 = path2;
	}

	/**
	 * 
	 * @return The roomName
	 */
	public String getRoomName() {
		return roomName;
	}

	/**
	 * 
	 * @param roomName
	 *            The roomName
	 */
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * 
	 * @return The secondsToStart
	 */
	public Integer getSecondsToStart() {
		return secondsToStart;
	}

	/**
	 * 
	 * @param secondsToStart
	 *            The secondsToStart
	 */
	public void setSecondsToStart(Integer secondsToStart) {
		this.secondsToStart = secondsToStart;
	}

	/**
	 * 
	 * @return The startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * 
	 * @param startTime
	 *            The startTime
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 
	 * @return The courseName
	 */
	public String getCourseName() {
		return courseName;
	}

	/**
	 * 
	 * @param courseName
	 *            The courseName
	 */
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * 
	 * @return The path1
	 */
	public String getPath1() {
		return path1;
	}

	/**
	 * 
	 * @param path1
	 *            The path1
	 */
	public void setPath1(String path1) {
		this.path1 = path1;
	}

}
