package com.raltetix.mlive.vlog.model.detail_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the nested "user_types" object of a user detail.
 */
public class UserTypes {

    @SerializedName("user_types_name")
    @Expose
    private String userTypesName;
    /**
     * A missing id_user_types yields 0 because the field is a primitive int.
     */
    @SerializedName("id_user_types")
    @Expose
    private int idUserTypes;

    /**
     * @return The userTypesName
     */
    public String getUserTypesName() {
        return userTypesName;
    }

    /**
     * @param userTypesName The user_types_name
     */
    public void setUserTypesName(String userTypesName) {
        this.userTypesName = userTypesName;
    }

    /**
     * @return The idUserTypes
     */
    public int getIdUserTypes() {
        return idUserTypes;
    }

    /**
     * @param idUserTypes The id_user_types
     */
    public void setIdUserTypes(int idUserTypes) {
        this.idUserTypes = idUserTypes;
    }

}
