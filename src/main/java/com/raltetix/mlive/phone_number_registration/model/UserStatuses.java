/*
 * Maps a JSON object holding a numeric id and a name for one user status.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatuses {
    /**
     * Boxed Integer: a missing key gives null, and unboxing that to int throws.
     */
    @SerializedName("id_user_statuses")
    @Expose
    private Integer idUserStatuses;
    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;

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
