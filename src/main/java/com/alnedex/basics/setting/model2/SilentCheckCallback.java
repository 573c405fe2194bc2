/*
 * Handles the result of a silent version check. It lights the update alarm on the view only when
 * the response code is 200 and a download url is present, and it ignores failures, so the user
 * sees nothing.
 */
package com.alnedex.basics.setting.model2;

import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.StringTools;

class SilentCheckCallback extends DownloadCallback {
	final UpdatePresenter presenter;
	SilentCheckCallback(UpdatePresenter updatePresenter) {
		super();
		presenter = updatePresenter;
	}
	public void handleVersion(VersionModel base) {
		if (base != null)
			if (base.getCode() == 200) {
				if (StringTools.isNotEmpty(base.getUrl())) {

					if (presenter.updateView != null) {
						presenter.updateView.setUpdateAlarm(true);
					}
				}
			}

	}

	@Override
	public void onSuccess(Object obj) {
		handleVersion((VersionModel) obj);
	}

	@Override
	public void onFailure(String strMsg) {

	}
}
