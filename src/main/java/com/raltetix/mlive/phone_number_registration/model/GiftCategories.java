/*
 * Maps a JSON object with an id and a name for one gift category, filled by Gson through its key
 * names.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCategories {
    /**
     * Boxed Integer; absent key leaves null, so check before unboxing.
     */
    @SerializedName("id_gift_categories")
    @Expose
    private Integer idGiftCategories;
    @SerializedName("gift_categories_name")
    @Expose
    private String giftCategoriesName;

    public Integer getIdGiftCategories() {
        return idGiftCategories;
    }

    public void setIdGiftCategories(Integer idGiftCategories) {
        this.idGiftCategories = idGiftCategories;
    }

    public String getGiftCategoriesName() {
        return giftCategoriesName;
    }

    public void setGiftCategoriesName(String giftCategoriesName) {
        this.giftCategoriesName = giftCategoriesName;
    }
}
