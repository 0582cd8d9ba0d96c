/*
 * Carries the gender object nested in a user record: an id paired with its name, which Gson reads
 * from the keys id_genders and genders_name.
 */
package com.raltetix.mlive.profile.model.vlog_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genders {

    @SerializedName("id_genders")
    @Expose
    private Integer idGenders;
    @SerializedName("genders_name")
    @Expose
    private String gendersName;

    /**
     * Null rather than 0 when the nested object lacked the key.
     */
    public Integer getIdGenders() {
        return idGenders;
    }

    public void setIdGenders(Integer idGenders) {
        this.idGenders = idGenders;
    }

    public String getGendersName() {
        return gendersName;
    }

    public void setGendersName(String gendersName) {
        this.gendersName = gendersName;
    }

}
