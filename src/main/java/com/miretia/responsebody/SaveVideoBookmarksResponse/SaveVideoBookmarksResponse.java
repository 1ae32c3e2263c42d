/*
 * Wraps the reply to saving a video bookmark: Gson fills data with a nested SaveVideoBookmarksData
 * and sets status and exceptionMessage from their keys, and any of them stays null when its key is
 * absent.
 */
package com.miretia.responsebody.SaveVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveVideoBookmarksResponse {
    @SerializedName("data")
    @Expose
    private SaveVideoBookmarksData data;
    @SerializedName("exceptionMessage")
    @Expose
    private String exceptionMessage;
    /**
     * This class does not interpret the code; callers compare it themselves before relying on
     * data.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public SaveVideoBookmarksData getData() {
        return data;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(SaveVideoBookmarksData data) {
        this.data = data;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
