/*
 * Gson-mapped gift category with a numeric id under "id_gift_categories" and a name under
 * "gift_categories_name"; Hot uses this type for its nested category. Both fields are reference
 * types, so an absent key leaves the field null.
 */
package com.raltetix.mlive.gift.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCategories {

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
