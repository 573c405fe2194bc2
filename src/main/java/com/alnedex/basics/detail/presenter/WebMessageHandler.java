package com.alnedex.basics.detail.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WebMessageHandler extends Handler {
		final DetailWebController presenter;
		
		WebMessageHandler(DetailWebController presenter, Looper looper) {
			super(looper);
			this.presenter = presenter;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Only code 5 with a non-null String payload is acted on. Any other code is dropped.
			switch (msg.what) {
				case 5:
					if (null != msg.obj) {
						String userinfo =(String) msg.obj;
						presenter.logUserInfo(userinfo);
					}
					break;
			}
		}
	}
