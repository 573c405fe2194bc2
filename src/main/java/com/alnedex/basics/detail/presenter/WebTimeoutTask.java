/*
 * Runs on the Timer's thread when the page-load timeout passes. It posts message 100 to
 * DetailWebController's main-looper handler, so hiding the loading state happens on the UI thread.
 * It then cancels and purges its own timer, so the one-shot timer ends after this run.
 */
package com.alnedex.basics.detail.presenter;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class WebTimeoutTask extends TimerTask {
	final DetailWebController presenter;
	final Timer timer;
	
	WebTimeoutTask(DetailWebController presenter, Timer timer) {
		this.presenter = presenter;
		this.timer = timer;
	}
	
	@Override
	public void run() {
		Message msg = presenter.handler.obtainMessage();
		msg.what = 100;
		presenter.handler.sendMessage(msg);
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}
}
