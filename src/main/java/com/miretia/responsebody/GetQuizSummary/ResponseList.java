/*
 * Maps one recorded response: the chosen choice id, a creation time kept as a raw unparsed string,
 * the response's own id and any free text.
 */
package com.miretia.responsebody.GetQuizSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseList {
    /**
     * choiceId and responseText come from separate keys, so either may be null depending on what
     * the server sends; nothing here requires exactly one of them.
     */
    @SerializedName("choiceId")
    @Expose
    private Integer choiceId;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("responseText")
    @Expose
    private String responseText;

    public Integer getChoiceId() {
        return choiceId;
    }

    public String getCreated() {
        return created;
    }

    public Integer getId() {
        return id;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setChoiceId(Integer choiceId) {
        this.choiceId = choiceId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }
}
