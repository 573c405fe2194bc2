/*
 * Groups the creatives returned for one ad space under adspace_id; the parse methods copy that id
 * and use only the first creative in the list.
 */
package com.alnedex.basics.adapi.model.adresp;

import java.util.List;

public class Ads {
    private String adspace_id;
    private List<Creative> creative;

    public String getAdspace_id() {
        return adspace_id;
    }

    public List<Creative> getCreative() {
        return creative;
    }

    public void setAdspace_id(String adspace_id) {
        this.adspace_id = adspace_id;
    }

    public void setCreative(List<Creative> creative) {
        this.creative = creative;
    }
}
