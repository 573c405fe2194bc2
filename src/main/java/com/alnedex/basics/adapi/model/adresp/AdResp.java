/*
 * Holds the top-level ad response: a bid identifier, an error code and the list of Ads. The
 * adstyle parse methods check only whether that list is null or empty, and then read just its
 * first element.
 */
package com.alnedex.basics.adapi.model.adresp;

import java.util.List;

/**
 * AdResp 对应的广告Json数据
 */
public class AdResp {
    private List<Ads> ads;
    private String bid;
    private int error_code;

    public List<Ads> getAds() {
        return ads;
    }

    public String getBid() {
        return bid;
    }

    public int getError_code() {
        return error_code;
    }

    public void setAds(List<Ads> ads) {
        this.ads = ads;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
