/*
 * Carries the status object nested in a user record: an id and its name, read by Gson from the
 * keys id_user_statuses and user_statuses_name and left null when absent.
 */
package com.raltetix.mlive.profile.model.vlog_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatuses {

    @SerializedName("id_user_statuses")
    @Expose
    private Integer idUserStatuses;
    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;

    /**
     * Boxed, so it reads as null rather than 0 when the key is missing.
     */
    public Integer getIdUserStatuses() {
        return idUserStatuses;
    }

    public void setIdUserStatuses(Integer idUserStatuses) {
        this.idUserStatuses = idUserStatuses;
    }

    public String getUserStatusesName() {
        return userStatusesName;
    }

    public void setUserStatusesName(String userStatusesName) {
        this.userStatusesName = userStatusesName;
    }

}
