/*
 * Carries one video bookmark, built by Gson from each element of the data array in
 * GetVideoBookmarksResponse, with every field bound to the JSON key named in its annotation.
 */
package com.miretia.responsebody.GetVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so the whole object can go through Java serialization, which works
 * because every field is an Integer or a String.
 */
public class GetVideoBookmarksData implements Serializable {

@SerializedName("bookmarkId")
@Expose
private Integer bookmarkId;
@SerializedName("duration")
@Expose
private Integer duration;
@SerializedName("name")
@Expose
private String name;
@SerializedName("profileId")
@Expose
private Integer profileId;
@SerializedName("statusId")
@Expose
private Integer statusId;
@SerializedName("thumbnail")
@Expose
private String thumbnail;
/**
 * Stored as the raw string from the JSON, while duration must hold a whole number, since Gson
 * rejects a fractional value such as 1.5 for an Integer field.
 */
@SerializedName("time")
@Expose
private String time;
@SerializedName("videoId")
@Expose
private Integer videoId;

public Integer getBookmarkId() {
return bookmarkId;
}

public Integer getDuration() {
return duration;
}

public String getName() {
return name;
}

public Integer getProfileId() {
return profileId;
}

public Integer getStatusId() {
return statusId;
}

public String getThumbnail() {
return thumbnail;
}

public String getTime() {
return time;
}

public Integer getVideoId() {
return videoId;
}

public void setBookmarkId(Integer bookmarkId) {
this.bookmarkId = bookmarkId;
}

public void setDuration(Integer duration) {
this.duration = duration;
}

public void setName(String name) {
this.name = name;
}

public void setProfileId(Integer profileId) {
this.profileId = profileId;
}

public void setStatusId(Integer statusId) {
this.statusId = statusId;
}

public void setThumbnail(String thumbnail) {
this.thumbnail = thumbnail;
}

public void setTime(String time) {
this.time = time;
}

public void setVideoId(Integer videoId) {
this.videoId = videoId;
}

}
