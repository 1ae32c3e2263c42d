/*
 * Holds one answer choice as Gson maps it from the server's JSON, and lets it move between Android
 * components as a Parcelable. Every field is a nullable wrapper. Numbers and the flag go through
 * writeValue/readValue and text through writeString/readString, so a value missing from the JSON
 * comes back as null after a parcel round trip. Only isChecked can change after the object is
 * built.
 */
package com.miretia.responsebody.getQuizSurvey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer choice of a quiz/survey question; isChecked carries the learner's pick when the
 * answers are posted. Parcel order must match between writeToParcel and the Parcel constructor.
 */
public class QuizSurveyWithChoice implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("choice")
    @Expose
    private String choice;
    @SerializedName("questionId")
    @Expose
    private Integer questionId;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    @SerializedName("questionType")
    @Expose
    private Integer questionType;
    @SerializedName("quizSurveyScheduleId")
    @Expose
    private Integer quizSurveyScheduleId;
    @SerializedName("isChecked")
    @Expose
    private Boolean isChecked;

    public QuizSurveyWithChoice() {
    }

    /**
     * Reads back the seven values in the order writeToParcel wrote them. Reading one out of step
     * would shift every later field into the wrong slot.
     */
    protected QuizSurveyWithChoice(Parcel in) {
        // readValue returns whatever writeValue tagged, so a null id comes back as null rather
        // than 0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        choice = in.readString();
        questionId = (Integer) in.readValue(Integer.class.getClassLoader());
        questionText = in.readString();
        questionType = (Integer) in.readValue(Integer.class.getClassLoader());
        quizSurveyScheduleId = (Integer) in.readValue(Integer.class.getClassLoader());
        isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling. createFromParcel defers to
     * the protected constructor, and newArray sizes arrays for parcelled lists.
     */
    public static final Creator<QuizSurveyWithChoice> CREATOR = new Creator<QuizSurveyWithChoice>() {
        @Override
        public QuizSurveyWithChoice createFromParcel(Parcel in) {
            return new QuizSurveyWithChoice(in);
        }

        @Override
        public QuizSurveyWithChoice[] newArray(int size) {
            return new QuizSurveyWithChoice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, choice, questionId, questionText, questionType, quizSurveyScheduleId,
        // isChecked. A new field has to go at the same place here and in the constructor.
        dest.writeValue(id);
        dest.writeString(choice);
        dest.writeValue(questionId);
        dest.writeString(questionText);
        dest.writeValue(questionType);
        dest.writeValue(quizSurveyScheduleId);
        dest.writeValue(isChecked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() {
        return id;
    }

    public String getChoice() {
        return choice;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public Integer getQuizSurveyScheduleId() {
        return quizSurveyScheduleId;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    /**
     * The field starts null when the JSON has no isChecked, and null stays distinct from false
     * here and in the parcel.
     */
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
}
