/*
 * Saves a search call that was made before a uid was ready, with its keyword and paging values.
 * When the uid request ends, it either runs the search again through NewsBiz or reports a fixed
 * failure to the listener.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.tools.LogTools;

/**
 * count and offset are kept as given, so the page requested after the wait is the same one asked
 * for at first.
 */
class SearchNewsUidCallback implements ActionCallback {
final NewsBiz newsBiz;
        final Context context;
final int scenario;
final String keyword;
final int count;
final int offset;
final int contentType;
final int display;
final int linkType;
final ZZReuqestListener listener;

        SearchNewsUidCallback(NewsBiz newsBiz, Context context, int scenario, String keyword, int count, int offset, int contentType, int display, int linkType, ZZReuqestListener listener) {
        this.newsBiz = newsBiz;
        this.context = context;
        this.scenario = scenario;
        this.keyword = keyword;
        this.count = count;
        this.offset = offset;
        this.contentType = contentType;
        this.display = display;
        this.linkType = linkType;
        this.listener = listener;
        }

@Override
public void onSuccess() {

        LogTools.showLogB("getNewsDetail getuid sucess,go to request ZZ LIST -------");
        // The keyword was already checked as non-empty in ZZSDKManager, and this call skips that
        // check.
        newsBiz.getSearchNews(context, scenario, keyword , count, offset, contentType, display, linkType, listener);
        }

@Override
public void onFailure() {
        // The search is not sent in this case. The listener gets the same fixed message the other
        // uid callbacks use.
        listener.onFailure("uid request error!");
        }
        }
