/*
 * Gson fills these fields from the delete-bookmark reply by their SerializedName keys. Callers
 * read status and exceptionMessage, and data has no getter.
 */
package com.miretia.responsebody.DeleteVideoBookmarksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the delete-bookmark call.
 */
public class DeleteVideoBookmarksResponse {
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("exceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getStatus() {
        return status;
    }
}
