/*
 * Holds one banner response as Gson reads it from JSON: three strings and two nested objects, each
 * bound to its key by @SerializedName and reached through plain getters and setters.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerSuccess {
    /**
     * These keys are plural "event_notifications_*", while the nested objects below use singular
     * "event_notification_*". A key must match the JSON exactly, or Gson leaves the field null.
     */
    @SerializedName("event_notifications_button")
    @Expose
    private String eventNotificationsButton;
    @SerializedName("event_notifications_image")
    @Expose
    private String eventNotificationsImage;
    @SerializedName("event_notifications_url")
    @Expose
    private String eventNotificationsUrl;
    /**
     * Gson builds this object and the one below from nested JSON objects. If the key is absent or
     * null, the field stays null, so callers check it before reading through it.
     */
    @SerializedName("event_notification_types")
    @Expose
    private EventNotificationTypes eventNotificationTypes;
    @SerializedName("event_notification_categories")
    @Expose
    private EventNotificationCategories eventNotificationCategories;

    public String getEventNotificationsButton() {
        return eventNotificationsButton;
    }

    /**
     * Setters only assign, with no checks, so null or any other value is stored as given.
     */
    public void setEventNotificationsButton(String eventNotificationsButton) {
        this.eventNotificationsButton = eventNotificationsButton;
    }

    public String getEventNotificationsImage() {
        return eventNotificationsImage;
    }

    public void setEventNotificationsImage(String eventNotificationsImage) {
        this.eventNotificationsImage = eventNotificationsImage;
    }

    public String getEventNotificationsUrl() {
        return eventNotificationsUrl;
    }

    public void setEventNotificationsUrl(String eventNotificationsUrl) {
        this.eventNotificationsUrl = eventNotificationsUrl;
    }

    public EventNotificationTypes getEventNotificationTypes() {
        return eventNotificationTypes;
    }

    public void setEventNotificationTypes(EventNotificationTypes eventNotificationTypes) {
        this.eventNotificationTypes = eventNotificationTypes;
    }

    public EventNotificationCategories getEventNotificationCategories() {
        return eventNotificationCategories;
    }

    public void setEventNotificationCategories(EventNotificationCategories eventNotificationCategories) {
        this.eventNotificationCategories = eventNotificationCategories;
    }
}
