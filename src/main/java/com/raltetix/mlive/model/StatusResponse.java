/*
 * Carries the error code, error message and status flag of a response.
 */
package com.raltetix.mlive.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("errCode")
    public int errCode;

    @SerializedName("errMessage")
    public String errMessage;

    @SerializedName("status")
    public boolean status;
}
