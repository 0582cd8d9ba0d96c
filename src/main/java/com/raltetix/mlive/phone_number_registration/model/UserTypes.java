/*
 * Maps a JSON object with a numeric id and a name for one user type.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTypes {
    /**
     * Null when the key is absent, so unboxing needs a guard.
     */
    @SerializedName("id_user_types")
    @Expose
    private Integer idUserTypes;
    @SerializedName("user_types_name")
    @Expose
    private String userTypesName;

    public Integer getIdUserTypes() {
        return idUserTypes;
    }

    public void setIdUserTypes(Integer idUserTypes) {
        this.idUserTypes = idUserTypes;
    }

    public String getUserTypesName() {
        return userTypesName;
    }

    public void setUserTypesName(String userTypesName) {
        this.userTypesName = userTypesName;
    }
}
