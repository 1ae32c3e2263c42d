/*
 * Wraps the reply to updating a video bookmark, with the same status, exceptionMessage and data
 * layout as SaveVideoBookmarksResponse but with data typed as UpdateVideoBookmarksData.
 */
package com.miretia.responsebody.UpdateVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateVideoBookmarksResponse {
    /**
     * Null when the JSON has no data key or it is JSON null, so check it before calling its
     * getters.
     */
    @SerializedName("data")
    @Expose
    private UpdateVideoBookmarksData data;
    @SerializedName("exceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("status")
    @Expose
    private Integer status;

    public UpdateVideoBookmarksData getData() {
        return data;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(UpdateVideoBookmarksData data) {
        this.data = data;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
