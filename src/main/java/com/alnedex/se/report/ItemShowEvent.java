/*
 * Plain holder for one item-show event, carrying both the client event time and a server time,
 * with the scenario kept by the IntValueHolder superclass.
 */
package com.alnedex.se.report;

/**
 * 内容条目展现事件
 */

class ItemShowEvent extends IntValueHolder {
    String contentId;
    String cpack;
    // 事件时间
    long eventTime;
    // 服务器时间
    long serverTime;
    String fromContentId;
    String fromContentType;

    ItemShowEvent(int scenario, String contentId, String cpack, long eventTime, long serverTime,
                  String fromContentId, String fromContentType) {
        super(scenario);
        this.contentId = contentId;
        this.cpack = cpack;
        this.eventTime = eventTime;
        // ReportEvents passes 0 here when an item's server time cannot be parsed, and passes the
        // same value as eventTime for nothing; both times are independent fields.
        this.serverTime = serverTime;
        this.fromContentId = fromContentId;
        this.fromContentType = fromContentType;
    }

    @Override
    public String toString() {
        return "ItemShowEvent{" +
                "contentId=" + contentId +
                ", cpack='" + cpack + '\'' +
                ", eventTime=" + eventTime +
                ", serverTime=" + serverTime +
                ", fromContentId=" + fromContentId +
                ", fromContentType='" + fromContentType + '\'' +
                '}';
    }
}
