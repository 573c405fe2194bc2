package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.tools.LogTools;

/**
 * This retries getSearchNews after the uid request. The fields are passed back in the same
 * positions they arrived in.
 */
class SearchNewsUidCallback implements ActionCallback {
final NewsBiz newsBiz;
        final Context context;
final int searchType;
final String keyword;
final int pageSize;
final int pageIndex;
final int flags;
final int sortType;
final int linkType;
final ZZReuqestListener listener;

        SearchNewsUidCallback(NewsBiz newsBiz, Context context, int searchType, String keyword, int pageSize, int pageIndex, int flags, int sortType, int linkType, ZZReuqestListener listener) {
        this.newsBiz = newsBiz;
        this.context = context;
        this.searchType = searchType;
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.flags = flags;
        this.sortType = sortType;
        this.linkType = linkType;
        this.listener = listener;
        }

@Override
public void onSuccess() {

        LogTools.showLogB("getNewsDetail getuid sucess,go to request ZZ LIST -------");
        // This re-enters getSearchNews, so uid readiness and the network type are handled there
        // again.
        newsBiz.getSearchNews(context, searchType, keyword , pageSize, pageIndex, flags, sortType, linkType, listener);
        }

@Override
public void onFailure() {
        // A uid failure ends the search with this message and no retry.
        listener.onFailure("uid request error!");
        }
        }
