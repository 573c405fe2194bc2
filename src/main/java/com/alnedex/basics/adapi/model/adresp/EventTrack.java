/*
 * Pairs an event type with its notify URL; the parse methods map types 1–6 to show, click, open,
 * download, install and active callbacks.
 */
package com.alnedex.basics.adapi.model.adresp;

public class EventTrack {
    private int event_type;
    private String notify_url;

    public int getEvent_type() {
        return event_type;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
