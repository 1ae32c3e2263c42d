/*
 * Gson binding target for one comment: its text, author name, thumbnail, time string, a response
 * count and a nested list of replies, each a GetReplyCommentsData. Fields are filled by their JSON
 * keys and read or replaced through plain accessors.
 */
package com.miretia.responsebody.GetDummyCommentsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike GetReplyCommentsData, this class is not Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class GetCommentsData {
    @SerializedName("comment")
    @com.google.gson.annotations.Expose
    private String comment;
    @SerializedName("profile_name")
    @com.google.gson.annotations.Expose
    private String profileName;
    /**
     * The JSON key is "replyComments" while the field and accessors use replyCommentsData.
     * Renaming the field leaves the mapping intact, but changing the annotation does not.
     */
    @SerializedName("replyComments")
    @com.google.gson.annotations.Expose
    private List<GetReplyCommentsData> replyCommentsData = null;
    /**
     * responseCount comes from its own key and is not derived from the reply list, so the two can
     * differ.
     */
    @SerializedName("response_count")
    @com.google.gson.annotations.Expose
    private Integer responseCount;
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

    public List<GetReplyCommentsData> getReplyCommentsData() {
        return replyCommentsData;
    }

    public Integer getResponseCount() {
        return responseCount;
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

    public void setReplyCommentsData(List<GetReplyCommentsData> getReplyCommentsData) {
        this.replyCommentsData = getReplyCommentsData;
    }

    public void setResponseCount(Integer responseCount) {
        this.responseCount = responseCount;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
