/*
 * Maps one event from JSON: a numeric id, start and end dates, a name and a description, each
 * bound by key and read through getters.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftEvent {
    /**
     * A missing "id_events" key leaves null, and unboxing it into an int then throws.
     */
    @SerializedName("id_events")
    @Expose
    private Integer idEvents;
    /**
     * Both dates are kept as the raw JSON strings. Nothing here parses or checks them, so ordering
     * start before end or testing whether an event is running needs parsing by the caller.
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
    @SerializedName("events_description")
    @Expose
    private String eventsDescription;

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
}
