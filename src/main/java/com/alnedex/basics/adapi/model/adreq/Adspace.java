/*
 * Describes one ad slot in a request: its id, type, position and pixel size, plus options that
 * shape what may be returned, such as HTML permission, item count, load timing, keywords,
 * materials, interaction types and open mode. It is a plain holder used through accessors. None of
 * the limits or required marks in the field comments is enforced, and the int fields start at 0
 * until set.
 */
package com.alnedex.basics.adapi.model.adreq;

import java.util.List;

/**
 * 类描述：广告位信息
 */
public class Adspace {

    private String adspace_id;// (必需) String(32) 广告位ID，（媒体ID，渠道ID，广告位ID）需要前向兼容
    private int adspace_type;// (必需) int 广告位类型; 0=未知,1=banner广告,2=插屏广告,3=开机屏广告,4=流文广告
    /**
     * A new instance holds 0, which lies outside the 1~n range, so the position must be set
     * explicitly when several slots are used.
     */
    private int adspace_position;// int(2) 多广告位情况下用于标记相对位置(1~n)
    private int width;// (必需) int 广告位宽度，单位: pixel px
    private int height;// (必需) int 广告位高度，单位: pixel px
    /**
     * A Boolean wrapper rather than boolean, so that null can stand for the undefined third state;
     * auto-unboxing a null from getAllowed_html into a boolean throws NullPointerException.
     */
    private Boolean allowed_html;// bool true, false, undefined 是否允许返回HTML广告
    /**
     * The default of 5 is not applied in this class: an Adspace that never calls setImpression_num
     * carries 0.
     */
    private int impression_num;// int(2) 一次加载广告流的元素数目, 未传默认为5
    /**
     * Likewise starts at 0, not -1, so the caller has to set the default marker.
     */
    private int impression_time;// int 触发网络IO时间.图片请求发出到显示的间隔时间（毫秒）. 页面和插屏使用,流文广告默认无需使用, -1 = 默认
    private String keywords;// String(16) 广告位默认关键词, 多关键词分号分隔
    private String channel;// String 频道的ID
    private String page_id;// String 页面的ID
    private List<Integer> assets;// array of int 请求的物料尺寸
    private List<Integer> interaction_type;// array of int 广告交互类型，比如是否点击，最大长度是16
    /**
     * The int default of 0 already matches the in-screen case.
     */
    private int open_type;// int 广告打开方式，不填或者0代表屏内打开

    public String getAdspace_id() {
        return adspace_id;
    }

    public int getAdspace_position() {
        return adspace_position;
    }

    public int getAdspace_type() {
        return adspace_type;
    }

    public Boolean getAllowed_html() {
        return allowed_html;
    }

    public List<Integer> getAssets() {
        return assets;
    }

    public String getChannel() {
        return channel;
    }

    public int getHeight() {
        return height;
    }

    public int getImpression_num() {
        return impression_num;
    }

    public int getImpression_time() {
        return impression_time;
    }

    public List<Integer> getInteraction_type() {
        return interaction_type;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getPage_id() {
        return page_id;
    }

    public int getWidth() {
        return width;
    }

    public void setAdspace_id(String adspace_id) {
        this.adspace_id = adspace_id;
    }

    public void setAdspace_position(int adspace_position) {
        this.adspace_position = adspace_position;
    }

    public void setAdspace_type(int adspace_type) {
        this.adspace_type = adspace_type;
    }

    public void setAllowed_html(Boolean allowed_html) {
        this.allowed_html = allowed_html;
    }

    public void setAssets(List<Integer> assets) {
        this.assets = assets;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImpression_num(int impression_num) {
        this.impression_num = impression_num;
    }

    public void setImpression_time(int impression_time) {
        this.impression_time = impression_time;
    }

    public void setInteraction_type(List<Integer> interaction_type) {
        this.interaction_type = interaction_type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
