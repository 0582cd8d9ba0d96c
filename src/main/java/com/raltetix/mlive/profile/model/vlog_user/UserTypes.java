/*
 * Carries the user-type object nested in a user record: an id and a name, read by Gson from
 * id_user_types and user_types_name, each left null when its key is absent.
 */
package com.raltetix.mlive.profile.model.vlog_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTypes {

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
