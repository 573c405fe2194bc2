/*
 * Holds a creative's native content and a source string.
 */
package com.alnedex.basics.adapi.model.adresp;

import com.google.gson.annotations.SerializedName;

public class Adm {
    /**
     * "native" is a Java keyword and cannot be a field name, so Gson maps that JSON key to nativ;
     * the alternate also accepts "nativ" when reading.
     */
    @SerializedName(value = "native", alternate = "nativ")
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
