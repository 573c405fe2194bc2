/*
 * Singleton gate for uploads: sendReport restarts the ten-minute timer, asks for a uid when none
 * is set, and starts ReportManager2 only when network, uid and upack are all present. The sending
 * flag lets one upload start at a time; a request that arrives while one runs, or that finds no
 * upack, sets pending so resendIfPending can run it later. setSending lets other code clear the
 * flag once an upload ends.
 */
package com.alnedex.se.report;

import android.content.Context;

import com.alnedex.se.biz.UidManager;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

class ReportManager {
    private static ReportManager instance;
    private Context context;

    /**
     * True from the moment an upload starts until setSending(false) is called.
     */
    private volatile boolean sending;
    /**
     * Set when a send was put off because one was running or upack was missing; cleared when a new
     * upload starts.
     */
    private boolean pending;

    private ReportManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the first context it gets; contexts passed on later calls are ignored.
     */
    synchronized static ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context);
        }
        return instance;
    }

    void resendIfPending() {
        if (pending) {
            sendReport();
        }
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    void sendReport() {
        // Every call, even one that ends up sending nothing, pushes the next timed report a full
        // ten minutes out.
        ReportTimer.getInstance(context.getApplicationContext()).restartTimer();


        // The uid check further down reads ZZCommonParams.uid again, so this call sends only if a
        // uid is set by then.
        if (StringTools.isEmpty(ZZCommonParams.uid)) {
            //尝试一次uid拉取
            UidManager.requestUid(context.getApplicationContext());
        }

        // Without a network nothing is sent and pending is left as it was, so a later timer tick
        // or trigger tries again.
        if (!NetWorkUtil.isNetworkAvailable(context.getApplicationContext())) {
            LogTools.showLogM("没有网络");
        }
        else if (StringTools.isNotEmpty(ZZCommonParams.uid)) {
            if (!sending) {
                sending = true;
                pending = false;
                // The app-start report runs before the upack check, so it runs even when this
                // upload is then put off.
                ReportDispatcher.getInstance(context).reportAppStart();
                // load upack from preferences if not set yet
                if(StringTools.isEmpty(ZZCommonParams.upack)){
                    // Falls back to the upack stored under key upack in the report_data_sdk
                    // preferences and keeps it in the shared field for later calls.
                    ZZCommonParams.upack = Tools.getStringFromSharedPreference(context.getApplicationContext(), "report_data_sdk", "upack");
                }
                if(!StringTools.isEmpty(ZZCommonParams.upack)){
                    ReportManager2.getInstance(context.getApplicationContext()).startReport();
                }
                else{
                    LogTools.showLogM("获取upack失败，挂起本次上报");
                    // Releases the sending flag and marks pending so resendIfPending can retry
                    // once an upack is available.
                    sending = false;
                    pending = true;
                }
            } else {
                LogTools.showLogM("上次上报尚未完成，挂起本次上报");
                pending = true;
                //如果当前有上报正在进行，不发起新的上报，将这次上报推迟到正在进行的上报结束后
            }
        } else {
            LogTools.showLogM("没有uid");
            //只有有UID的时候才发起上报
        }
    }
}
