/*
 * Loads RSS source lists from local storage or the network, depending on connectivity, and routes
 * each result through a dedicated callback to the RssSubscribeListener. It also edits the
 * in-memory category list after a subscription change. The context and listener are
 * package-private so the callbacks can read them when results arrive. The SourceManager is fetched
 * lazily by either load method and released in release().
 */
package com.alnedex.basics.rss.controller;

import android.content.Context;

import com.alnedex.basics.rss.RssSubscribeListener;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.se.tools.NetWorkUtil;

import java.util.List;

public class RssListController {

    Context context;
    RssSubscribeListener listener;
    /**
     * Stays null until loadAllSources or loadRecommend runs, so calling release() before either
     * load does nothing.
     */
    private SourceManager repository;

    public RssListController(Context pContext, RssSubscribeListener subsListener) {
        this.context = pContext;
        this.listener = subsListener;
    }

    public void loadAllSources() {
        if (repository == null) {
            repository = SourceManager.getInstance(context.getApplicationContext());
        }
        // Offline uses AllRssCallback with the local loader. Online uses AllRssListCallback with
        // the network request. The two differ in how a failure is reported.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            repository.loadLocalAllRss(new AllRssCallback(RssListController.this));
        } else {
            repository.getAllRss(new AllRssListCallback(RssListController.this));
        }
    }

    /**
     * Index 0 of the list is taken to be the subscribed category, and later entries are other
     * categories. subType 0 adds, 1 removes by id from index 0, and any other value removes from
     * index 0 and from the first later category holding the id.
     */
    public void updateLocalList(RssInfo info, List<RssCategory> list, int subType, boolean editMode) {
        if (info == null) {
            return;
        }

        // With editMode true, only subType 2 acts: it removes info from the subscribed list by
        // equals. Here list and its first entry must be non-null.
        if (editMode) {
            if (subType == 2) {
                list.get(0).getRssList().remove(info);
            }
            return;
        }
        //订阅
        if (subType == 0) {
            // Returns without a change when the list, its first category, or that category's rss
            // list is null.
            if (list == null || list.get(0) == null || list.get(0).getRssList() == null) {
                return;
            }
            //添加到已订阅栏目中
            list.get(0).getRssList().add(info);
        } else if (subType == 1) {//退订
            if (list == null || list.get(0) == null || list.get(0).getRssList() == null) {
                return;
            }
            // removes the first entry with the same id from the subscribed list
            int i = 0;
            for (; i < list.get(0).getRssList().size(); i++) {
                RssInfo temp = list.get(0).getRssList().get(i);
                if (temp.getId() == info.getId()) {
                    list.get(0).getRssList().remove(i);
                    break;
                }
            }

        } else {
            // Here the removal from the subscribed list is skipped on null, but the method goes on
            // to search the other categories.
            if (list != null && list.get(0) != null && list.get(0).getRssList() != null) {
                for (int i = 0; i < list.get(0).getRssList().size(); i++) {
                    RssInfo temp = list.get(0).getRssList().get(i);
                    if (temp.getId() == info.getId()) {
                        list.get(0).getRssList().remove(i);
                        break;
                    }
                }
            }

            // A list with one entry or fewer has no other categories to search.
            if (list == null || list.size() <= 1) {
                return;
            }
            boolean isfind = false;
            // Starts at 1 to skip the subscribed category already handled. isfind stops the outer
            // loop, so only the first match is removed: with [sub, A, B] and the id in both A and
            // B, only A loses it.
            for (int i = 1; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getRssList().size(); j++) {
                    RssInfo temp = list.get(i).getRssList().get(j);
                    if (temp.getId() == info.getId()) {
                        list.get(i).getRssList().remove(j);
                        isfind = true;
                        break;
                    }
                }
                if (isfind) {
                    break;
                }
            }
        }
    }

    /**
     * Offline uses RecommendListCallback and online uses RecommendQueryCallback. Each reports
     * failure through a different listener method.
     */
    public void loadRecommend() {
        if (repository == null) {
            repository = SourceManager.getInstance(context.getApplicationContext());
        }

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            repository.loadLocalSubRss(new RecommendListCallback(RssListController.this));
        } else {
            repository.getSubRss(new RecommendQueryCallback(RssListController.this));
        }
    }

    /**
     * Releases the shared SourceManager obtained by this controller.
     */
    public void release() {
        if (repository != null) {
            repository.release();
        }
    }
}
