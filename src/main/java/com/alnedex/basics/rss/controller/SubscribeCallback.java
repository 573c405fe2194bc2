/*
 * Handles the server reply to a subscribe request. On success it updates the passed RssInfo, the
 * stored id set and the event bus; otherwise it maps the reply to an onEditModeChanged code.
 */
package com.alnedex.basics.rss.controller;

import android.os.Bundle;

import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.se.callback.DownloadCallback;

/**
 * Applies a subscribe reply, where data 0 means success. Failures report onEditModeChanged(true,
 * code).
 */
class SubscribeCallback extends DownloadCallback {
    final RssSubscriptionController controller;
    final RssInfo info;

    SubscribeCallback(RssSubscriptionController stfrag, RssInfo info) {
        controller = stfrag;
        this.info = info;
    }

    /**
     * The message is dropped, and a request failure always reports code 1.
     */
    @Override
    public void onFailure(String errMsg) {
        if (controller.listener != null) {
            controller.listener.onEditModeChanged(true, 1);
        }

    }

    @Override
    public void onSuccess(Object obj) {
        handleSubscribeResult((SubOptionModel) obj);
    }

    public void handleSubscribeResult(SubOptionModel model) {
        // On success snum goes up by one (3 becomes 4), the id is added to RssIdStore, an event
        // with rss_sub 0 is sent, and edit mode is set on.
        if (model != null && model.getData() == 0) {
            info.setSnum(info.getSnum() + 1);
            RssIdStore.addId(controller.context.getApplicationContext(), info.getId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("rss_info", info);
            bundle.putInt("rss_sub", 0);
            BasicsConfig.getInstance().getDataManager().sendEvent("rss_sub_option_success", bundle);

            if (controller.listener != null) {
                controller.listener.setEditMode(true);
            }
        } else {
            if (controller.listener != null) {
                // 204102 is checked before data 1, so a reply matching both reports code 2.
                if (model != null && model.getCode() == 204102) {
                    controller.listener.onEditModeChanged(true, 2);
                } else if (model != null && model.getData() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rss_info", info);
                    bundle.putInt("rss_sub", 2);
                    BasicsConfig.getInstance().getDataManager().sendEvent("rss_sub_option_success", bundle);
                    controller.listener.onEditModeChanged(true, 3);
                } else {
                    // Other replies forward the server code. A null model gives 1, the same code
                    // as a request failure.
                    controller.listener.onEditModeChanged(true, model != null ? model.getCode() : 1);
                }
            }

        }
    }
}
