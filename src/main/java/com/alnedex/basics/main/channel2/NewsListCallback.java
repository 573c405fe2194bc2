/*
 * Turns a FlowNews response into list items for ChannelFragment3 and reports the outcome through
 * the fragment's handler. The first page is cached. With listState 2 the items are appended and
 * message 4 is sent. With listState 3 they are prepended or replace the list, message 5 is sent
 * and the list scrolls to the top. Either way a pending ad item in currentNews may be spliced in,
 * and firstId and lastId are reset from the list ends. A response with no items while a list is
 * shown sends message 7; other empty, null or failed results send 6.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;

import java.util.ArrayList;

class NewsListCallback extends DownloadCallback {
    final ChannelFragment3 fragment;

    NewsListCallback(ChannelFragment3 channelfragment3) {
        fragment = channelfragment3;
    }

    public void handleNews(FlowNews news) {
        if(news != null && news.getNewsinfos().size() > 0) {
            ArrayList list = NewsHelper.toZZNewsinfoList(news.getNewsinfos());
            if(fragment.pageIndex == 1) {
                fragment.cacheNews(list);
            }

            if(fragment.listState == 2) {
                // The ad goes in only when the converted page has more than six items: with 10
                // items it becomes the sixth of 11. Its show URL is reported, and currentNews is
                // cleared so the same ad is not inserted twice.
                if(fragment.currentNews != null && list.size() > 6) {
                    FlowAd flowAd = (FlowAd)fragment.currentNews.getAdObject();
                    fragment.adManager.uploadEventTrack(flowAd.getShow_url());
                    list.add(5, fragment.currentNews);
                    fragment.currentNews = null;
                }

                fragment.newsList.addAll(list);
                ChannelFragment3 owner = fragment;
                ZZNewsinfo item = (ZZNewsinfo)fragment.newsList.get(0);
                owner.firstId = item.getContent_id();
                owner = fragment;
                item = (ZZNewsinfo)fragment.newsList.get(fragment.newsList.size() - 1);
                owner.lastId = item.getContent_id();
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(4);
            } else if(fragment.listState == 3) {
                fragment.loadDynamic("loc");
                // This branch checks the size of the raw response instead of the converted list.
                if(fragment.currentNews != null && news.getNewsinfos().size() > 6) {
                    FlowAd flowAd = (FlowAd)fragment.currentNews.getAdObject();
                    fragment.adManager.uploadEventTrack(flowAd.getShow_url());
                    list.add(5, fragment.currentNews);
                    fragment.currentNews = null;
                }

                // firstId "0" marks a list to be replaced rather than extended; RetryClickListener
                // sets it before a refresh.
                if(fragment.firstId.equals("0")) {
                    fragment.newsList = list;
                } else {
                    fragment.newsList.addAll(0, list);
                }

                ChannelFragment3 owner = fragment;
                ZZNewsinfo item = (ZZNewsinfo)fragment.newsList.get(0);
                owner.firstId = item.getContent_id();
                owner = fragment;
                item = (ZZNewsinfo)fragment.newsList.get(fragment.newsList.size() - 1);
                owner.lastId = item.getContent_id();
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(5);
                fragment.recyclerView.scrollToPosition(0);
            }

        } else if(fragment.newsAdapter.getNewsList() != null && fragment.newsAdapter.getNewsList().size() > 0 && news != null && news.getNewsinfos().size() == 0) {
            fragment.handler.sendEmptyMessage(7);
            if(fragment.listState == 3) {
                fragment.loadDynamic("loc");
            }

        } else {
            fragment.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onFailure(String response) {
        LogTools.showLogA(response);
        fragment.handler.sendEmptyMessage(6);
    }

    @Override
    public void onSuccess(Object response) {
        this.handleNews((FlowNews)response);
    }
}
