package com.alnedex.basics.adapi.model.adresp;

/**
 * Target of a creative: the link to open, or the phone, mail and message to use.
 */
public class InteractionObject {
    private String url;
    private String phone;
    private String mail;
    private String msg;

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public String getMsg() {
        return msg;
    }
}
