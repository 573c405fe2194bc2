/*
 * Finishes an unsubscribe request started by SubscribeClickListener, mirroring
 * AddSubscribeCallback. A data value of 0 removes the id from RssIdStore, lowers the subscriber
 * count and reports state 1, while any other reply restores the subscribed button. Every path
 * hides the progress bar. The success branch and onFailure clear the buffered id before the list
 * is rebound.
 */
package com.alnedex.basics.rss.adapter;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class DeleteSubscribeCallback extends DownloadCallback<SubOptionModel> {
    final SubscribeClickListener holder;

    DeleteSubscribeCallback(SubscribeClickListener holder) {
        this.holder = holder;
    }

    public void handleResult(SubOptionModel option) {
        if (option != null && option.getData() == 0) {
            LogTools.showLog("sam.doe", "delete sub rss is success");
            holder.holder.progress.setVisibility(View.GONE);
            holder.holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.rss_sub_label));
            holder.holder.subscribeButton.setTextColor(holder.adapter.context.getResources().getColor(R.color.rss_info_book_normal_color));
            // With the id gone, the next getView draws the unsubscribed button.
            RssIdStore.removeId(holder.adapter.context.getApplicationContext(), holder.info.getId());
            RssIdStore.removeBufferedId(holder.info.getId());
            // Lowers the count without going below 0: 4 becomes 3, while 1 and 0 both end at 0
            // because the lowered value is not above 0.
            if (((holder.info.getSnum()-1)) <= 0) {
            	 holder.info.setSnum(0);
            }else{
            	holder.info.setSnum(holder.info.getSnum()-1);
            }
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onSubscribeChanged(holder.info, 1, holder.adapter.editMode);
            }
        } else {
            LogTools.showLog("sam.doe", "delete sub rss is failure");
            if (option != null) {
                // Data 1 means the source is no longer offered; the listener gets state 2 while
                // the id stays stored.
                if (option.getData() == 1) {
                    ToastHelper.showToast(holder.adapter.context, holder.adapter.context.getString(R.string.rss_has_sold_out));
                    if (holder.adapter.listener != null) {
                        holder.adapter.listener.onSubscribeChanged(holder.info, 2, holder.adapter.editMode);
                    }
                }
            }
            holder.holder.progress.setVisibility(View.GONE);
            holder.holder.subscribeButton.setVisibility(View.VISIBLE);
            // The request did not go through, so the row is still subscribed and gets a subscribed
            // label again.
            if (holder.adapter.editMode) {
                holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.book_cancel_selector_tv));
            } else {
                holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.rss_subed_label));
            }
        }
        // The row may show another item by now; binding again gives each row its own state.
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errCode) {
        LogTools.showLog("sam.doe", "delete sub rss is failure");
        holder.holder.progress.setVisibility(View.GONE);
        holder.holder.subscribeButton.setVisibility(View.VISIBLE);
        RssIdStore.removeBufferedId(holder.info.getId());
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(SubOptionModel subOptionModel) {
        handleResult(subOptionModel);
    }

}
