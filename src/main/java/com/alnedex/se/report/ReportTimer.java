/*
 * Singleton ten-minute poll timer on an Android Handler: scheduleNext posts ReportTimerTask after
 * 600,000 ms, and the task triggers a report and schedules itself again.
 */
package com.alnedex.se.report;

import android.content.Context;
import android.os.Handler;

public class ReportTimer {
    private static ReportTimer instance;
    Context context;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * needs a Looper and the task runs on it.
     */
    private Handler handler = new Handler();
    private Runnable timerTask = new ReportTimerTask(this);
    private ReportTimer(Context context) {
        this.context = context;
    }

    public static synchronized ReportTimer getInstance(Context context) {
        if (instance == null) {
            instance = new ReportTimer(context);
        }
        return instance;
    }

    public void scheduleNext() {
        handler.postDelayed(timerTask, 10 * 60 * 1000);
    }

    /**
     * Removing first drops any post still waiting, so the timer restarts its ten minutes from this
     * call.
     */
    void restartTimer() {
        handler.removeCallbacks(timerTask);
        scheduleNext();
    }
}
