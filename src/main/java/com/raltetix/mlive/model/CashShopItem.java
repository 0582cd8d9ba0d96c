/*
 * Read-only holder that groups CashShopList entries into hot, basic and premium lists, plus
 * message and version text. It exposes getters only, and any list may be null when absent.
 */
package com.raltetix.mlive.model;

import java.util.ArrayList;

public class CashShopItem {

    String message;
    ArrayList<CashShopList> hot;
    ArrayList<CashShopList> basic;
    ArrayList<CashShopList> premium;

    String version;

    public String getMessage() {
        return message;
    }

    public ArrayList<CashShopList> getHot() {
        return hot;
    }

    public String getVersion() {
        return version;
    }

    public ArrayList<CashShopList> getBasic() {
        return basic;
    }

    public ArrayList<CashShopList> getPremium() {
        return premium;
    }
}
