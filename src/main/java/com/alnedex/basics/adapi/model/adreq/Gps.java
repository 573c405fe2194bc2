/*
 * Setter-only holder for a location fix in the ad request. Numeric fields left unset stay 0, so an
 * unfilled Gps still carries coordinates 0,0 and timestamp 0.
 */
package com.alnedex.basics.adapi.model.adreq;

/**
 * 类描述：定位信息
 */
public class Gps {
    private double longitude;// 经度
    private double latitude;// 纬度
    private int type;// int 坐标类型
    private long timestamp;// long 定位时间，毫秒

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
