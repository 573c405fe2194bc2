/*
 * Returns the current process name by finding this pid among the running app processes; returns
 * null for a null context or when no entry matches.
 */
package com.alnedex.basics.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {


    public static String getProcessName(Context context) {
        if (context == null) return null;
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
