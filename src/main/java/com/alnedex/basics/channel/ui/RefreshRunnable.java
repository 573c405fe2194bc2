/*
 * Runs the retry load by reaching the activity's presenter through the listener that posted it.
 */
package com.alnedex.basics.channel.ui;

class RefreshRunnable implements Runnable{
	final RefreshClickListener	refreshListener;
	
	RefreshRunnable(RefreshClickListener source){
		this.refreshListener = source;
	}
	
	@Override
	public void run() {
		refreshListener.activity.presenter.loadChannels();
	}
}
