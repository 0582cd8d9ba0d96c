package com.raltetix.mlive.phone_number_registration.response;

public class OtpResponse {

    private String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
