package com.raltetix.mlive.phone_number_registration.response;

import com.raltetix.mlive.phone_number_registration.model.Success;

public class JSONResponse {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }
}
