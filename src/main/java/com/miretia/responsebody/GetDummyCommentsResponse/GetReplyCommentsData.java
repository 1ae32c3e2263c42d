/*
 * Maps one reply under a comment: its text, "profile_name", thumbnail and time, all kept as
 * strings with plain accessors. Unlike the parent comment, it carries no further replies or count.
 */
package com.miretia.responsebody.GetDummyCommentsResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a reply can be written with Java serialization on its own. No serialVersionUID
 * is declared, so field changes break reading older serialized copies.
 */
public class GetReplyCommentsData implements Serializable {
    @SerializedName("comment")
    @com.google.gson.annotations.Expose
    private String comment;
    @SerializedName("profile_name")
    @com.google.gson.annotations.Expose
    private String profileName;
    @SerializedName("thumbnail")
    @com.google.gson.annotations.Expose
    private String thumbnail;
    @SerializedName("time")
    @com.google.gson.annotations.Expose
    private String time;

    public String getComment() {
        return comment;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
