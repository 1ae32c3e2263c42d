/*
 * Describes one survey question as Gson decodes it: scalar fields come from the JSON keys named in
 * their annotations, while choiceList and responseList are filled with ChoiceList and ResponseList
 * objects built from the nested JSON arrays. Every getter and setter reads or writes its field
 * directly, with no checks or copies.
 */
package com.miretia.responsebody.GetSurveySummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSurveySummary {

@SerializedName("correctAnswer")
@Expose
private String correctAnswer;
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("order")
@Expose
private Integer order;
/**
 * Declared as Object, so Gson builds whatever shape the JSON holds here: a map for an object, a
 * list for an array, a Double for any number, a String, a Boolean, or null.
 */
@SerializedName("profileType")
@Expose
private Object profileType;
@SerializedName("question")
@Expose
private String question;
@SerializedName("questionType")
@Expose
private Integer questionType;
@SerializedName("quizSurveyId")
@Expose
private Integer quizSurveyId;
@SerializedName("responseChoiceId")
@Expose
private Integer responseChoiceId;
/**
 * Starts null and stays null when the key is absent or JSON null, so callers must check before
 * iterating; an empty JSON array gives an empty list instead.
 */
@SerializedName("choiceList")
@Expose
private List<ChoiceList> choiceList = null;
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

public Object getProfileType() {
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

/**
 * Stores the given list itself, so later changes the caller makes to it show through
 * getChoiceList.
 */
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

public void setProfileType(Object profileType) {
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
