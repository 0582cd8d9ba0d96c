/*
 * Carries one gender entry decoded by Gson, which matches the JSON key in each SerializedName to
 * its field and writes the fields directly rather than through the setters.
 */
package com.raltetix.mlive.vlog.model.detail_vlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genders {

    @SerializedName("genders_name")
    @Expose
    private String gendersName;
    /**
     * Stays 0 when id_genders is missing or null, so a 0 here does not prove the JSON sent that
     * id.
     */
    @SerializedName("id_genders")
    @Expose
    private int idGenders;

    /**
     * @return The gendersName
     */
    public String getGendersName() {
        return gendersName;
    }

    /**
     * @param gendersName The genders_name
     */
    public void setGendersName(String gendersName) {
        this.gendersName = gendersName;
    }

    /**
     * @return The idGenders
     */
    public int getIdGenders() {
        return idGenders;
    }

    /**
     * @param idGenders The id_genders
     */
    public void setIdGenders(int idGenders) {
        this.idGenders = idGenders;
    }

}
