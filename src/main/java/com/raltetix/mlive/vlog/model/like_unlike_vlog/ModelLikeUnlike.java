package com.raltetix.mlive.vlog.model.like_unlike_vlog;

public class ModelLikeUnlike {

    private Success success;

    public Success getSuccess() {
        return success;
    }
}
