/*
 * Turns ChannelFragment3's refresh spinner off, reaching the fragment through the handler's weak
 * reference at run time.
 */
package com.alnedex.basics.main.channel2;

class RefreshStopRunnable implements Runnable {

	final ChannelFragment3.UiHandler ownerRef;

	RefreshStopRunnable(ChannelFragment3.UiHandler ref) {
		this.ownerRef = ref;
	}

	@Override
	public void run() {
		((ChannelFragment3) this.ownerRef.fragmentRef.get()).refreshLayout
				.setRefreshing(false);
	}
}
