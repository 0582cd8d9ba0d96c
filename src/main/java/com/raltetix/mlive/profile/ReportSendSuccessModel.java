/*
 * Wraps the response to a report submission: a message plus success and errors payloads, both
 * typed ReportSendDataModel and filled by Gson from the matching JSON keys. Any field whose key is
 * absent from the JSON stays null.
 */
package com.raltetix.mlive.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportSendSuccessModel {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Callers should check which of success and errors is non-null before reading it.
     */
    @SerializedName("success")
    @Expose
    private ReportSendDataModel success;
    @SerializedName("errors")
    @Expose
    private ReportSendDataModel errors;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ReportSendDataModel getSuccess() {
        return success;
    }

    public void setSuccess(ReportSendDataModel success) {
        this.success = success;
    }

    public ReportSendDataModel getErrors() {
        return errors;
    }

    public void setErrors(ReportSendDataModel errors) {
        this.errors = errors;
    }


}
