/*
 * Describes one ad request as a tree of plain objects. The top level carries the request id, the
 * API version, a flag and free-form text, and points to a list of Adspace slots plus App, User,
 * Device, Gps and Network details. Callers build it through the setters and read it back through
 * the getters. Nothing here fills defaults or checks that required parts are present, so every
 * reference field stays null until it is set.
 */
package com.alnedex.basics.adapi.model.adreq;

import java.util.List;

public class AdReq {

    private String bid;// string String 广告bid请求唯一ID，由平台生成，主要用作异步返回广告信息的唯一标识
    private String api_version;// string String SDK API 版本号，如 1.0，1.1
    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    private List<Adspace> adspaces;// object[] 数组 Array of Adspace
    private App app;
    private User user;
    private Device device;
    private Gps gps;
    private Network network;
    private String ua;// string User Agent, 网页URL专用, 仅标准库需要包含此字段
    /**
     * False unless setIs_debug(true) is called.
     */
    private boolean is_debug;// 仅用于屏幕录制过程只返回真实广告
    private String ext;

    public List<Adspace> getAdspaces() {
        return adspaces;
    }

    public String getApi_version() {
        return api_version;
    }

    public App getApp() {
        return app;
    }

    public String getBid() {
        return bid;
    }

    public Device getDevice() {
        return device;
    }

    public String getExt() {
        return ext;
    }

    public Gps getGps() {
        return gps;
    }

    public Network getNetwork() {
        return network;
    }

    public String getUa() {
        return ua;
    }

    public User getUser() {
        return user;
    }

    public boolean isIs_debug() {
        return is_debug;
    }

    public void setAdspaces(List<Adspace> adspaces) {
        this.adspaces = adspaces;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public void setIs_debug(boolean is_debug) {
        this.is_debug = is_debug;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String toJson(){
        return null;
    }
}
