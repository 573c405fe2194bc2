/*
 * Holds a browse-type ad item that extends FlowNewsinfo and adds a target URL, an open mode and
 * event tracks, all set and read through plain accessors with no checks.
 */
package com.alnedex.basics.adapi.model;

import com.alnedex.basics.adapi.model.adresp.EventTrack;
import com.alnedex.se.model.FlowNewsinfo;

import java.util.List;

public class AdBrowse extends FlowNewsinfo{

    private String browserUrl;
    /**
     * Starts at 0 when never set; any int is accepted.
     */
    private int openType;
    private List<EventTrack> eventTrack;

    public String getBrowserUrl() {
        return browserUrl;
    }

    public List<EventTrack> getEventTrack() {
        return eventTrack;
    }

    public int getOpenType() {
        return openType;
    }

    public void setBrowserUrl(String browserUrl) {
        this.browserUrl = browserUrl;
    }

    public void setEventTrack(List<EventTrack> eventTrack) {
        this.eventTrack = eventTrack;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
