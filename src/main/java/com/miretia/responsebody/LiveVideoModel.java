/*
 * Holds a live video's playing URL, view name and thumbnail as strings.
 */
package com.miretia.responsebody;

public class LiveVideoModel {

	/**
	 * All three start as "", so a fresh object's getters return empty text rather than null.
	 */
	String playingUrl = "", viewName = "", thumbnail = "";

	public String getPlayingUrl() {
		return playingUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getViewName() {
		return viewName;
	}

	public void setPlayingUrl(String playingUrl) {
		this.playingUrl = playingUrl;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

}
