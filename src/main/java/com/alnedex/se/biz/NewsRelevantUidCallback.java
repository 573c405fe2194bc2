package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.tools.LogTools;

/**
 * This retries getNewsDetailRelevant after the uid request. The fields hold, in order, the atype,
 * rid, contentType, display, linkType and sortType that were passed in.
 */
class NewsRelevantUidCallback implements ActionCallback {
        final NewsBiz newsBiz;
         final Context context;
         final int newsType;
         final String newsId;
        final int pageSize;
        final int pageIndex;
        final int flags;
        final int sortType;
        final ZZReuqestListener listener;
         NewsRelevantUidCallback(NewsBiz newsBiz, Context context, int newsType, String newsId ,int pageSize, int pageIndex, int flags, int sortType, ZZReuqestListener listener) {
             this.newsBiz = newsBiz;
             this.context = context;
             this.newsType = newsType;
             this.newsId = newsId;
             this.pageSize = pageSize;
             this.pageIndex = pageIndex;
             this.flags = flags;
             this.sortType = sortType;
             this.listener = listener;
         }

         @Override
         public void onSuccess() {

             LogTools.showLogB("getNewsDetail getuid sucess,go to request ZZ LIST -------");
             // The arguments go back in constructor order, which is the parameter order of
             // getNewsDetailRelevant.
             newsBiz.getNewsDetailRelevant(context, newsType, newsId , pageSize, pageIndex, flags, sortType, listener);
         }

         @Override
         public void onFailure() {
             listener.onFailure("uid request error!");
         }
     }
