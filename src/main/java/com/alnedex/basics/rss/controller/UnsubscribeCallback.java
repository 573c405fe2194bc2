/*
 * Handles the server reply to an unsubscribe request. data 0 lowers the subscriber count, removes
 * the id from the stored set, sends the rss_sub 1 event and turns edit mode off. Any other result
 * reports failure through onEditModeChanged(false, ...).
 */
package com.alnedex.basics.rss.controller;

import android.os.Bundle;

import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.se.callback.DownloadCallback;

class UnsubscribeCallback extends DownloadCallback {
    final RssSubscriptionController controller;
    final RssInfo info;


    UnsubscribeCallback(RssSubscriptionController stfrag, RssInfo info) {
        controller = stfrag;
        this.info = info;
    }

    @Override
    public void onFailure(String errMsg) {
        if (controller.listener != null) {
            controller.listener.onEditModeChanged(false, 1);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleUnsubscribeResult((SubOptionModel) obj);
    }

    public void handleUnsubscribeResult(SubOptionModel model) {
        if (model != null && model.getData() == 0) {
            // The count never goes below 0: snum 5 becomes 4, and snum 1 or 0 becomes 0.
            if (info.getSnum() - 1 <= 0) {
                info.setSnum(0);
            } else {
                info.setSnum(info.getSnum() - 1);
            }
            RssIdStore.removeId(controller.context.getApplicationContext(), info.getId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("rss_info", info);
            bundle.putInt("rss_sub", 1);
            BasicsConfig.getInstance().getDataManager().sendEvent("rss_sub_option_success", bundle);


            if (controller.listener != null) {
                controller.listener.setEditMode(false);
            }
        } else {
            // A null model or any non-zero data gives code 2. Server codes are not forwarded,
            // unlike in SubscribeCallback.
            if (controller.listener != null) {
                controller.listener.onEditModeChanged(false, 2);
            }
        }
    }
}
