package com.miretia.responsebody.ForgotPasswordResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the forgot-password call; the screen shows exceptionMessage, the server's text.
 */
public class ForgotPasswordResponse {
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
}
