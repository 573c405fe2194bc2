/*
 * Posted by ChannelManagerActivity.initData to start the presenter's channel load.
 */
package com.alnedex.basics.channel.ui;

class LoadRunnable implements Runnable {
	final ChannelManagerActivity	activity;

	LoadRunnable(ChannelManagerActivity source) {
		this.activity = source;
	}

	@Override
	public void run() {
		activity.presenter.loadChannels();
	}
}
