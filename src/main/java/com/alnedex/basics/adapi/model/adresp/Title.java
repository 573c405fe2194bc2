package com.alnedex.basics.adapi.model.adresp;

/**
 * Title of a native creative.
 */
public class Title {
    private String text;

    public String getText() {
        return text;
    }
}
