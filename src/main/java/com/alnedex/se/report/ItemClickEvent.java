/*
 * Plain holder for one item-click event: the scenario goes to the IntValueHolder superclass and
 * the other fields are stored exactly as given.
 */
package com.alnedex.se.report;

/**
 * 内容条目点击事件
 */

class ItemClickEvent extends IntValueHolder {
    String contentId;
    String cpack;
    // 事件时间
    long eventTime;
    String fromContentId;
    String fromContentType;

    ItemClickEvent(int scenario, String contentId, String cpack, long eventTime, String fromContentId, String fromContentType) {
        super(scenario);
        this.contentId = contentId;
        this.cpack = cpack;
        this.eventTime = eventTime;
        this.fromContentId = fromContentId;
        this.fromContentType = fromContentType;
    }

    @Override
    public String toString() {
        // Used in log output through the operation's toString; cpack and fromContentType are
        // printed in single quotes, while the ID fields are printed bare.
        return "ItemClickEvent{" +
                "contentId=" + contentId +
                ", cpack='" + cpack + '\'' +
                ", eventTime=" + eventTime +
                ", fromContentId=" + fromContentId +
                ", fromContentType='" + fromContentType + '\'' +
                '}';
    }
}
