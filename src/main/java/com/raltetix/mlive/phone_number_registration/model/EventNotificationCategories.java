/*
 * Maps one JSON object with an id and a name into a category entry that Gson fills by key and that
 * BannerSuccess nests.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventNotificationCategories {
    /**
     * Boxed Integer, so a missing key leaves null rather than 0; unboxing the getter's result into
     * an int then throws.
     */
    @SerializedName("id_event_notification_categories")
    @Expose
    private Integer idEventNotificationCategories;
    @SerializedName("event_notification_categories_name")
    @Expose
    private String eventNotificationCategoriesName;

    public Integer getIdEventNotificationCategories() {
        return idEventNotificationCategories;
    }

    public void setIdEventNotificationCategories(Integer idEventNotificationCategories) {
        this.idEventNotificationCategories = idEventNotificationCategories;
    }

    public String getEventNotificationCategoriesName() {
        return eventNotificationCategoriesName;
    }

    public void setEventNotificationCategoriesName(String eventNotificationCategoriesName) {
        this.eventNotificationCategoriesName = eventNotificationCategoriesName;
    }
}
