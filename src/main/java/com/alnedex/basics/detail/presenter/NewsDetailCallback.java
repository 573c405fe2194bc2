/*
 * Takes the result of a news-detail request for NewsDetailLoader. Each path first checks that the
 * Activity is still running and the view is attached, since detach nulls it. A failure, a null
 * detail or a code other than "200" hides the loading state. A good detail is shown and then used
 * for the header.
 */
package com.alnedex.basics.detail.presenter;

import android.app.Activity;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

class NewsDetailCallback extends DownloadCallback {
	final NewsDetailLoader presenter;

	NewsDetailCallback(NewsDetailLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(String message) {
		onDetailFailure(message);
	}

	public void onDetailFailure(String message) {
		if (null == presenter.context || ((Activity) presenter.context).isFinishing()) {
			LogTools.showLogH("This activity is Distory !!!");
			return;
		}
		if (null == presenter.view) {
			LogTools.showLogH("null == mView");
			return;
		}
		
		presenter.view.hideLoading();
	}

	@Override
	public void onSuccess(Object obj) {
		onDetailLoaded((ZZNewsDetail) obj);
	}

	public void onDetailLoaded(ZZNewsDetail zzNewsDetail) {
		if (null == presenter.context || ((Activity) presenter.context).isFinishing()) {
			LogTools.showLogH("This activity is Distory !!!");
			return;
		}
		if (null == presenter.view) {
			LogTools.showLogH("null == mView");
			return;
		}

		// The code is compared as the string "200", so a null, empty or any other code takes this
		// path.
		if (null == zzNewsDetail || StringTools.isEmpty(zzNewsDetail.getCode())
				|| !"200".equals(zzNewsDetail.getCode())) {
			LogTools.showLogH("null == zzNewsDetail or zzNewsDetail's code does not equal 200");
			presenter.view.hideLoading();
			return;
		}

		// The detail body is shown before the header built from the same object.
		presenter.view.showNewsDetail(zzNewsDetail);
		
		presenter.view.showHeader(zzNewsDetail);
	}
	
}
