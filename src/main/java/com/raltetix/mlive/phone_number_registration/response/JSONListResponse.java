package com.raltetix.mlive.phone_number_registration.response;

import com.raltetix.mlive.phone_number_registration.model.Success;
import java.util.List;

public class JSONListResponse {

    private String message;
    private List<Success> success;

    public String getMessage() {
        return message;
    }

    public List<Success> getSuccess() {
        return success;
    }
}
