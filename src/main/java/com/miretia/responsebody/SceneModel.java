/*
 * Holds a scene thumbnail string, initially "", and an int time, initially 0.
 */
package com.miretia.responsebody;

public class SceneModel {
	
	String Thumbnail ="";
	int Time;
	
	public String getThumbnail() {
		return Thumbnail;
	}
	public int getTime() {
		return Time;
	}
	
	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}
	public void setTime(int time) {
		Time = time;
	}
}
