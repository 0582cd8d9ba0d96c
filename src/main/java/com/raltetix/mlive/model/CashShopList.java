/*
 * Describes one shop item: its id, name, amount and image as text, an optional purchase limit, and
 * a choose_cashshop flag kept beside the item data.
 */
package com.raltetix.mlive.model;

public class CashShopList {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boxed, but getHasLimit reads it as a primitive, so it must not be null; the false default
     * covers an item created without it.
     */
    Boolean has_limit = false;

    boolean choose_cashshop = false;
    String cs_itemname;
    String cs_amount;
    String cs_image;

    /**
     * Defaults to 0, and the class never checks it against has_limit.
     */
    int limit;

    public String getCs_itemname() {
        return cs_itemname;
    }

    public void setCs_itemname(String cs_itemname) {
        this.cs_itemname = cs_itemname;
    }

    public String getCs_amount() {
        return cs_amount;
    }

    public void setCs_amount(String cs_amount) {
        this.cs_amount = cs_amount;
    }

    public String getCs_image() {
        return cs_image;
    }

    public void setCs_image(String cs_image) {
        this.cs_image = cs_image;
    }

    public boolean isChoose_cashshop() {
        return choose_cashshop;
    }

    public void setChoose_cashshop(boolean choose_cashshop) {
        this.choose_cashshop = choose_cashshop;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean getHasLimit() { return has_limit; }

    public void setHasLimit(boolean hasLimit) { this.has_limit = hasLimit; }
}
