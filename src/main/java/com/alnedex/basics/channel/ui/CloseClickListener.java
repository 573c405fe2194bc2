/*
 * Back-icon handler: sets result code 1 and finishes the activity, which saves the subscribed
 * order.
 */
package com.alnedex.basics.channel.ui;

import android.view.View;

/**
 * 顶部的返回<br/>
 */
class CloseClickListener implements View.OnClickListener {
	final ChannelManagerActivity	activity;

	CloseClickListener(ChannelManagerActivity source) {
		this.activity = source;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
