/*
 * Maps an upload response to the manager's outcome hooks. Only a non-null body whose code field
 * equals 200 counts as success. A null body, any other code, or a transport failure all go through
 * onReportFailed.
 */
package com.alnedex.se.report;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

import org.json.JSONObject;

/**
 * 上报响应回调
 */
class ReportConfigCallback extends DownloadCallback<JSONObject> {
    final ReportManager2 manager;

    ReportConfigCallback(ReportManager2 manager) {
        this.manager = manager;
    }

    public void handleResponse(JSONObject response) {
        if (null == response) {
            manager.onReportFailed();
        } else {
            LogTools.showLogM(response.toString());
            // optInt returns 0 when code is missing or not numeric, so such a response falls into
            // the failure branch.
            int code = response.optInt("code");
            switch (code) {
                case 200:
                    manager.onReportSucceeded();
                    break;
                default:
                    // 上报失败
                    manager.onReportFailed();
                    break;
            }
        }
    }

    @Override
    public void onFailure(String errMsg) {
        manager.onReportFailed();
    }

    @Override
    public void onSuccess(JSONObject data) {
        handleResponse(data);
    }
}
