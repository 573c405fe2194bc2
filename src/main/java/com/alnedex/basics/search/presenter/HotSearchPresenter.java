/*
 * Starts the hot-label download for a SearchHotView: with no network it reports state 1 to the
 * view and stops, otherwise it requests the labels through a lazily fetched SearchManager and a
 * HotSearchCallback that writes back to the view.
 */
package com.alnedex.basics.search.presenter;

import android.content.Context;

import com.alnedex.basics.search.SearchHotView;
import com.alnedex.basics.search.network.SearchManager;
import com.alnedex.se.tools.NetWorkUtil;

public class HotSearchPresenter {


    private Context       context;
    private SearchManager dataManager;

    public HotSearchPresenter(SearchHotView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Package-visible so HotSearchCallback can reach the view.
     */
    SearchHotView view;

    public void loadHotLabels() {


        if (!NetWorkUtil.isNetworkAvailable(context)) {
            // 通知网络状态
            view.onStateChanged(false, 1);
            return;
        }

        if (dataManager == null) {
            dataManager = SearchManager.getInstance(context);
        }

        dataManager.getHotLabels(new HotSearchCallback(this));
    }


}
