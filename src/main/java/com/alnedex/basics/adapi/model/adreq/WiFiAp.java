package com.alnedex.basics.adapi.model.adreq;

/**
 * 类描述：周边WiFi热点，目前不采集
 */
public class WiFiAp {
}
