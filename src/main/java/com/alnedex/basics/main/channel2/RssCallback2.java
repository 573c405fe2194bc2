/*
 * Delivers the result of the recommended-sources request started by loadSubscribedRss into the
 * fragment's grid. onSuccess goes through onRssLoaded, which fills the grid adapter and posts
 * handler message 10. Empty data or a failure posts message 11.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.rss.model.RssListResponse;
import com.alnedex.se.callback.DownloadCallback;

class RssCallback2 extends DownloadCallback<RssListResponse> {
    final RssChannelFragment fragment;

    RssCallback2(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onRssLoaded(RssListResponse response) {
        // Skipped when the activity is gone or finishing, so no grid update runs after teardown;
        // onFailure below has no such check.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                fragment.gridLoaded = (true);
                // Clearing before adding means each success replaces the grid contents rather than
                // appending to them.
                fragment.gridAdapter.getRssList().clear();
                fragment.gridAdapter.getRssList().addAll(response.getData());
                fragment.gridAdapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(10);
            } else {
                fragment.handler.sendEmptyMessage(11);
            }
        }
    }

    @Override
    public void onFailure(String s) {
        fragment.gridLoaded = (false);
        fragment.handler.sendEmptyMessage(11);
    }

    @Override
    public void onSuccess(RssListResponse response) {
        onRssLoaded(response);
    }
}
