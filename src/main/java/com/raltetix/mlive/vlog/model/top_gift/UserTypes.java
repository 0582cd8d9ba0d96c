/*
 * Holds one user type entry that Gson binds from the user_types object nested in Success. The
 * id_user_types key maps to an Integer and user_types_name to a String, with plain accessors and
 * no checks.
 */
package com.raltetix.mlive.vlog.model.top_gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTypes {

    @Expose
    @SerializedName("id_user_types")
    private Integer idUserTypes;
    @Expose
    @SerializedName("user_types_name")
    private String userTypesName;

    /**
     * 
     * @return
     *     The idUserTypes
     */
    public Integer getIdUserTypes() {
        return idUserTypes;
    }

    /**
     * 
     * @param idUserTypes
     *     The id_user_types
     */
    public void setIdUserTypes(Integer idUserTypes) {
        this.idUserTypes = idUserTypes;
    }

    /**
     * 
     * @return
     *     The userTypesName
     */
    public String getUserTypesName() {
        return userTypesName;
    }

    /**
     * 
     * @param userTypesName
     *     The user_types_name
     */
    public void setUserTypesName(String userTypesName) {
        this.userTypesName = userTypesName;
    }

}
