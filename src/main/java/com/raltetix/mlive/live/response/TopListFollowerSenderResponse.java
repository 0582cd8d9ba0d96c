package com.raltetix.mlive.live.response;

import com.raltetix.mlive.live.model.TopListSender;
import java.util.List;

public class TopListFollowerSenderResponse {

    private String message;
    private List<TopListSender> success;

    public String getMessage() {
        return message;
    }

    public List<TopListSender> getSuccess() {
        return success;
    }
}
