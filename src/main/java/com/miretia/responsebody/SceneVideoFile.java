package com.miretia.responsebody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so every field type here must stay serializable for instances to pass through Java
 * serialization.
 */
public class SceneVideoFile implements Serializable {

	/**
	 * OCR is read from the key in upper case exactly; any other case of the key is not matched.
	 */
	@SerializedName("OCR")
	@Expose
	private String OCR;
	@SerializedName("Id")
	@Expose
	private Integer Id;
	@SerializedName("Name")
	@Expose
	private String Name;
	@SerializedName("Time")
	@Expose
	private Integer Time;
	@SerializedName("Thumbnail")
	@Expose
	private String Thumbnail;

	/**
	 * 
	 * @return The OCR
	 */
	public String getOCR() {
		return OCR;
	}

	/**
	 * 
	 * @param OCR
	 *            The OCR
	 */
	public void setOCR(String OCR) {
		this.OCR = OCR;
	}

	/**
	 * 
	 * @return The Id
	 */
	public Integer getId() {
		return Id;
	}

	/**
	 * 
	 * @param Id
	 *            The Id
	 */
	public void setId(Integer Id) {
		this.Id = Id;
	}

	/**
	 * 
	 * @return The Name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * 
	 * @param Name
	 *            The Name
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	/**
	 * 
	 * @return The Time
	 */
	public Integer getTime() {
		return Time;
	}

	/**
	 * 
	 * @param Time
	 *            The Time
	 */
	public void setTime(Integer Time) {
		this.Time = Time;
	}

	/**
	 * 
	 * @return The Thumbnail
	 */
	public String getThumbnail() {
		return Thumbnail;
	}

	/**
	 * 
	 * @param Thumbnail
	 *            The Thumbnail
	 */
	public void setThumbnail(String Thumbnail) {
		this.Thumbnail = Thumbnail;
	}

}
