/*
 * Maps a JSON object holding an id and a name into the notification type entry nested inside
 * BannerSuccess.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventNotificationTypes {
    /**
     * Stays null when "id_event_notification_types" is absent, so unboxing to int needs a null
     * check first.
     */
    @SerializedName("id_event_notification_types")
    @Expose
    private Integer idEventNotificationTypes;
    @SerializedName("event_notification_types_name")
    @Expose
    private String eventNotificationTypesName;

    public Integer getIdEventNotificationTypes() {
        return idEventNotificationTypes;
    }

    public void setIdEventNotificationTypes(Integer idEventNotificationTypes) {
        this.idEventNotificationTypes = idEventNotificationTypes;
    }

    public String getEventNotificationTypesName() {
        return eventNotificationTypesName;
    }

    public void setEventNotificationTypesName(String eventNotificationTypesName) {
        this.eventNotificationTypesName = eventNotificationTypesName;
    }
}
