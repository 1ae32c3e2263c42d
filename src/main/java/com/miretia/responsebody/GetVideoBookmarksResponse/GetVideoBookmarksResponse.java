/*
 * Wraps a bookmark list reply: Gson fills status and exceptionMessage from the top-level keys and
 * turns the data array into GetVideoBookmarksData objects.
 */
package com.miretia.responsebody.GetVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVideoBookmarksResponse {

/**
 * Left null, not empty, when the reply has no data key or data is JSON null.
 */
@SerializedName("data")
@Expose
private List<GetVideoBookmarksData> data = null;
@SerializedName("exceptionMessage")
@Expose
private String exceptionMessage;
@SerializedName("status")
@Expose
private Integer status;

public List<GetVideoBookmarksData> getData() {
return data;
}

public String getExceptionMessage() {
return exceptionMessage;
}

public Integer getStatus() {
return status;
}

public void setData(List<GetVideoBookmarksData> data) {
this.data = data;
}

public void setExceptionMessage(String exceptionMessage) {
this.exceptionMessage = exceptionMessage;
}

public void setStatus(Integer status) {
this.status = status;
}

}
