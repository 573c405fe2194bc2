/*
 * Saves a related-news call that was made before a uid was ready. On success it makes the same
 * call again through NewsBiz, and on failure it reports a fixed error to the listener.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.tools.LogTools;

/**
 * This retries getNewsDetailRelevant after the uid request. The fields hold, in order, the scenario,
 * contentId, contentType, display, linkType and sortType that were passed in.
 */
class NewsRelevantUidCallback implements ActionCallback {
        final NewsBiz newsBiz;
         final Context context;
         final int scenario;
         final String contentId;
        final int contentType;
        final int display;
        final int linkType;
        final int sortType;
        final ZZReuqestListener listener;
         /**
          * contentType, display and linkType here are the int codes already reduced from the enum
          * arrays by ZZSDKManager.
          */
         NewsRelevantUidCallback(NewsBiz newsBiz, Context context, int scenario, String contentId ,int contentType, int display, int linkType, int sortType, ZZReuqestListener listener) {
             this.newsBiz = newsBiz;
             this.context = context;
             this.scenario = scenario;
             this.contentId = contentId;
             this.contentType = contentType;
             this.display = display;
             this.linkType = linkType;
             this.sortType = sortType;
             this.listener = listener;
         }

         @Override
         public void onSuccess() {

             LogTools.showLogB("getNewsDetail getuid sucess,go to request ZZ LIST -------");
             // Calls the public NewsBiz method, not the HTTP helper, so if the uid still reads as
             // not ready another wait is queued.
             newsBiz.getNewsDetailRelevant(context, scenario, contentId , contentType, display, linkType, sortType, listener);
         }

         @Override
         public void onFailure() {
             // The listener gets only the fixed text, not the cause of the uid failure.
             listener.onFailure("uid request error!");
         }
     }
