/*
 * Keeps one lazily created manager and FlowNewsRequest per process and forwards each flow news
 * request's arguments unchanged.
 */
package com.alnedex.basics.main.request;

import android.content.Context;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;

public class FlowNewsManager {
    private static FlowNewsManager instance = null;
    private Context context;
    private FlowNewsRequest request;

    public FlowNewsManager(Context context) {
        this.context = context;
    }

    public static FlowNewsManager getInstance(Context context) {
        // The context from the first call is the one kept; later contexts are ignored.
        if (instance == null) {
            instance = new FlowNewsManager(context);
        }
        return instance;
    }

    public void requestFlowNews( DownloadCallback<FlowNews> cb, int pgn
            , String city, String icity
            , String mind, String maxd, int num, int pull) {
        // The request is created once and reused for every later call.
        if (request == null) {
            request = new FlowNewsRequest(context);
        }
        request.sendFlowNews(cb, pgn, city, icity, mind, maxd, num, pull);
    }
}
