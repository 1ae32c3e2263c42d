/*
 * Represents a quiz or survey history entry that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. The JSON key quizSurveyWithChoices feeds the
 * getQuizSurveyHistories list of GetQuizSurveyHistory items. writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order, because a Parcel stores no field
 * names. Each nullable Integer is written as a 0 or 1 flag byte, followed by its int only when
 * present. Strings go through writeString, and the list gets a flag byte and then writeList. The
 * getters and setters only read and assign.
 */
package com.miretia.responsebody.getQuizSurvey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DisplayQuizSurveyHistory implements Serializable, Parcelable {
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
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("createdBy")
    private Integer createdBy;
    @Expose
    @SerializedName("postToLMS")
    private Integer postToLMS;
    /**
     * The field name differs from its JSON key; Gson matches on quizSurveyWithChoices. It starts
     * null, so a missing key leaves it null rather than empty.
     */
    @Expose
    @SerializedName("quizSurveyWithChoices")
    private List<GetQuizSurveyHistory> getQuizSurveyHistories = null;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one; this
     * gives a plain way to build an empty instance.
     */
    public DisplayQuizSurveyHistory() {
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<GetQuizSurveyHistory> getGetQuizSurveyHistories() {
        return getQuizSurveyHistories;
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

    public void setGetQuizSurveyHistories(List<GetQuizSurveyHistory> getQuizSurveyHistories) {
        this.getQuizSurveyHistories = getQuizSurveyHistories;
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
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<DisplayQuizSurveyHistory> CREATOR = new Creator<DisplayQuizSurveyHistory>() {
        @Override
        public DisplayQuizSurveyHistory createFromParcel(Parcel in) {
            return new DisplayQuizSurveyHistory(in);
        }

        @Override
        public DisplayQuizSurveyHistory[] newArray(int size) {
            return new DisplayQuizSurveyHistory[size];
        }
    };

    /**
     * Reads back in the same order writeToParcel wrote. For example, id 7 and scheduleId null are
     * written as byte 1, int 7, byte 0, so this reads 1 and then 7 into id, then 0 and no int for
     * scheduleId, leaving the next read on name. Reading an int where only a flag was written
     * would shift every later field.
     */
    public DisplayQuizSurveyHistory(Parcel in) {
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
        // Checks for flag 1, the only non-zero value writeToParcel writes. Flag 0 means the list
        // was null, which stays distinct from an empty list.
        if (in.readByte() == 1) {
            getQuizSurveyHistories = new ArrayList<>();
            // Items are read with GetQuizSurveyHistory's class loader so readList can find that
            // class when rebuilding each element.
            in.readList(getQuizSurveyHistories, GetQuizSurveyHistory.class.getClassLoader());
        } else {
            getQuizSurveyHistories = null;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag byte tells the reader whether an int follows; writeInt on a null Integer would
        // throw NullPointerException on unboxing.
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
        // writeString accepts null itself, so Strings need no flag byte.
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
        if (postToLMS == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(postToLMS);
        }
        // Written last to match the reader's final step; any field added later must go at the same
        // position in both methods.
        if (getQuizSurveyHistories == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(getQuizSurveyHistories);
        }
    }
}
