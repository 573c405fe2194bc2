/*
 * Receives the result of an interest report sent by setFlowInterest. Code 200 only logs, and
 * failures are ignored, so the result never reaches the controller or the user.
 */
package com.alnedex.basics.detail.presenter;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class FlowInterestCallback extends DownloadCallback {
	final DetailActionController presenter;

	FlowInterestCallback(DetailActionController presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onSuccess(Object obj) {
		onInterestResult((BaseData) obj);
	}

	public void onInterestResult(BaseData baseData) {
		if (baseData.getCode() == 200) {
			LogTools.showLog("liang.min", "inform flow interest success");
		}
	}

}
