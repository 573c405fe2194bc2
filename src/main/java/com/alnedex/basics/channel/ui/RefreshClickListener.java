/*
 * Retry handler: shows the loading state, hides the grids and posts a RefreshRunnable 10 ms later;
 * does nothing once the presenter is null.
 */
package com.alnedex.basics.channel.ui;

import android.view.View;

import com.alnedex.basics.ui.RefreshHintView;

/**
 * 点击重试时重新加载频道
 */
class RefreshClickListener implements RefreshHintView.RefreshListener{
	final ChannelManagerActivity activity;
	
	RefreshClickListener(ChannelManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		if(activity.presenter != null){
			activity.refreshHintView.setState(1);
			activity.refreshHintView.setVisibility(View.VISIBLE);
			activity.scrollView.setVisibility(View.GONE);
			activity.handler.postDelayed(new RefreshRunnable(RefreshClickListener.this), 10);
		}
	}
	
}
