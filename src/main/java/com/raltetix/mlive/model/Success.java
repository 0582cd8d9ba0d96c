/*
 * Catch-all response body: a message plus optional payloads such as user data, a daily bonus and
 * its list, an event notification, payment details and version text. Only viewerCount has an
 * explicit wire name; the others map by field name under Gson's default naming. Absent ints read
 * as 0, and absent objects or strings read as null.
 */
package com.raltetix.mlive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.home.EventNotification;

import java.util.List;

public class Success {

    String message;
    @Expose
    @SerializedName("viewer_count")
    private int viewerCount;
    User_Data data;
    /**
     * Holds a DailyBonus even though the field is named success; getSuccess returns it.
     */
    DailyBonus success;
    EventNotification event_notification;
    List<DailyBonusList> list_daily_bonus;
    String official;
    String version;
    String report_message;
    /**
     * Payment fields mix types: the transaction id is an int, while the code and coin total are
     * strings that callers must parse.
     */
    int transaction_id;
    String payment_code;
    String total_coins;
    /**
     * Stays 0 when the response omits it, which callers cannot tell apart from a real zero.
     */
    int time_remaining;


    public String getOfficial() {
        return official;
    }

    public String getVersion() {
        return version;
    }

    /**
     * @return The viewerCount
     */
    public int getViewerCount() {
        return viewerCount;
    }

    /**
     * @param viewerCount The viewer_count
     */
    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public String getMessage() {
        return message;
    }

    public User_Data getData() {
        return data;
    }

    public DailyBonus getSuccess() {
        return success;
    }

    public EventNotification getEvent() {
        return event_notification;
    }

    public List<DailyBonusList> getListDailyBonus() {
        return list_daily_bonus;
    }

    public String getReport_message() {
        return report_message;
    }

    public int getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(int transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }

    public int getTime_remaining() {
        return time_remaining;
    }

    public void setTime_remaining(int time_remaining) {
        this.time_remaining = time_remaining;
    }
}
