/*
 * Keeps one lazily created manager and OperateRequest per process and forwards operate calls after
 * checking the id.
 */
package com.alnedex.basics.main.request;

import android.content.Context;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.Result;
import com.alnedex.se.tools.StringTools;

public class OperateManager {
    private static OperateManager instance = null;
    private Context context;
    private OperateRequest request;

    public OperateManager(Context context) {
        this.context = context;
    }

    public static OperateManager getInstance(Context context) {
        // Only the first context is kept; later calls get that same instance.
        if (instance == null) {
            instance = new OperateManager(context);
        }
        return instance;
    }

    public void requestOperate( String id,int type,int status,final DownloadCallback<Result> cb) {
        // An id that StringTools treats as empty throws a RuntimeException before any request is
        // built or sent.
        if (StringTools.isEmpty(id)) {
            throw new RuntimeException("id can not be null");
        }
        if (request == null) {
            request = new OperateRequest(context);
        }
        request.sendOperate(cb,id,type,status);
    }
}
