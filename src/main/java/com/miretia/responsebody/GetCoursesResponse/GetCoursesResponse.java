/*
 * Gson binding target for an envelope whose "data" key is a JSON array of course objects, each
 * turned into a GetCoursesData, alongside the "exceptionMessage" and "status" keys.
 */
package com.miretia.responsebody.GetCoursesResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCoursesResponse {
    /**
     * Remains null, not empty, when the key is missing or JSON null, so code that iterates it must
     * check first.
     */
    @SerializedName("data")
    @com.google.gson.annotations.Expose
    private List<GetCoursesData> data = null;
    @SerializedName("exceptionMessage")
    @com.google.gson.annotations.Expose
    private String exceptionMessage;
    @SerializedName("status")
    @com.google.gson.annotations.Expose
    private Integer status;

    public List<GetCoursesData> getData() {
        return data;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<GetCoursesData> data) {
        this.data = data;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
