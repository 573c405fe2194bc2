/*
 * Drives online search for a SearchView. search checks the network and the keyword and updates the
 * view; then, when the view is a SearchOnLineActivity, it marks the view busy, clears the old
 * results and runs an OnlineSearchTask on a new thread for page 1. loadNextPage works out the next
 * page from the number of items already shown and requests it with a LoadMoreCallback. The busy
 * and loading-more flags live on the activity and turn away a second request while they are set.
 */
package com.alnedex.basics.search.presenter;

import android.content.Context;

import com.alnedex.basics.base.BaseHelper;
import com.alnedex.basics.search.SearchView;
import com.alnedex.basics.search.network.SearchManager;
import com.alnedex.basics.search.ui.SearchOnLineActivity;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;

import java.util.ArrayList;

public class OnlineSearchPresenter extends BaseHelper {

    Context          context;
    /**
     * Fetched lazily and shared with OnlineSearchTask, which sets it from its own thread when it
     * is still null.
     */
    SearchManager    dataManager;
    SearchView view;

    public OnlineSearchPresenter(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each indexOf returns -1 when the pattern is absent, so absent patterns add 0 and any present
     * one adds its index plus one; for example "a;b" gives 2, so the key is rejected. The key must
     * not be null.
     */
    private boolean isSafeKeyword(String key) {

        int flag = 0;
        flag += (key.indexOf("'") + 1); //1
        flag += (key.indexOf(";") + 1); //2
        flag += (key.indexOf("1=1") + 1); //3
        flag += (key.indexOf("|") + 1); //4
        flag += (key.indexOf("<") + 1); //5
        flag += (key.indexOf(">") + 1); //6
        LogTools.showLogH("checkParameter flag=" + flag);
        if ((flag) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void search(final String keyword) {

        // 判断网络
        if (!NetWorkUtil.isNetworkAvailable(context)) {

            if(view!=null){
                // 通知网络状态
                view.onStateChanged(false, 1);
            }
            return;
        }

        // sql判断异常输入

        if (!isSafeKeyword(keyword)) {
            if(view!=null){
                view.setLoading(true);
            }
            return;
        }




        if(view!=null){
            view.setLoading(false);
            view.onKeywordChanged(keyword);
        }


        // 每次进行搜索，都清空上次的结果
        if (view instanceof SearchOnLineActivity) {
            final SearchOnLineActivity searchOnLineActivity = (SearchOnLineActivity) view;
            if (searchOnLineActivity.isSearchBusy) {
                return;
            } else {
                searchOnLineActivity.isSearchBusy = true;
            }
            searchOnLineActivity.searchResults.clear();

            // 每次开启一个线程搜索
            new Thread(new OnlineSearchTask(this, keyword, searchOnLineActivity)).start();
        }

    }


    public void loadNextPage(String keyword, ArrayList<FlowNewsinfo> items) {

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            return;
        }


        if (view instanceof SearchOnLineActivity) {

            SearchOnLineActivity searchOnLineActivity = (SearchOnLineActivity) view;

            if (searchOnLineActivity.isLoadingMore) {
                return;
            }

            view.showEmpty();
            searchOnLineActivity.isLoadingMore = true;


            int size = items.size();
            // Pages hold ten items, so a count that is a multiple of ten means more may follow: 20
            // items give page 3 and 0 items give page 1, while any other count, such as 23, calls
            // showHistory instead.
            if (size % 10 == 0) {

                int position = size / 10 + 1;
                if (dataManager == null) {
                    dataManager = SearchManager.getInstance(context);
                }
                dataManager.searchNews(keyword, position, new LoadMoreCallback(this, keyword, position));
            } else {
                view.showHistory();
            }

        }

    }


}
