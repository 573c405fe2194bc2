/*
 * Holds the extra data for an app-promotion ad item: button icon and label, intro and download
 * links, the promoted package, a notification id, the current download/install state and a list of
 * event tracks. It extends FlowNewsinfo, so it can be stored wherever that type is expected. It
 * does no checking of its own: every field is set and read through plain accessors.
 */
package com.alnedex.basics.adapi.model;

import com.alnedex.basics.adapi.model.adresp.EventTrack;
import com.alnedex.se.model.FlowNewsinfo;

import java.util.List;

public class AdApp extends FlowNewsinfo {

    // 应用状态
    public static final int APP_STATE_NOT_DOWNLOADED = 0;
    public static final int APP_STATE_HAS_INSTALL = 1;
    public static final int APP_STATE_FINISH_DOWNLOAD = 2;

    private int actionResIcon;// 按钮小图标
    private String actionResStr;// 按钮文字说明
    private String introUrl;// 简介url
    private String downUrl;// 下载url
    private String pkName;// 推广app包名
    private int notiId;// 通知的id
    /**
     * Starts at 0, which equals APP_STATE_NOT_DOWNLOADED; setAppState accepts any int, so only the
     * three constants above have a defined meaning.
     */
    private int appState;// 应用当前的下载/安装状态
    private List<EventTrack> eventTrack;

    public int getActionResIcon() {
        return actionResIcon;
    }

    public String getActionResStr() {
        return actionResStr;
    }

    public int getAppState() {
        return appState;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public List<EventTrack> getEventTrack() {
        return eventTrack;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public int getNotiId() {
        return notiId;
    }

    public String getPkName() {
        return pkName;
    }

    public void setActionResIcon(int actionResIcon) {
        this.actionResIcon = actionResIcon;
    }

    public void setActionResStr(String actionResStr) {
        this.actionResStr = actionResStr;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setEventTrack(List<EventTrack> eventTrack) {
        this.eventTrack = eventTrack;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }
}
