/*
 * Represents one quiz or survey summary that Gson fills from JSON and that Android can pass as a
 * Parcelable. Its fields and keys match those of DisplayQuizSurveyHistory, without the
 * quizSurveyWithChoices list. Its Parcel layout follows the same sequence: each nullable Integer
 * gets a 0 or 1 flag byte followed by the int when present, and Strings go through writeString.
 * writeToParcel and the Parcel constructor must keep that order in step, because the Parcel stores
 * values only by position. The accessors only read and assign, without checks.
 */
package com.miretia.responsebody.getQuizSurvey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable; the two paths are independent, and the Parcel path
 * uses only the explicit order below.
 */
public class GetQuizSurvey implements Serializable, Parcelable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("scheduleId")
    private Integer scheduleId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("posted")
    private String posted;
    /**
     * Held as text rather than a number, unlike studentCount; nothing here converts between the
     * two.
     */
    @Expose
    @SerializedName("noOfQuestions")
    private String noOfQuestions;
    @Expose
    @SerializedName("studentCount")
    private Integer studentCount;
    @Expose
    @SerializedName("noOfStudent")
    private String noOfStudent;
    @Expose
    @SerializedName("profileType")
    private String profileType;
    @Expose
    @SerializedName("time")
    private String time;
    /**
     * Numeric, unlike time just above it, which stays as text.
     */
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("createdBy")
    private Integer createdBy;
    /**
     * Keeps the JSON number as sent, not converted to a boolean.
     */
    @Expose
    @SerializedName("postToLMS")
    private Integer postToLMS;

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNoOfQuestions() {
        return noOfQuestions;
    }

    public String getNoOfStudent() {
        return noOfStudent;
    }

    public Integer getPostToLMS() {
        return postToLMS;
    }

    public String getPosted() {
        return posted;
    }

    public String getProfileType() {
        return profileType;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public String getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoOfQuestions(String noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public void setNoOfStudent(String noOfStudent) {
        this.noOfStudent = noOfStudent;
    }

    public void setPostToLMS(Integer postToLMS) {
        this.postToLMS = postToLMS;
    }

    public void setPosted(String posted) {
        this.posted = posted;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStudentCount(Integer studentCount) {
        this.studentCount = studentCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray only returns an array of
     * nulls of the requested size.
     */
    public static final Creator<GetQuizSurvey> CREATOR = new Creator<GetQuizSurvey>() {
        @Override
        public GetQuizSurvey createFromParcel(Parcel in) {
            return new GetQuizSurvey(in);
        }

        @Override
        public GetQuizSurvey[] newArray(int size) {
            return new GetQuizSurvey[size];
        }
    };

    /**
     * This is the only declared constructor, so no no-argument constructor exists. It reads values
     * in writeToParcel's order. For example, type null and posted "Q1" are written as byte 0 and
     * then the string, so this reads 0, skips the int, and the next readString yields "Q1".
     */
    protected GetQuizSurvey(Parcel in) {
        id = in.readByte() == 0 ? null : in.readInt();
        scheduleId = in.readByte() == 0 ? null : in.readInt();
        name = in.readString();
        type = in.readByte() == 0 ? null : in.readInt();
        posted = in.readString();
        noOfQuestions = in.readString();
        studentCount = in.readByte() == 0 ? null : in.readInt();
        noOfStudent = in.readString();
        profileType = in.readString();
        time = in.readString();
        duration = in.readByte() == 0 ? null : in.readInt();
        createdBy = in.readByte() == 0 ? null : in.readInt();
        postToLMS = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag goes first so the reader knows whether an int follows; calling writeInt with a
        // null Integer would throw on unboxing.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        if (scheduleId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(scheduleId);
        }
        // No flag is needed because writeString records null on its own.
        parcel.writeString(name);
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        parcel.writeString(posted);
        parcel.writeString(noOfQuestions);
        if (studentCount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(studentCount);
        }
        parcel.writeString(noOfStudent);
        parcel.writeString(profileType);
        parcel.writeString(time);
        if (duration == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(duration);
        }
        if (createdBy == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(createdBy);
        }
        // The last value written, matching the constructor's final read; a new field must be added
        // at the same position in both.
        if (postToLMS == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(postToLMS);
        }
    }
}
