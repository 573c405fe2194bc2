/*
 * Applies a page of flow news to RssChannelFragment. It converts the page through NewsHelper,
 * records the last item's content id, caches page 1 and clears rssList. It then merges the page by
 * loadState, inserting any pending ad from selectedNews. Empty, null and failed results only send
 * handler messages.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

class FlowNewsCallback extends DownloadCallback {

    final RssChannelFragment fragment;

    FlowNewsCallback(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onFlowNewsLoaded(FlowNews flowNews) {
        ArrayList<ZZNewsinfo> newsinfos;
        if (flowNews != null && flowNews.getNewsinfos().size() > 0) {
            newsinfos = NewsHelper.toZZNewsinfoList(flowNews.getNewsinfos());
            fragment.lastContentId = newsinfos.get(newsinfos.size() - 1).getContent_id();
            // Only the first page is written to the cache.
            if (fragment.pageNo == 1)
                fragment.saveNewsAsync(newsinfos);
            if (fragment.rssList != null && fragment.rssList.size() > 0)
                fragment.rssList.clear();
            // State 2 appends the page and state 3 replaces the list. Any other state merges
            // nothing and sends no message.
            if (fragment.loadState == 2) {
                // The ad goes in only for pages of more than six items. A 7-item page gets it at
                // index 5 and grows to 8, and selectedNews is cleared after its show URL is
                // reported.
                if (fragment.selectedNews != null && newsinfos.size() > 6) {
                    FlowAd pubNative = (FlowAd) fragment.selectedNews.getAdObject();
                    fragment.adApiMgr.uploadEventTrack(pubNative.getShow_url());
                    newsinfos.add(5, fragment.selectedNews);
                    fragment.selectedNews = null;
                }
                fragment.newsList.addAll(newsinfos);
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(4);
            } else if (fragment.loadState == 3) {
                if (fragment.selectedNews != null && newsinfos.size() > 6) {
                    FlowAd pubNative = (FlowAd) fragment.selectedNews.getAdObject();
                    fragment.adApiMgr.uploadEventTrack(pubNative.getShow_url());
                    newsinfos.add(5, fragment.selectedNews);
                    fragment.selectedNews = null;
                }
                fragment.newsList.clear();
                fragment.newsList.addAll(newsinfos);
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(5);
                fragment.recyclerView.scrollToPosition(0);
                // After a replace, the first item's content id is stored under "maxid" when it is
                // non-empty.
                if (fragment.newsList != null && fragment.newsList.size() > 0 && fragment.newsList.get(0) != null && StringTools.isNotEmpty(((ZZNewsinfo) fragment.newsList.get(0)).getContent_id())) {
                    Tools.setInformain("maxid", String.valueOf(((ZZNewsinfo) fragment.newsList.get(0)).getContent_id()), fragment.getActivity());
                }
            }
        } else if (fragment.newsAdapter.getNewsList() != null && fragment.newsAdapter.getNewsList().size() > 0
                && flowNews != null && (flowNews.getNewsinfos() != null && flowNews.getNewsinfos().size() == 0)) {
            // Code 7 requires items already shown and a non-null, empty list from the server.
            // Otherwise a replace that got nothing sends 12, and every remaining case sends 6.
            fragment.handler.sendEmptyMessage(7);
        } else if (fragment.loadState == 3) {
            fragment.handler.sendEmptyMessage(12);
        } else {
            fragment.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onFailure(String content) {
        LogTools.showLogA(content);
        // Failures send code 7 here, whereas ChannelNewsRequestListener sends 6.
        fragment.handler.sendEmptyMessage(7);
    }

    @Override
    public void onSuccess(Object object) {
        this.onFlowNewsLoaded((FlowNews) object);
    }

}
