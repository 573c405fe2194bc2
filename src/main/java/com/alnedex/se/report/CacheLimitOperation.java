/*
 * Operation that forces an early upload once the event cache holds at least 30 unsent records,
 * instead of waiting for the timer.
 */
package com.alnedex.se.report;

import android.content.Context;

import com.alnedex.se.tools.LogTools;

class CacheLimitOperation extends ReportOperation {
    public CacheLimitOperation(Context context) {
        super(context);
    }

    @Override
    void execute() {
        try {
            int unsentCount = EventCache.getInstance(context).countUnsent(0);
            // The bound is inclusive, so 29 unsent records do nothing and 30 trigger sendReport.
            if (unsentCount >= 30) {
                LogTools.showLogM("达到上报缓存上限触发上报");
                ReportManager.getInstance(context).sendReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
