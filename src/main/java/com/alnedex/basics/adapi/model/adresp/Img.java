package com.alnedex.basics.adapi.model.adresp;

/**
 * Image of a native creative.
 */
public class Img {
    private String url;

    public String getUrl() {
        return url;
    }
}
