package com.alnedex.basics.adapi.model.adreq;

import java.util.List;

/**
 * Network context of the device. ip, network_type and carrier_id are required.
 */
public class Network {

    private String ip;// (必需) String(16) 设备的IP地址
    private int network_type;// (必需) int 设备网络类型，例如WiFi, 3G, 4G. 参见数据字典. 0 = unknown 1 = WiFi 2 = Cellular Data Connection - type unknown 4 = Cellular Data - 2G 5 = Cellular Data - 3G 6 = Cellular Data - 4G 
    /**
     * Required, yet an unset value reads as 0, which is the code for an unknown carrier.
     */
    private int carrier_id;// (必需) int 运营商代码，例如中国移动 0=未知，1=中移, 2=中联, 3=中电，目前只支持移动,联通,电信；必须传递
    /**
     * cellular_id holds an SCell record. It and wifi_aps are null until set.
     */
    private SCell cellular_id;
    private List<WiFiAp> wifi_aps;

    public int getCarrier_id() {
        return carrier_id;
    }

    public SCell getCellular_id() {
        return cellular_id;
    }

    public String getIp() {
        return ip;
    }

    public int getNetwork_type() {
        return network_type;
    }

    public List<WiFiAp> getWifi_aps() {
        return wifi_aps;
    }

    public void setCarrier_id(int carrier_id) {
        this.carrier_id = carrier_id;
    }

    public void setCellular_id(SCell cellular_id) {
        this.cellular_id = cellular_id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public void setWifi_aps(List<WiFiAp> wifi_aps) {
        this.wifi_aps = wifi_aps;
    }
}
