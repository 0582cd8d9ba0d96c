/*
 * Holds one gender entry that Gson maps to and from JSON, pairing a numeric id with its name;
 * Users nests it under the "genders" key.
 */
package com.raltetix.mlive.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genders {

    /**
     * The id is a boxed Integer, so it stays null when the key is absent.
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
