/*
 * Wraps a video details reply: status and exceptionMessage as in the bookmark reply, while data is
 * one JSON object decoded into a VideoDetailsData.
 */
package com.miretia.responsebody.GetVideoDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVideoDetailsResponse {

@SerializedName("data")
@Expose
private VideoDetailsData data;
@SerializedName("exceptionMessage")
@Expose
private String exceptionMessage;
/**
 * A wrapper Integer, so a missing status reads as null and unboxing it to int would throw.
 */
@SerializedName("status")
@Expose
private Integer status;

public VideoDetailsData getData() {
return data;
}

public String getExceptionMessage() {
return exceptionMessage;
}

public Integer getStatus() {
return status;
}

public void setData(VideoDetailsData data) {
this.data = data;
}

public void setExceptionMessage(String exceptionMessage) {
this.exceptionMessage = exceptionMessage;
}

public void setStatus(Integer status) {
this.status = status;
}

}
