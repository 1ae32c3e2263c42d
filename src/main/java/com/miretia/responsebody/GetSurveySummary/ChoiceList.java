/*
 * Holds one answer option as Gson maps it from a JSON object, with each field bound to the JSON
 * key named in its annotation; GetSurveySummary collects these in its choiceList.
 */
package com.miretia.responsebody.GetSurveySummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChoiceList {

@SerializedName("choice")
@Expose
private String choice;
@SerializedName("id")
@Expose
private Integer id;
/**
 * Kept as a nullable Integer, so a JSON true or false here would make Gson fail.
 */
@SerializedName("isAnswer")
@Expose
private Integer isAnswer;
@SerializedName("order")
@Expose
private Integer order;

public String getChoice() {
return choice;
}

public Integer getId() {
return id;
}

public Integer getIsAnswer() {
return isAnswer;
}

public Integer getOrder() {
return order;
}

public void setChoice(String choice) {
this.choice = choice;
}

public void setId(Integer id) {
this.id = id;
}

public void setIsAnswer(Integer isAnswer) {
this.isAnswer = isAnswer;
}

public void setOrder(Integer order) {
this.order = order;
}

}
