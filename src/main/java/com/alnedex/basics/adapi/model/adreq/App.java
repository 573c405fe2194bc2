/*
 * Describes the app that hosts the ad slots: its id, name, channel, version, package, category and
 * context keywords, all stored as strings behind plain accessors.
 */
package com.alnedex.basics.adapi.model.adreq;

public class App {

    private String app_id;// String(32) 应用ID，（应用ID，渠道ID，应用名称），需要前向兼容
    /**
     * Marked as required, yet nothing here checks it. Like every field in this class, it is null
     * until its setter runs, and the String lengths in these comments are not enforced either.
     */
    private String app_name;// (必须)String(32) 应用名称，（应用ID，渠道ID，应用名称），需要前向兼容,
    private String channel_id;// String(32) 应用分发渠道id
    private String app_version;// String(16) 应用程序版本号，例如1.0
    private String package_name;// String(64) 应用包名, 根据操作系统设计命名，例如AppStore
    private String category;// String(8) 应用分类，我们需要定义个统一的分类标识，改规范可以兼容IAB规范中的sub category
    /**
     * Several keywords stay joined in one string, for example "news;sports"; no splitting happens
     * here.
     */
    private String app_keywords;// String(64) 应用上下文相关关键词，主要是指当前内容跟应用都相关的东西，多关键词以分号分隔

    public String getApp_id() {
        return app_id;
    }

    public String getApp_keywords() {
        return app_keywords;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_keywords(String app_keywords) {
        this.app_keywords = app_keywords;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
