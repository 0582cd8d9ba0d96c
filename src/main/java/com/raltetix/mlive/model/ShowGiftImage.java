/*
 * Plain holder for one received gift's count, name, image and sender, plus a broadcaster coin
 * value. Each value is set through its setter and read back through its getter.
 */
package com.raltetix.mlive.model;

import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;

/**
 * A received gift waiting for its animation.
 */
public class ShowGiftImage {

    /**
     * The count is held as text exactly as it was set; nothing here parses it.
     */
    private String itemCount;
    private String itemName;
    private String itemImage;
    private PubnubUserSender senderUser;
    /**
     * An Integer, so it stays null until setBroadcasterCoin is called.
     */
    private Integer broadcasterCoin;

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public PubnubUserSender getSenderUser() {
        return senderUser;
    }

    public void setSenderUser(PubnubUserSender senderUser) {
        this.senderUser = senderUser;
    }

    public void setBroadcasterCoin(Integer broadcasterCoin) {
        this.broadcasterCoin = broadcasterCoin;
    }
}
