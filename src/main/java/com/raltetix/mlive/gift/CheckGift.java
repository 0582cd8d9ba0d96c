/*
 * Gson model for a gift check holding a gift's id, name and limit; the boxed Integer fields stay
 * null when a key is missing from the JSON.
 */
package com.raltetix.mlive.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckGift {

    @SerializedName("id_gift")
    @Expose
    private Integer idGift;
    @SerializedName("name_gift")
    @Expose
    private String nameGift;
    /**
     * Read from "limit_gift"; callers unboxing a null value get a NullPointerException.
     */
    @SerializedName("limit_gift")
    @Expose
    private Integer limitGift;

    public Integer getIdGift() {
        return idGift;
    }

    public void setIdGift(Integer idGift) {
        this.idGift = idGift;
    }

    public String getNameGift() {
        return nameGift;
    }

    public void setNameGift(String nameGift) {
        this.nameGift = nameGift;
    }

    public Integer getLimitGift() {
        return limitGift;
    }

    public void setLimitGift(Integer limitGift) {
        this.limitGift = limitGift;
    }

}
