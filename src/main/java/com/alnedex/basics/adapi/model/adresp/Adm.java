package com.alnedex.basics.adapi.model.adresp;

/**
 * The field is spelled nativ because native is a reserved word in Java.
 */
public class Adm {
    private Native nativ;
    private String source;


    public Native getNativ() {
        return nativ;
    }

    public String getSource() {
        return source;
    }

    public void setNativ(Native nativ) {
        this.nativ = nativ;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
