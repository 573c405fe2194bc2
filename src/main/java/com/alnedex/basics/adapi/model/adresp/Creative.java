/*
 * Describes one returned creative: its native markup, interaction target, tracking events and
 * several numeric settings. The snake_case field names mirror the JSON keys, and Adm uses a Gson
 * @SerializedName where a key cannot be a Java name. The adstyle parse methods copy banner_id,
 * open_type, interaction_type and package_name unchanged. They also reach into adm,
 * interaction_object and event_track to flatten this creative into one ad object.
 */
package com.alnedex.basics.adapi.model.adresp;

import java.util.List;

public class Creative {
    /**
     * The parse methods read the image URL, title text, description and logo through this object's
     * native part.
     */
    private Adm	adm;
    private int adm_type;
    private int adspace_slot_seq;
    private String banner_id;
    /**
     * Each entry's event_type picks which callback URL field of a parsed ad gets its notify_url;
     * only types 1 to 6 are used.
     */
    private List<EventTrack> event_track;
    private int expiration_time;
    /**
     * Supplies the jump link, phone, mail and message that the parse methods copy into the parsed
     * ads.
     */
    private InteractionObject interaction_object;
    private int interaction_type;
    private int open_type;
    private String package_name;

    public Adm getAdm() {
        return adm;
    }

    public int getAdm_type() {
        return adm_type;
    }

    public int getAdspace_slot_seq() {
        return adspace_slot_seq;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public List<EventTrack> getEvent_track() {
        return event_track;
    }

    public int getExpiration_time() {
        return expiration_time;
    }

    public InteractionObject getInteraction_object() {
        return interaction_object;
    }

    public int getInteraction_type() {
        return interaction_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setAdm(Adm adm) {
        this.adm = adm;
    }

    public void setAdm_type(int adm_type) {
        this.adm_type = adm_type;
    }

    public void setAdspace_slot_seq(int adspace_slot_seq) {
        this.adspace_slot_seq = adspace_slot_seq;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setEvent_track(List<EventTrack> event_track) {
        this.event_track = event_track;
    }

    public void setExpiration_time(int expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setInteraction_object(InteractionObject interaction_object) {
        this.interaction_object = interaction_object;
    }

    public void setInteraction_type(int interaction_type) {
        this.interaction_type = interaction_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
