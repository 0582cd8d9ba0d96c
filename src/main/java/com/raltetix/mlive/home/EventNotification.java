/*
 * Serializable event-notification record that Gson fills from JSON. It holds an Integer id, nested
 * type and category objects, and string fields under two key families: the "en_" keys, and
 * "events_name" with the "event_notifications_" keys. Each key has its own field, so whichever
 * family a response uses gets filled and the fields of the other stay null. The getters and
 * setters only store and return values.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.phone_number_registration.model.EventNotificationCategories;
import com.raltetix.mlive.phone_number_registration.model.EventNotificationTypes;

import java.io.Serializable;

/**
 * Java serialization also writes the nested EventNotificationTypes and EventNotificationCategories
 * objects, so when they are non-null those types must be Serializable or writing throws
 * NotSerializableException. No serialVersionUID is declared, so field changes alter the computed
 * one.
 */
public class EventNotification implements Serializable {

    /**
     * A boxed Integer, so it is null when "id" is missing from the JSON.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("event_notification_types")
    @Expose
    private EventNotificationTypes eventNotificationTypes;
    @SerializedName("event_notification_categories")
    @Expose
    private EventNotificationCategories eventNotificationCategories;
    @SerializedName("en_name")
    @Expose
    private String enName;
    @SerializedName("en_button")
    @Expose
    private String enButton;
    @SerializedName("en_image")
    @Expose
    private String enImage;
    @SerializedName("en_url")
    @Expose
    private String enUrl;
    @SerializedName("en_type")
    @Expose
    private String enType;
    @SerializedName("en_status")
    @Expose
    private String enStatus;
    /**
     * The creation time stays the raw JSON string; nothing here parses it.
     */
    @SerializedName("en_created_at")
    @Expose
    private String enCreatedAt;
    /**
     * The field is named eventName but reads the plural key "events_name". The annotation, not the
     * field name, decides the key, so renaming the field leaves parsing unchanged.
     */
    @SerializedName("events_name")
    @Expose
    private String eventName;
    /**
     * This parallels enButton but comes from a different key. Both can be present, and they are
     * kept apart.
     */
    @SerializedName("event_notifications_button")
    @Expose
    private String eventNotificationButton;
    @SerializedName("event_notifications_image")
    @Expose
    private String eventNotificationImage;
    /**
     * Filled only from "event_notifications_url" and separate from enUrl, so a caller wanting a
     * link may need to check both.
     */
    @SerializedName("event_notifications_url")
    @Expose
    private String eventNotificationUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnButton() {
        return enButton;
    }

    public void setEnButton(String enButton) {
        this.enButton = enButton;
    }

    public String getEnImage() {
        return enImage;
    }

    public void setEnImage(String enImage) {
        this.enImage = enImage;
    }

    public String getEnUrl() {
        return enUrl;
    }

    public void setEnUrl(String enUrl) {
        this.enUrl = enUrl;
    }

    public String getEnType() {
        return enType;
    }

    public void setEnType(String enType) {
        this.enType = enType;
    }

    public String getEnStatus() {
        return enStatus;
    }

    public void setEnStatus(String enStatus) {
        this.enStatus = enStatus;
    }

    public String getEnCreatedAt() {
        return enCreatedAt;
    }

    public void setEnCreatedAt(String enCreatedAt) {
        this.enCreatedAt = enCreatedAt;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventNotificationButton() {
        return eventNotificationButton;
    }

    public void setEventNotificationButton(String eventNotificationButton) {
        this.eventNotificationButton = eventNotificationButton;
    }

    public String getEventNotificationImage() {
        return eventNotificationImage;
    }

    public void setEventNotificationImage(String eventNotificationImage) {
        this.eventNotificationImage = eventNotificationImage;
    }

    public String getEventNotificationUrl() {
        return eventNotificationUrl;
    }

    public void setEventNotificationUrl(String eventNotificationUrl) {
        this.eventNotificationUrl = eventNotificationUrl;
    }

    /**
     * Returns the nested object Gson built, or null if "event_notification_types" was absent.
     */
    public EventNotificationTypes getEventNotificationTypes() {
        return eventNotificationTypes;
    }

    public void setEventNotificationTypes(EventNotificationTypes eventNotificationTypes) {
        this.eventNotificationTypes = eventNotificationTypes;
    }

    /**
     * Returns the category object parsed from "event_notification_categories", or null when the
     * response omits it.
     */
    public EventNotificationCategories getEventNotificationCategories() {
        return eventNotificationCategories;
    }

    public void setEventNotificationCategories(EventNotificationCategories eventNotificationCategories) {
        this.eventNotificationCategories = eventNotificationCategories;
    }


}
