/*
 * Holds one user status as an id and name pair that Gson maps from JSON. Users nests it under the
 * "user_statuses" key, and TopListSender keeps the same two values as flat fields.
 */
package com.raltetix.mlive.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatuses {

    /**
     * This is a boxed Integer, so it stays null if the key is missing.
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
