/*
 * Drives one upload round. startReport queues an assembly of pending events, PendingEventsCallback
 * uploads them encrypted, and ReportConfigCallback reports the outcome back here. Success queues a
 * cache clear and a status update and advances the persisted sequence number, while failure queues
 * a different status update. Both paths end in releaseReportState, which clears ReportManager's
 * sending flag and asks it to resend if more is pending.
 */
package com.alnedex.se.report;

import android.content.Context;
import android.util.Base64;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.ApiPaths;
import com.alnedex.se.config.ApiUrls;
import com.alnedex.se.config.AppCredentials;
import com.alnedex.se.config.EncryptUtils;
import com.alnedex.se.http.VolleyHttp;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.Map;

import org.json.JSONObject;

/**
 * 事件上报管理类
 */
class ReportManager2 {
    private VolleyHttp volleyHttp;
    private static ReportManager2 instance;
    /**
     * Shared response callback, created once in the constructor and passed by
     * PendingEventsCallback to every upload.
     */
    DownloadCallback<JSONObject> configCallback;
    private Context context;

    private ReportManager2(Context context) {
        configCallback = new ReportConfigCallback(this);
        volleyHttp = VolleyHttp.newInstance(context);
        this.context = context;
    }

    static synchronized ReportManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager2(context);
        }
        return instance;
    }

    final void onReportSucceeded() {
        // 执行缓存清理
        ReportDispatcher.getInstance(context).reportCacheUpdate();
        // 更新App状态
        ReportDispatcher.getInstance(context).reportAppState();
        // 递增上报序号
        ZZCommonParams.seq++;
        // The incremented sequence is written to ReportSeqStore before the sending state is
        // released.
        ReportSeqStore.saveSeq(context, ZZCommonParams.seq);
        // Release comes last, after the clear and status operations are enqueued. Those operations
        // therefore hold earlier sequence numbers than anything a resend enqueues.
        releaseReportState();
    }

    final void onReportFailed() {
        ReportDispatcher.getInstance(context).reportAppExit();
        releaseReportState();
    }

    final void releaseReportState() {
        ReportManager.getInstance(context).setSending(false);
        ReportManager.getInstance(context).resendIfPending();
    }

    void startReport() {
        // The round continues in PendingEventsCallback once the assembly operation reports its
        // result.
        EventAssembleOperation eventAssembleOperation = new EventAssembleOperation(context, new PendingEventsCallback(this));
        OperationQueue.getInstance().enqueue(eventAssembleOperation);
    }

    public void uploadEvents(String message, DownloadCallback<JSONObject> jSONObjectDownloadCallback) {
        // 上报事件
        if (!StringTools.isEmpty(message)) {
            // The JSON text is encrypted with the app key after StringTools.asBin converts it,
            // then Base64-encoded without line breaks and wrapped into request parameters.
            Map params = ReportParams.buildParams(Base64.encodeToString(EncryptUtils.encrypt(message.toString().getBytes(), StringTools.asBin(AppCredentials.appKey)), Base64.NO_WRAP));
            LogTools.showLogM(params.toString());
            ReportResponseListener responseListener = new ReportResponseListener(this, jSONObjectDownloadCallback);
            ReportErrorListener errorListener = new ReportErrorListener(this, jSONObjectDownloadCallback);
            volleyHttp.requestJsonObj(1, ApiUrls.apiBaseUrlAlt + ApiPaths.report,
                    params, responseListener, errorListener, false, false);
        }
    }
}
