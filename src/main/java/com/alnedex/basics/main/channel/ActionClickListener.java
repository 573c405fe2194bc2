/*
 * Handles a click on an item's action menu in a recommendation list. It closes the adapter's popup
 * menu and removes the item at the stored position. Only for items that have a content id, it then
 * sends feedback and records that id with the application.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.StringTools;

class ActionClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final int position;
    final ZZNewsinfo newsinfo;

    ActionClickListener(RecommendAdapter adapter, int position, ZZNewsinfo zzNewsinfo) {
        this.adapter = adapter;
        this.position = position;
        this.newsinfo = zzNewsinfo;
    }

    @Override
    public void onClick(View view) {
        adapter.popupMenu.dismiss();
        adapter.removeItem(position);
        // Feedback and the id record are skipped for a null item or an empty content id, but the
        // item has already been removed.
        if (newsinfo != null && StringTools.isNotEmpty(newsinfo.getContent_id())) {
            adapter.sendFeedback(newsinfo);
            PiFlowApplication.getInstance().addFlowId(newsinfo.getContent_id());
        }
    }
}
