/*
 * Finishes a subscribe request started by SubscribeClickListener. On a reply it updates the row's
 * button, the id in RssIdStore, the item's subscriber count and the adapter's listener, then
 * rebinds the list. The row, the item and the adapter all come through the click listener passed
 * in, so editMode is read when the reply arrives, not when the click happened. The success branch
 * and onFailure clear the buffered id that the click set.
 */
package com.alnedex.basics.rss.adapter;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class AddSubscribeCallback extends DownloadCallback<SubOptionModel> {
    /**
     * The click listener that sent the request; its holder, info and adapter fields give the row
     * views, the item and the adapter.
     */
    final SubscribeClickListener holder;

    AddSubscribeCallback(SubscribeClickListener holder) {
        this.holder = holder;
    }

    /**
     * A data value of 0 is success; any other value, and a null reply, take the failure branch.
     */
    public void handleResult(SubOptionModel option) {
        if (option != null && option.getData() == 0) {
            LogTools.showLog("sam.doe", "add sub rss is success");
            holder.holder.progress.setVisibility(View.GONE);
            holder.holder.subscribeButton.setVisibility(View.VISIBLE);
            if (holder.adapter.editMode) {
                holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.book_cancel_selector_tv));
            } else {
                holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.book_selector_tv));
            }
            holder.holder.subscribeButton.setTextColor(holder.adapter.context.getResources().getColor(R.color.rss_info_booked_color));
            // Adds the id to RssIdStore, which getView and onClick check with containsId to choose
            // the button state.
            RssIdStore.addId(holder.adapter.context.getApplicationContext(), holder.info.getId());
            RssIdStore.removeBufferedId(holder.info.getId());
            // Counts the new subscriber but never stores less than 0: a count of 5 becomes 6,
            // while -3 gives -2, which is not above 0, so 0 is stored.
            if (((holder.info.getSnum()+1)) <= 0) {
           	 holder.info.setSnum(0);
            }else{
           	 holder.info.setSnum(holder.info.getSnum()+1);
            }
            if (holder.adapter.listener != null) {

                // State 0 tells the listener that the subscription went through.
                holder.adapter.listener.onSubscribeChanged(holder.info, 0, holder.adapter.editMode);
            }
        } else {
            LogTools.showLog("sam.doe", "add sub rss is failure");
            if (option != null) {
                // Data 1 means the source is no longer offered and is reported as state 2; other
                // failures don't call the listener.
                if (option.getData() == 1) {
                    ToastHelper.showToast(holder.adapter.context, holder.adapter.context.getString(R.string.rss_has_sold_out));
                    if (holder.adapter.listener != null) {
                        holder.adapter.listener.onSubscribeChanged(holder.info, 2, holder.adapter.editMode);
                    }
                } else if (option.getCode() == 204102) {
                    // subscription limit reached
                    ToastHelper.showToast(holder.adapter.context, holder.adapter.context.getString(R.string.rss_has_uper_limit));
                }
            }
            holder.holder.progress.setVisibility(View.GONE);
            holder.holder.subscribeButton.setVisibility(View.VISIBLE);
            if (holder.adapter.editMode) {
                holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.rss_sub_label));
            } else {
                holder.holder.subscribeButton.setText(holder.adapter.context.getApplicationContext().getString(R.string.rss_sub_label));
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
