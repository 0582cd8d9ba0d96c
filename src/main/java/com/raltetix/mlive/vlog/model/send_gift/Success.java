/*
 * Maps the success part of a send-gift JSON reply through Gson. It holds the gift and category
 * ids, the sender and receiver ids, both users' coin counts, and the gift limit and totals. There
 * is no explicit constructor, so the implicit no-arg one applies. All values arrive through
 * deserialization or the setters.
 */
package com.raltetix.mlive.vlog.model.send_gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Success {

    /**
     * Declared as a String, as are the two ids that follow. Comparing them with numeric ids
     * elsewhere needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    @SerializedName("gifts_id")
    @Expose
    private String giftsId;
    @SerializedName("content_categories_id")
    @Expose
    private String contentCategoriesId;
    @SerializedName("gift_contents_id")
    @Expose
    private String giftContentsId;
    /**
     * The sender id is an Integer, while the receiver id just below is a String. Matching one
     * against the other needs a type conversion first.
     */
    @SerializedName("users_id_sender")
    @Expose
    private Integer usersIdSender;
    @SerializedName("users_id_receiver")
    @Expose
    private String usersIdReceiver;
    /**
     * Boxed Integer, like the other counts here. A key missing from the reply yields null, and
     * unboxing it into an int throws NullPointerException.
     */
    @SerializedName("users_coin_sender")
    @Expose
    private Integer usersCoinSender;
    @SerializedName("users_coin_receiver")
    @Expose
    private Integer usersCoinReceiver;
    /**
     * Read as given; nothing in this class checks totalGift against giftsLimit.
     */
    @SerializedName("gifts_limit")
    @Expose
    private Integer giftsLimit;
    @SerializedName("total_gift")
    @Expose
    private Integer totalGift;
    @SerializedName("total_gift_coin")
    @Expose
    private Integer totalGiftCoin;

    public String getGiftsId() {
        return giftsId;
    }

    public void setGiftsId(String giftsId) {
        this.giftsId = giftsId;
    }

    public String getContentCategoriesId() {
        return contentCategoriesId;
    }

    public void setContentCategoriesId(String contentCategoriesId) {
        this.contentCategoriesId = contentCategoriesId;
    }

    public String getGiftContentsId() {
        return giftContentsId;
    }

    public void setGiftContentsId(String giftContentsId) {
        this.giftContentsId = giftContentsId;
    }

    public Integer getUsersIdSender() {
        return usersIdSender;
    }

    public void setUsersIdSender(Integer usersIdSender) {
        this.usersIdSender = usersIdSender;
    }

    public String getUsersIdReceiver() {
        return usersIdReceiver;
    }

    public void setUsersIdReceiver(String usersIdReceiver) {
        this.usersIdReceiver = usersIdReceiver;
    }

    public Integer getUsersCoinSender() {
        return usersCoinSender;
    }

    public void setUsersCoinSender(Integer usersCoinSender) {
        this.usersCoinSender = usersCoinSender;
    }

    public Integer getUsersCoinReceiver() {
        return usersCoinReceiver;
    }

    public void setUsersCoinReceiver(Integer usersCoinReceiver) {
        this.usersCoinReceiver = usersCoinReceiver;
    }

    public Integer getGiftsLimit() {
        return giftsLimit;
    }

    public void setGiftsLimit(Integer giftsLimit) {
        this.giftsLimit = giftsLimit;
    }

    public Integer getTotalGift() {
        return totalGift;
    }

    public void setTotalGift(Integer totalGift) {
        this.totalGift = totalGift;
    }

    public Integer getTotalGiftCoin() {
        return totalGiftCoin;
    }

    public void setTotalGiftCoin(Integer totalGiftCoin) {
        this.totalGiftCoin = totalGiftCoin;
    }
}
