package com.alnedex.basics.adapi.model.adreq;

/**
 * 类描述：设备ID
 */

public class DeviceId {
    private String device_id;// String 设备ID
    /**
     * An unset type reads as 0, which is the code for unknown.
     */
    private int device_id_type;// int 设备ID类型 0=unknow, 1=imei, 2=mac, 3=andriodid, 4=Google Android ID, 5=openUDID, 6=idfa
    /**
     * Must match the form of device_id: 1 when it holds an MD5 digest. An unset value reads as 0,
     * meaning the id is sent as is.
     */
    private int hash_type;// int 是否散列或者加密，0：没有 1：md5

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_id_type() {
        return device_id_type;
    }

    public int getHash_type() {
        return hash_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_id_type(int device_id_type) {
        this.device_id_type = device_id_type;
    }

    public void setHash_type(int hash_type) {
        this.hash_type = hash_type;
    }
}
