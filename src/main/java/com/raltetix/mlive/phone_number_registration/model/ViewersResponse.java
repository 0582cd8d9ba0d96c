package com.raltetix.mlive.phone_number_registration.model;

import java.util.List;

public class ViewersResponse {

    private String message;
    private List<ViewersModel> success;

    public String getMessage() {
        return message;
    }

    public List<ViewersModel> getSuccess() {
        return success;
    }
}
