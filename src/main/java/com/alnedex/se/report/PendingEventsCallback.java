/*
 * Receives the pending events assembled from the cache. A non-empty JSON array is serialized and
 * uploaded with the manager's shared response callback. A null or empty result releases the
 * sending state without any network call.
 */
package com.alnedex.se.report;

import com.alnedex.se.tools.LogTools;

import org.json.JSONArray;

/**
 * 待上报事件回调
 */

class PendingEventsCallback implements ReportOperation.OperationCallback<JSONArray> {
    final ReportManager2 manager;

    PendingEventsCallback(ReportManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onError() {
        // 上报失败（onReportFailed 释放上报状态）
        manager.onReportFailed();
    }

    @Override
    public void onResult(JSONArray eventList) {
        if (null != eventList && eventList.length() != 0) {
            LogTools.showLogM("待上报的事件：" + eventList.toString());
            final String message = eventList.toString();
            // 上报事件
            manager.uploadEvents(message, manager.configCallback);
        } else {
            LogTools.showLogM("没有需要上传的事件");
            // 释放上报状态并在需要时重新发起上报
            manager.releaseReportState();
        }
    }

}
