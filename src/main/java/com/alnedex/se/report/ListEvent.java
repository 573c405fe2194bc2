/*
 * Holder for a list-page entry event; ReportEvents fills both times with the same client
 * timestamp.
 */
package com.alnedex.se.report;

/**
 * 列表页进入事件
 */

class ListEvent extends IntValueHolder {
    long eventTime;
    long serverTime;

    ListEvent(int scenario, long eventTime, long serverTime) {
        super(scenario);
        this.eventTime = eventTime;
        this.serverTime = serverTime;
    }
}
