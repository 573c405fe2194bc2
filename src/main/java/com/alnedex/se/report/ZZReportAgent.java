/*
 * Public entry point for event tracking: each static method forwards to ReportEvents with the
 * application context and the current wall-clock time in milliseconds, so callers never supply an
 * event time. The methods cover list, item and detail events and hold no state of their own.
 */
package com.alnedex.se.report;

import android.content.Context;

import com.alnedex.se.model.ZZNewsinfo;

import java.util.List;

/**
 * 埋点提供的调用代理
 *
 */
public class ZZReportAgent {
    /**
     * Private constructor so the class is used only through its static methods.
     */
    private ZZReportAgent() {
    }

    public static void onDetailEnter(Context context, int scenario, String contentId) {
        // Each method calls context.getApplicationContext(), so a null context throws
        // NullPointerException before anything is recorded.
        ReportEvents.onDetailEnter(context.getApplicationContext(), scenario, contentId, System.currentTimeMillis());
    }

    public static void onDetailExit(Context context, int scenario, String contentId, String cpack,String fromContentId, String fromContentType) {
        // The 0 before the time is a constant passed on every detail exit; callers cannot set it.
        ReportEvents.onDetailExit(context.getApplicationContext(), scenario, contentId, cpack,fromContentId,fromContentType, 0, System.currentTimeMillis());
    }

    public static void onDetailReadingProportion(Context context, int scenario, String contentId, int proportion) {
        ReportEvents.onDetailReadingProportion(context.getApplicationContext(), scenario, contentId, proportion, System.currentTimeMillis());
    }

    public static void onItemClick(Context context, int scenario, String contentId, String cpack,String fromContentId, String fromContentType) {
        ReportEvents.onItemClick(context.getApplicationContext(), scenario, contentId, cpack,fromContentId,fromContentType, System.currentTimeMillis());
    }

    public static void onItemListShow(Context context, int scenario, List<ZZNewsinfo> infoList) {
        // Reports the whole list in one batch call sharing one timestamp, instead of one call per
        // item.
        ReportEvents.onItemShowBatch(context.getApplicationContext(), scenario, infoList, System.currentTimeMillis());
    }

    public static void onItemShow(Context context, int scenario, String contentId, String cpack, long serverTime, String fromContentId, String fromContentType) {
        // serverTime is passed through from the caller, while the event time is still taken
        // locally at call time.
        ReportEvents.onItemShow(context.getApplicationContext(), scenario, contentId, cpack, serverTime, fromContentId, fromContentType, System.currentTimeMillis());
    }

    public static void onListEnter(Context context, int scenario) {
        ReportEvents.onListEnter(context.getApplicationContext(), scenario, System.currentTimeMillis());
    }

    public static void onListExit(Context context, int scenario) {
        ReportEvents.onListExit(context.getApplicationContext(), scenario, System.currentTimeMillis());
    }
}
