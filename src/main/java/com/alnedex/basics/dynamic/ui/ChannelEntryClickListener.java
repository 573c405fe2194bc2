/*
 * Click listener for the single-entrance layout of ChannelDynamicView that opens its item through
 * startWebActivity.
 */
package com.alnedex.basics.dynamic.ui;

import android.view.View;

import com.alnedex.basics.dynamic.model.DynamicModelItem;

class ChannelEntryClickListener implements View.OnClickListener {
    final DynamicModelItem item;
    final ChannelDynamicView view;

    ChannelEntryClickListener(ChannelDynamicView view, DynamicModelItem item) {
	this.view = view;
	this.item = item;
    }

    @Override
    public void onClick(View v) {
	view.startWebActivity(item);
    }
}
