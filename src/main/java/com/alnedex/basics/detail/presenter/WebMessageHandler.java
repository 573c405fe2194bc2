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
			// Code 100 is the load timeout; code 5 needs a non-null String payload. Any other code
			// is dropped.
			switch (msg.what) {
				case 100:
					if (null != presenter.listener) {
						presenter.listener.hideLoading();
					}
					break;
				case 5:
					if (null != msg.obj) {
						String userinfo =(String) msg.obj;
						presenter.logUserInfo(userinfo);
					}
					break;
			}
		}
	}
