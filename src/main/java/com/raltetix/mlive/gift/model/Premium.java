/*
 * Gift entry with the same JSON keys as Basic and Hot; its nested "gift_categories" object is
 * parsed into a GiftCategories__. Gson fills the fields by their @SerializedName keys, and @Expose
 * keeps them when Gson is set to skip unannotated fields. The accessors do no conversion or
 * checking.
 */
package com.raltetix.mlive.gift.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.gift.Event_;

import java.util.List;

public class Premium {

    @SerializedName("id_gifts")
    @Expose
    private Integer idGifts;
    @SerializedName("gift_categories")
    @Expose
    private GiftCategories__ giftCategories;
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
     * A missing or null "choosen_gift" key leaves this primitive at false rather than null.
     */
    @SerializedName("choosen_gift")
    @Expose
    private boolean choosenGift;
    /**
     * Stays null when the response has no "events" key, and getEvents then returns null.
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

    public List<Event_> getEvents() {
        return events;
    }

    public void setEvents(List<Event_> events) {
        this.events = events;
    }

    /**
     * Returns the GiftCategories__ that Gson built from "gift_categories", or null if that key was
     * absent.
     */
    public GiftCategories__ getGiftCategories() {
        return giftCategories;
    }

    public void setGiftCategories(GiftCategories__ giftCategories) {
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
