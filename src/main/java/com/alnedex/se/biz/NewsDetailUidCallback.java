/*
 * Stores the arguments of a news detail call made before a uid was ready. On success it calls
 * NewsBiz.getNewsDetail again with them. On failure it tells the caller's callback, with a fixed
 * message, that the uid request failed.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

/**
 * This retries getNewsDetail once a uid is obtained.
 */
class NewsDetailUidCallback implements ActionCallback {
         final NewsBiz newsBiz;
         final Context context;
         final int scenario;
         final String newsId;
         final  DownloadCallback callback;
         NewsDetailUidCallback(NewsBiz newsBiz, Context context, int scenario, String newsId, DownloadCallback callback) {
             this.newsBiz = newsBiz;
             this.context = context;
             this.scenario = scenario;
             this.newsId = newsId;
             this.callback = callback;
         }

         @Override
         public void onSuccess() {
             LogTools.showLogB("getNewsDetail getuid sucess,go to request ZZ LIST -------");
             // Re-entering getNewsDetail makes it check uid readiness again and refresh the
             // network type before the request is sent.
             newsBiz.getNewsDetail(context, scenario, newsId, callback);
         }

         @Override
         public void onFailure() {
             // The detail request is dropped, and the caller gets only this fixed message.
             callback.onFailure("uid request error!");
         }
     }
