package com.raltetix.mlive.profile;

import java.util.List;

public class ReportList {

    private String message;
    private List<ReportModel> success;

    public String getMessage() {
        return message;
    }

    public List<ReportModel> getSuccess() {
        return success;
    }
}
