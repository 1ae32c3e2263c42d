/*
 * Wraps a login reply: Gson maps the JSON keys status, exceptionMessage and data onto these
 * fields, and data holds the nested LoginData, which stays null when that key is absent or JSON
 * null. Unlike LoginData, it is not Serializable.
 */
package com.miretia.responsebody.LoginResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse
{
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("exceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("data")
    @Expose
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
