/*
 * Checks a new-count response. Only code 200 with a new count of exactly 1 broadcasts
 * "rss_msg_notification" with new_msg_hint set to 1 through the shared data manager. Any other
 * count or code, a null response, or a failure does nothing.
 */
package com.alnedex.basics.main.channel2;

import android.os.Bundle;

import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.rss.model.NewCountResponse;
import com.alnedex.se.callback.DownloadCallback;

final class RssCallback extends DownloadCallback {
    final ChannelFragment2.LoadCacheTask holder;

    RssCallback(ChannelFragment2.LoadCacheTask holder) {
        this.holder = holder;
    }
    
    public void handleRss(final NewCountResponse response) {
    	if (response != null && response.getCode() == 200) {
            if (response.getNewCount() == 1) {
                Bundle newMsgHint = new Bundle();
                newMsgHint.putInt("new_msg_hint", 1);
                BasicsConfig.getInstance().getDataManager().notifyChange("rss_msg_notification", newMsgHint);
            }
        }
    }

    @Override
    public void onFailure(final String error) {
    }

    @Override
    public void onSuccess(final Object source) {
        handleRss((NewCountResponse) source);
    }
}
