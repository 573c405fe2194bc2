/*
 * Takes the related-items reply for NewsDetailLoader. After the Activity and view checks, a
 * non-null list is passed to showRecommend with null as its second argument. A non-empty list is
 * also reported as shown through ZZReportAgent. A failure only logs the message.
 */
package com.alnedex.basics.detail.presenter;

import android.app.Activity;

import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.LogTools;

class RelevantNewsCallback extends ZZReuqestListener {
	final NewsDetailLoader presenter;
	
	RelevantNewsCallback(NewsDetailLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(String message) {
		onRelevantFailure(message);
	}

	public void onRelevantFailure(String message) {
		LogTools.showLogB(message);
	}

	@Override
	public void onSuccess(Object obj, boolean isRefresh) {
		onRelevantLoaded((ZZNews<ZZNewsinfo>) obj,isRefresh);
	}

	public void onRelevantLoaded(ZZNews<ZZNewsinfo> item, boolean isRefresh) {
		if (null == presenter.context || ((Activity) presenter.context).isFinishing()) {
			LogTools.showLogH("This activity is Distory !!!");
			return;
		}
		if (null == presenter.view) {
			LogTools.showLogH("null == mView");
			return;
		}

		if (null != item) {
			presenter.view.showRecommend(item, null);
			// 上报
			if (null != item && item.size() > 0) {
				// Reports only lists with at least one item, using the fixed id passed here.
				ZZReportAgent.onItemListShow(presenter.context.getApplicationContext(),
						328447, item);
			}
		}
	}

}
