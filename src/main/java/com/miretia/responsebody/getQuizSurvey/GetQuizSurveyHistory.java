/*
 * Gson fills one quiz or survey question from the server by SerializedName keys, and the object is
 * Parcelable so it can be passed between screens whole. Boxed Integer fields go through writeValue
 * and readValue so a null survives the round trip, while the primitive quizSurveyScheduleId is
 * written as a plain int. The two lists use different schemes: choices go through their own
 * CREATOR, and the response ids are preceded by a presence byte. Reads must follow writes field
 * for field, or every later field is read from the wrong place.
 */
package com.miretia.responsebody.getQuizSurvey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a scheduled quiz (type 1) or survey (type 2) of a video or lecture: the schedule
 * it belongs to, when it opens (time, "hh:mm:ss" into the video), its choices and the ids of the
 * users who already answered (quizSurveyWithResponse). The same names are posted back with the
 * answers. Parcel order must match between writeToParcel and the Parcel constructor.
 */
public class GetQuizSurveyHistory implements Parcelable {
    /**
     * Because this is a primitive, a missing key leaves 0 rather than null.
     */
    @SerializedName("quizSurveyScheduleId")
    @Expose
    private int quizSurveyScheduleId;
    @SerializedName("scheduleId")
    @Expose
    private Integer scheduleId;
    @SerializedName("quizSurveyId")
    @Expose
    private Integer quizSurveyId;
    @SerializedName("quizSurveyName")
    @Expose
    private String quizSurveyName;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("videoId")
    @Expose
    private Integer videoId;
    @SerializedName("questionId")
    @Expose
    private Integer questionId;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * 0 for a single choice (radio buttons), otherwise several choices may be checked.
     */
    @SerializedName("questionType")
    @Expose
    private Integer questionType;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("createdBy")
    @Expose
    private Integer createdBy;
    @SerializedName("quizSurveyWithChoices")
    @Expose
    private List<QuizSurveyWithChoice> quizSurveyWithChoices = null;
    /**
     * Ids of the users who already answered. The parcel code keeps null, meaning no key, apart
     * from an empty list.
     */
    @SerializedName("quizSurveyWithResponse")
    @Expose
    private List<Integer> quizSurveyWithResponse = null;

    public GetQuizSurveyHistory() {
    }

    protected GetQuizSurveyHistory(Parcel in) {
        quizSurveyScheduleId = in.readInt();
        // readValue returns whatever writeValue stored, including null, so a missing scheduleId
        // comes back as null rather than 0.
        scheduleId = (Integer) in.readValue(Integer.class.getClassLoader());
        quizSurveyId = (Integer) in.readValue(Integer.class.getClassLoader());
        quizSurveyName = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        videoId = (Integer) in.readValue(Integer.class.getClassLoader());
        questionId = (Integer) in.readValue(Integer.class.getClassLoader());
        question = in.readString();
        questionType = (Integer) in.readValue(Integer.class.getClassLoader());
        time = in.readString();
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        // Choices are rebuilt with QuizSurveyWithChoice's own CREATOR, and a list written as null
        // is read back as null.
        quizSurveyWithChoices = in.createTypedArrayList(QuizSurveyWithChoice.CREATOR);
        // Byte 1 means a list follows, and byte 0 leaves the field null. For example, [7, 9] is
        // stored as byte 1 followed by the list and read into a new ArrayList that holds 7 and 9.
        if (in.readByte() == 1) {
            quizSurveyWithResponse = new ArrayList<>();
            in.readList(quizSurveyWithResponse, Integer.class.getClassLoader());
        }
    }

    public static final Creator<GetQuizSurveyHistory> CREATOR = new Creator<GetQuizSurveyHistory>() {
        @Override
        public GetQuizSurveyHistory createFromParcel(Parcel in) {
            return new GetQuizSurveyHistory(in);
        }

        @Override
        public GetQuizSurveyHistory[] newArray(int size) {
            return new GetQuizSurveyHistory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; adding a field means adding it
        // at the same place in both.
        dest.writeInt(quizSurveyScheduleId);
        dest.writeValue(scheduleId);
        dest.writeValue(quizSurveyId);
        dest.writeString(quizSurveyName);
        dest.writeValue(type);
        dest.writeValue(videoId);
        dest.writeValue(questionId);
        dest.writeString(question);
        dest.writeValue(questionType);
        dest.writeString(time);
        dest.writeValue(duration);
        dest.writeValue(createdBy);
        dest.writeTypedList(quizSurveyWithChoices);
        // Without this byte, the reader could not tell a null list from one that was written.
        if (quizSurveyWithResponse == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(quizSurveyWithResponse);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here is a file descriptor.
        return 0;
    }

    public int getQuizSurveyScheduleId() {
        return quizSurveyScheduleId;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public Integer getQuizSurveyId() {
        return quizSurveyId;
    }

    public String getQuizSurveyName() {
        return quizSurveyName;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * The only setter, so the question text can be replaced after parsing while every other field
     * keeps what Gson or the parcel gave it.
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public String getTime() {
        return time;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public List<QuizSurveyWithChoice> getQuizSurveyWithChoices() {
        return quizSurveyWithChoices;
    }

    public List<Integer> getQuizSurveyWithResponse() {
        return quizSurveyWithResponse;
    }
}
