/*
 * Holds one user status entry that Gson binds from the user_statuses object nested in Success. The
 * id_user_statuses key maps to an Integer and user_statuses_name to a String, and each accessor
 * only reads or replaces one field.
 */
package com.raltetix.mlive.vlog.model.top_gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatuses {

    /**
     * Boxed, so a missing or JSON null id stays null, and unboxing it to int without a check
     * throws NullPointerException.
     */
    @SerializedName("id_user_statuses")
    @Expose
    private Integer idUserStatuses;
    @SerializedName("user_statuses_name")
    @Expose
    private String userStatusesName;

    /**
     * 
     * @return
     *     The idUserStatuses
     */
    public Integer getIdUserStatuses() {
        return idUserStatuses;
    }

    /**
     * 
     * @param idUserStatuses
     *     The id_user_statuses
     */
    public void setIdUserStatuses(Integer idUserStatuses) {
        this.idUserStatuses = idUserStatuses;
    }

    /**
     * 
     * @return
     *     The userStatusesName
     */
    public String getUserStatusesName() {
        return userStatusesName;
    }

    /**
     * 
     * @param userStatusesName
     *     The user_statuses_name
     */
    public void setUserStatusesName(String userStatusesName) {
        this.userStatusesName = userStatusesName;
    }

}
