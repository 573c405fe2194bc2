/*
 * Timer callback that asks ReportManager to send a report and then posts itself again, so polling
 * goes on as long as it fires.
 */
package com.alnedex.se.report;

import com.alnedex.se.tools.LogTools;

class ReportTimerTask implements Runnable {
    final ReportTimer manager;
    ReportTimerTask(ReportTimer manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        LogTools.showLogM("轮询时间到触发上报");
        ReportManager.getInstance(manager.context).sendReport();
        manager.scheduleNext();
    }
}
