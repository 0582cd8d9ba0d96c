/*
 * Gson model for one event and the notification attached to it, mapping each snake_case JSON key
 * to a field with a plain getter and setter. @Expose matters only when Gson is built to exclude
 * fields without it. No field is checked or converted here.
 */
package com.raltetix.mlive.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event_ {

    /**
     * Boxed, so it is null rather than 0 when the key is absent.
     */
    @SerializedName("id_events")
    @Expose
    private Integer idEvents;
    /**
     * Start and end dates are kept as the raw strings sent; nothing here parses them, so any
     * comparison must parse them first.
     */
    @SerializedName("events_start_date")
    @Expose
    private String eventsStartDate;
    @SerializedName("events_end_date")
    @Expose
    private String eventsEndDate;
    @SerializedName("events_name")
    @Expose
    private String eventsName;
    /**
     * Free text shown as sent; no trimming or length check.
     */
    @SerializedName("events_description")
    @Expose
    private String eventsDescription;
    /**
     * Button text, image and URL for the event's notification, all stored as raw strings with no
     * URL validation.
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
     * Type and category of the notification, as names rather than ids.
     */
    @SerializedName("event_notification_types_name")
    @Expose
    private String eventNotificationTypesName;
    @SerializedName("event_notification_categories_name")
    @Expose
    private String eventNotificationCategoriesName;

    public Integer getIdEvents() {
        return idEvents;
    }

    public void setIdEvents(Integer idEvents) {
        this.idEvents = idEvents;
    }

    public String getEventsStartDate() {
        return eventsStartDate;
    }

    public void setEventsStartDate(String eventsStartDate) {
        this.eventsStartDate = eventsStartDate;
    }

    public String getEventsEndDate() {
        return eventsEndDate;
    }

    public void setEventsEndDate(String eventsEndDate) {
        this.eventsEndDate = eventsEndDate;
    }

    public String getEventsName() {
        return eventsName;
    }

    public void setEventsName(String eventsName) {
        this.eventsName = eventsName;
    }

    public String getEventsDescription() {
        return eventsDescription;
    }

    public void setEventsDescription(String eventsDescription) {
        this.eventsDescription = eventsDescription;
    }

    public String getEventNotificationsButton() {
        return eventNotificationsButton;
    }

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

    public String getEventNotificationTypesName() {
        return eventNotificationTypesName;
    }

    public void setEventNotificationTypesName(String eventNotificationTypesName) {
        this.eventNotificationTypesName = eventNotificationTypesName;
    }

    public String getEventNotificationCategoriesName() {
        return eventNotificationCategoriesName;
    }

    /**
     * Setters only assign, so a model filled by hand can leave any field null just as a partial
     * JSON response does.
     */
    public void setEventNotificationCategoriesName(String eventNotificationCategoriesName) {
        this.eventNotificationCategoriesName = eventNotificationCategoriesName;
    }

}
