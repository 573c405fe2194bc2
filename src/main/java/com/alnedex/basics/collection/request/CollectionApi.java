/*
 * Acts as a process-wide entry point for collection requests: it checks the arguments and the
 * network state, then hands each call to a CollectionRequest that is created on first use.
 * loadNews checks the page index, the page size and the callback before asking for one page of
 * collected news. saveCollections and deleteCollections ignore empty lists; when the device is
 * offline they report a failure through the callback instead of sending anything. All three
 * methods share the one request object, which is built with the context stored by the first
 * getInstance call.
 */
package com.alnedex.basics.collection.request;

import android.content.Context;

import com.alnedex.basics.collection.model.CollectionItem;
import com.alnedex.basics.collection.model.CollectionKey;
import com.alnedex.basics.collection.model.FlowNews;
import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;

import java.util.List;

public class CollectionApi {
    private Context context;
    private CollectionRequest request;
    /**
     * Marked volatile so that double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile CollectionApi instance = null;

    private CollectionApi(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept, for the lifetime of the singleton; contexts
     * passed in later calls are ignored.
     */
    public static CollectionApi getInstance(Context context){
        if (instance == null) {
            synchronized (CollectionApi.class) {
                if (instance == null) {
                    instance = new CollectionApi(context);
                }
            }
        }
        return instance;
    }
    /**
     * 获取收藏列表
     *
     * @param pgn      page
     * @param num      num
     * @param callback 请求结果回调
     */

    public void loadNews(int pgn, int num, final DownloadCallback<FlowNews> callback) {
        // Invalid arguments only produce a log line and a return, and the callback is never
        // invoked, so a caller waiting on it gets no answer. For example, pgn 0 or num 31 stops
        // here.
        if (pgn < 1) {
            LogTools.showLog("jordan.park", "pgn is below 1");
            return;
        }
        if (num < 0 || num > 30) {
            LogTools.showLog("jordan.park", "num is below 0 or above 30");
            return;
        }

        if (callback == null) {
            LogTools.showLog("jordan.park", "collection callback is null");
            return;
        }

        // The request object is created lazily with the stored context; the same check is repeated
        // in the other two methods, whichever runs first.
        if (request == null) {
            request = new CollectionRequest(context);
        }
        request.requestFlowPage(pgn, num, callback);
    }

    /**
     * 收藏列表回写
     */

    public void saveCollections(List<CollectionItem> collectionInfos, DownloadCallback<BaseData> callback) {
        // A null or empty list returns without calling the callback at all.
        if (collectionInfos == null || collectionInfos.size() == 0) {
            return;
        }

        if (NetWorkUtil.isNetworkAvailable(context)) {
            if (request == null) {
                request = new CollectionRequest(context);
            }
            request.saveCollections(collectionInfos, callback);
        } else {
            // Unlike loadNews, a null callback is accepted here; the offline failure is then
            // simply not reported.
            if (callback != null) {
                callback.onFailure("network is not connection");
            }
        }
    }

    /**
     * 删除收藏
     */
    public void deleteCollections(List<CollectionKey> collectionKeys, DownloadCallback<BaseData> callback) {
        if (collectionKeys == null || collectionKeys.size() == 0) {
            return;
        }
        if (NetWorkUtil.isNetworkAvailable(context)) {
            if (request == null) {
                request = new CollectionRequest(context);
            }
            request.syncCollections(collectionKeys, callback);
        } else {
            if (callback != null) {
                callback.onFailure("network is not connection");
            }
        }
    }


}
