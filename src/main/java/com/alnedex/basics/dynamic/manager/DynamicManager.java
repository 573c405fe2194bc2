/*
 * A single, lazily created instance serves as the process-wide entry point for dynamic-data
 * requests and holds one DynamicBiz, which is also created on first use.
 */
package com.alnedex.basics.dynamic.manager;

import android.content.Context;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.se.callback.DownloadCallback;

public class DynamicManager {

    private static DynamicManager dynamicManager;
    private DynamicBiz dynamicBiz;
    private Context context;

    private DynamicManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore the context they pass.
     */
    public static DynamicManager getInstance(Context context) {
        if (dynamicManager == null) {
            dynamicManager = new DynamicManager(context);
        }
        return dynamicManager;
    }

    /**
     * The siteid value is passed on as the colu request parameter.
     */
    public void getDynamic(String siteid, DownloadCallback<DynamicModel> callback){
        if (dynamicBiz == null) {
            dynamicBiz = new DynamicBiz(context);
        }
        dynamicBiz.getDynamic(siteid, callback);
    }
}
