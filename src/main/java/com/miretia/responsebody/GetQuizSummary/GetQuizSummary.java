/*
 * Maps one quiz question together with its possible answers (choiceList, each a ChoiceList) and
 * its recorded responses (responseList, each a ResponseList). It also holds the question text,
 * type, order and the id of the chosen choice. Gson fills everything by key, and the accessors
 * neither copy nor validate.
 */
package com.miretia.responsebody.GetQuizSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetQuizSummary {
    /**
     * Both lists stay null when their keys are missing, so a question with no choices or no
     * responses may arrive as null rather than as an empty list.
     */
    @SerializedName("choiceList")
    @Expose
    private List<ChoiceList> choiceList = null;
    /**
     * correctAnswer is text, separate from the isAnswer markers on the choices; nothing here
     * checks that the two agree.
     */
    @SerializedName("correctAnswer")
    @Expose
    private String correctAnswer;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("profileType")
    @Expose
    private String profileType;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * questionType is a raw Integer code with no enum or range check here.
     */
    @SerializedName("questionType")
    @Expose
    private Integer questionType;
    @SerializedName("quizSurveyId")
    @Expose
    private Integer quizSurveyId;
    /**
     * responseChoiceId is not checked against the ids in choiceList, so a lookup by it may find no
     * match, and the value itself may be null.
     */
    @SerializedName("responseChoiceId")
    @Expose
    private Integer responseChoiceId;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;

    public List<ChoiceList> getChoiceList() {
        return choiceList;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrder() {
        return order;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public Integer getQuizSurveyId() {
        return quizSurveyId;
    }

    public Integer getResponseChoiceId() {
        return responseChoiceId;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setChoiceList(List<ChoiceList> choiceList) {
        this.choiceList = choiceList;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public void setQuizSurveyId(Integer quizSurveyId) {
        this.quizSurveyId = quizSurveyId;
    }

    public void setResponseChoiceId(Integer responseChoiceId) {
        this.responseChoiceId = responseChoiceId;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }
}
