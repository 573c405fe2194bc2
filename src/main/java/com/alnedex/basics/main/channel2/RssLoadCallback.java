/*
 * Handles the subscribed RSS category result for RssChannelFragment, setting rssLoaded and picking
 * the next step. A non-empty list either starts LoadCacheTask, when the adapter has no news list
 * yet, or sends codes 8 and 3. An empty list or a failure sends 10 when gridLoaded is set, and
 * otherwise 8 then 9.
 */
package com.alnedex.basics.main.channel2;

import android.view.View;

import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.se.callback.DownloadCallback;

class RssLoadCallback extends DownloadCallback {

    final RssChannelFragment fragment;

    RssLoadCallback(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onRssLoaded(RssCategory rssCategory) {
        // Results arriving after the activity is gone or finishing are dropped without touching
        // any state.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.rssLoaded = true;
            if (rssCategory != null && rssCategory.getRssList() != null && rssCategory.getRssList().size() > 0) {
                // A null news list means nothing has been shown yet, so the default layout is
                // hidden and cached news is loaded first.
                if (fragment.newsAdapter != null && fragment.newsAdapter.getNewsList() == null) {
                    if (fragment.defaultRssLayout != null) {
                        fragment.defaultRssLayout.setVisibility(View.GONE);
                    }
                    fragment.new LoadCacheTask().execute(new String[0]);
                } else if (fragment.refreshLayout != null) {
                    fragment.handler.sendEmptyMessage(8);
                    fragment.handler.sendEmptyMessage(3);
                }
            } else {
                if (fragment.gridLoaded) {
                    fragment.handler.sendEmptyMessage(10);
                } else if (fragment.handler != null) {
                    fragment.handler.sendEmptyMessage(8);
                    fragment.handler.sendEmptyMessage(9);
                }
            }
        }
    }

    @Override
    public void onFailure(String content) {
        // Clearing rssLoaded makes RssRefreshHintListener call loadRecommendRss on the next retry.
        fragment.rssLoaded = false;
        if (fragment.gridLoaded) {
            fragment.handler.sendEmptyMessage(10);
        } else if (fragment.handler != null) {
            fragment.handler.sendEmptyMessage(8);
            fragment.handler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onSuccess(Object object) {
        this.onRssLoaded((RssCategory) object);

    }

}
