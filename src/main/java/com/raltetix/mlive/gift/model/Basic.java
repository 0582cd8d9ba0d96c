/*
 * Holds one gift entry that Gson maps from JSON. Each @SerializedName fixes the key a field is
 * read from and written to. @Expose keeps the field when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. The nested "gift_categories" object becomes a
 * GiftCategories_, and the "events" array becomes a list of Event_. The accessors only store and
 * return values and check nothing.
 */
package com.raltetix.mlive.gift.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.gift.Event_;

import java.util.List;

public class Basic {

    @SerializedName("id_gifts")
    @Expose
    private Integer idGifts;
    @SerializedName("gift_categories")
    @Expose
    private GiftCategories_ giftCategories;
    @SerializedName("gifts_name")
    @Expose
    private String giftsName;
    @SerializedName("gifts_image")
    @Expose
    private String giftsImage;
    @SerializedName("gifts_coin")
    @Expose
    private Integer giftsCoin;
    @SerializedName("gifts_limit")
    @Expose
    private Integer giftsLimit;
    /**
     * This is a primitive boolean, so an absent or null "choosen_gift" key leaves it false, while
     * the Integer fields stay null.
     */
    @SerializedName("choosen_gift")
    @Expose
    private boolean choosenGift;
    /**
     * It starts as null, so getEvents returns null rather than an empty list when the JSON has no
     * "events" key.
     */
    @SerializedName("events")
    @Expose
    private List<Event_> events = null;

    public Integer getIdGifts() {
        return idGifts;
    }

    public void setIdGifts(Integer idGifts) {
        this.idGifts = idGifts;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<Event_> getEvents() {
        return events;
    }

    public void setEvents(List<Event_> events) {
        this.events = events;
    }

    public GiftCategories_ getGiftCategories() {
        return giftCategories;
    }

    public void setGiftCategories(GiftCategories_ giftCategories) {
        this.giftCategories = giftCategories;
    }

    public String getGiftsName() {
        return giftsName;
    }

    public void setGiftsName(String giftsName) {
        this.giftsName = giftsName;
    }

    public String getGiftsImage() {
        return giftsImage;
    }

    public void setGiftsImage(String giftsImage) {
        this.giftsImage = giftsImage;
    }

    public Integer getGiftsCoin() {
        return giftsCoin;
    }

    public void setGiftsCoin(Integer giftsCoin) {
        this.giftsCoin = giftsCoin;
    }

    public Integer getGiftsLimit() {
        return giftsLimit;
    }

    public void setGiftsLimit(Integer giftsLimit) {
        this.giftsLimit = giftsLimit;
    }

    public boolean isChoosenGift() {
        return choosenGift;
    }

    public void setChoosenGift(boolean choosenGift) {
        this.choosenGift = choosenGift;
    }

}
