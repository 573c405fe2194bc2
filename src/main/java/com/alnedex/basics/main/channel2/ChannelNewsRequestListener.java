/*
 * Applies a page of channel news to the fragment's list according to loadType. It splices in any
 * pending ad from adNewsinfo and reports the outcome to the fragment's handler as a message code.
 * Null or empty pages and failures produce messages only. adNewsinfo is shared with the top and
 * bottom ad callbacks and is cleared once inserted.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;

class ChannelNewsRequestListener extends ZZReuqestListener {

    final ChannelFragment fragment;

    ChannelNewsRequestListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onNewsLoaded(ZZNews<ZZNewsinfo> zznews) {}

    /**
     * clearFirst comes from the attachment flag passed to the two-argument onSuccess.
     */
    public void onNewsLoadedWithMode(ZZNews<ZZNewsinfo> zznews, boolean clearFirst) {
        if (zznews != null && zznews.size() > 0) {
            // processNews sees the raw page before it is merged into the shown list.
            fragment.processNews(zznews);
            if (clearFirst) {
                fragment.newsList.clear();
            }
            // Code 10 replaces the whole list, 2 appends to the end and 3 prepends. Any other
            // value merges nothing and sends no message.
            if (fragment.loadType == 10) {
                // Every full reload also requests the channel's dynamic content under "qcn" plus
                // the channel id.
                fragment.loadDynamic("qcn" + fragment.channel.getId());
                // The ad goes in only when the page has more than six items. For a 10-item page it
                // lands at index 5 as the sixth entry and the page grows to 11. Its show URL is
                // reported first, and the field is then cleared so the ad appears once.
                if (fragment.adNewsinfo != null && zznews.size() > 6) {
                    FlowAd pubNative = (FlowAd) fragment.adNewsinfo.getAdObject();
                    fragment.adApiMgr.uploadEventTrack(pubNative.getShow_url());
                    zznews.add(5, fragment.adNewsinfo);
                    fragment.adNewsinfo = null;
                }
                fragment.newsList = zznews;
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(11);
            } else if (fragment.loadType == 2) {
                if (fragment.adNewsinfo != null && zznews.size() > 6) {
                    FlowAd pubNative = (FlowAd) fragment.adNewsinfo.getAdObject();
                    fragment.adApiMgr.uploadEventTrack(pubNative.getShow_url());
                    zznews.add(5, fragment.adNewsinfo);
                    fragment.adNewsinfo = null;
                }
                fragment.newsList.addAll(zznews);
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(4);
            } else if (fragment.loadType == 3) {
                if (fragment.adNewsinfo != null && zznews.size() > 6) {
                    FlowAd pubNative = (FlowAd) fragment.adNewsinfo.getAdObject();
                    fragment.adApiMgr.uploadEventTrack(pubNative.getShow_url());
                    zznews.add(5, fragment.adNewsinfo);
                    fragment.adNewsinfo = null;
                }
                // Prepending keeps the new page on top, and the scroll below brings it into view.
                fragment.newsList.addAll(0, zznews);
                fragment.newsAdapter.setNewsList(fragment.newsList);
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(5);
                fragment.recyclerView.scrollToPosition(0);
            }
        } else {
            // Code 7 is sent only when items are already shown and the page came back empty but
            // non-null. A null page, or an empty screen, gives code 6.
            if (fragment.newsAdapter.getNewsList() != null && fragment.newsAdapter.getNewsList().size() > 0) {
                if (zznews != null && zznews.size() == 0) {
                    fragment.handler.sendEmptyMessage(7);
                } else {
                    fragment.handler.sendEmptyMessage(6);
                }
            } else {
                fragment.handler.sendEmptyMessage(6);
            }

        }
    }

    @Override
    public void onFailure(String content) {
        LogTools.showLogA(content);
        // Failures are logged and reported with the same code as a null page.
        fragment.handler.sendEmptyMessage(6);
    }

    @Override
    public void onSuccess(Object object) {
        this.onNewsLoaded((ZZNews) object);

    }

    @Override
    public void onSuccess(Object object, boolean attachment) {
        // List updates come through this two-argument variant.
        this.onNewsLoadedWithMode((ZZNews) object, attachment);

    }

}
