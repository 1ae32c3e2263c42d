/*
 * Maps one answer choice of a quiz question: its text, id, display order and answer marker.
 */
package com.miretia.responsebody.GetQuizSummary;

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
     * isAnswer is an Integer, not a Boolean, so whatever number the server sends is kept as is,
     * and it is null when the key is absent. Nothing here maps it to true or false.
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
