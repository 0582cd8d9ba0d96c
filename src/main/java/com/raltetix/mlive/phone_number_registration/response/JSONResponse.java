/*
 * Gson-filled reply with a message and one Success object; NewNutsActivity reads getSuccess for
 * the page name and URL and treats null as failure.
 */
package com.raltetix.mlive.phone_number_registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.Success;

public class JSONResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
