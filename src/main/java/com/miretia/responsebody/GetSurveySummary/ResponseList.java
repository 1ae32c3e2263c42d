/*
 * Holds one submitted response, decoded by Gson from an element of the responseList array in
 * GetSurveySummary, with each field bound to the JSON key in its annotation.
 */
package com.miretia.responsebody.GetSurveySummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseList {

@SerializedName("choiceId")
@Expose
private Integer choiceId;
/**
 * Kept as the raw JSON string; no date parsing happens here, so callers parse or format it
 * themselves.
 */
@SerializedName("created")
@Expose
private String created;
@SerializedName("createdBy")
@Expose
private Integer createdBy;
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

public Integer getCreatedBy() {
return createdBy;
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

public void setCreatedBy(Integer createdBy) {
this.createdBy = createdBy;
}

public void setId(Integer id) {
this.id = id;
}

public void setResponseText(String responseText) {
this.responseText = responseText;
}

}
