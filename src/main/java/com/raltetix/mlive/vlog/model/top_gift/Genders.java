/*
 * Holds one gender entry that Gson binds from the genders object nested in Success. The id_genders
 * key fills an Integer and genders_name fills a String, and a key the JSON lacks leaves its field
 * null.
 */
package com.raltetix.mlive.vlog.model.top_gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genders {

    /**
     * Integer, not int, so an absent id reads back as null rather than 0.
     */
    @SerializedName("id_genders")
    @Expose
    private Integer idGenders;
    @SerializedName("genders_name")
    @Expose
    private String gendersName;

    /**
     * 
     * @return
     *     The idGenders
     */
    public Integer getIdGenders() {
        return idGenders;
    }

    /**
     * 
     * @param idGenders
     *     The id_genders
     */
    public void setIdGenders(Integer idGenders) {
        this.idGenders = idGenders;
    }

    /**
     * 
     * @return
     *     The gendersName
     */
    public String getGendersName() {
        return gendersName;
    }

    /**
     * 
     * @param gendersName
     *     The genders_name
     */
    public void setGendersName(String gendersName) {
        this.gendersName = gendersName;
    }

}
