package com.raltetix.mlive.vlog.model.detail_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the nested "user_statuses" object of a user detail.
 */
public class UserStatuses {

    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;
    /**
     * A missing id_user_statuses yields 0 because the field is a primitive int.
     */
    @SerializedName("id_user_statuses")
    @Expose
    private int idUserStatuses;

    /**
     *
     * @return
     * The userStatusesName
     */
    public String getUserStatusesName() {
        return userStatusesName;
    }

    /**
     *
     * @param userStatusesName
     * The user_statuses_name
     */
    public void setUserStatusesName(String userStatusesName) {
        this.userStatusesName = userStatusesName;
    }

    /**
     *
     * @return
     * The idUserStatuses
     */
    public int getIdUserStatuses() {
        return idUserStatuses;
    }

    /**
     *
     * @param idUserStatuses
     * The id_user_statuses
     */
    public void setIdUserStatuses(int idUserStatuses) {
        this.idUserStatuses = idUserStatuses;
    }

}
