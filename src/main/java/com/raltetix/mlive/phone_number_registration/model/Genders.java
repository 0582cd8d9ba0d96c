/*
 * Maps one JSON object holding a numeric id and a gender name.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genders {
    /**
     * Null, not 0, when the key is missing from the JSON.
     */
    @SerializedName("id_genders")
    @Expose
    private Integer idGenders;
    @SerializedName("genders_name")
    @Expose
    private String gendersName;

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
