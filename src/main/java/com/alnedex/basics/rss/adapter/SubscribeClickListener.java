/*
 * Handles a click on a source's subscribe button in RssInfoAdapter. A subscribed item is
 * unsubscribed only in edit mode, an unsubscribed item is subscribed, and both need a network. The
 * request marks the id as buffered and swaps the button for a progress bar. It then passes this
 * listener to the callback that finishes the request.
 */
package com.alnedex.basics.rss.adapter;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;

class SubscribeClickListener implements View.OnClickListener {
    /**
     * AddSubscribeCallback and DeleteSubscribeCallback read these fields to reach the item, the
     * row views and the adapter.
     */
    final RssInfo info;
    final RssInfoAdapter.ViewHolder holder;
    final RssInfoAdapter adapter;

    SubscribeClickListener(RssInfoAdapter adapter, RssInfo info, RssInfoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            // A subscribed item clicked outside edit mode falls through with no action.
            if (RssIdStore.containsId(adapter.context.getApplicationContext(), info.getId())) {
                if (adapter.editMode) {
                    if (!NetWorkUtil.isNetworkAvailable(adapter.context.getApplicationContext())) {
                        ToastHelper.showToast(adapter.context.getApplicationContext(), adapter.context.getApplicationContext().getString(R.string.no_network));
                        return;
                    }
                    LogTools.showLog("sam.doe", "submit delete rss");
                    // Stays buffered until a callback removes it with removeBufferedId after a
                    // success reply or onFailure.
                    RssIdStore.appendId(info.getId());
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.subscribeButton.setVisibility(View.GONE);
                    SourceManager.getInstance(adapter.context.getApplicationContext()).removeSub(new DeleteSubscribeCallback(this), info.getId());
                }
            } else {
                // Without a network the toast is shown and nothing else changes, so the button
                // stays visible.
                if (!NetWorkUtil.isNetworkAvailable(adapter.context.getApplicationContext())) {
                    ToastHelper.showToast(adapter.context.getApplicationContext(), adapter.context.getApplicationContext().getString(R.string.no_network));
                    return;
                }
                LogTools.showLog("sam.doe", "submit add rss");
                RssIdStore.appendId(info.getId());
                holder.progress.setVisibility(View.VISIBLE);
                holder.subscribeButton.setVisibility(View.GONE);
                SourceManager.getInstance(adapter.context.getApplicationContext()).addSub(new AddSubscribeCallback(this), info.getId());
            }
        }
    }

}
