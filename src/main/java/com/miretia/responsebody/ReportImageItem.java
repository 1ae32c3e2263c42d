/*
 * Holds three strings for one report image: response text, image name and picture path.
 */
package com.miretia.responsebody;

public class ReportImageItem {

	/**
	 * Fields start null; the setters store any value unchanged.
	 */
	String ResponseText, ImageName, PicturePath;
	
	public String getImageName() {
		return ImageName;
	}

	public String getPicturePath() {
		return PicturePath;
	}
	public String getResponseText() {
		return ResponseText;
	}
	
	public void setImageName(String imageName) {
		ImageName = imageName;
	}
	public void setPicturePath(String picturePath) {
		PicturePath = picturePath;
	}
	public void setResponseText(String responseText) {
		ResponseText = responseText;
	}
}
