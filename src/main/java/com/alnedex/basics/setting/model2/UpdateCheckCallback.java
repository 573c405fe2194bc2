/*
 * Handles the user-triggered version check. On success it looks up whether the apk for the
 * returned url is already cached and reports that state together with the model. On failure it
 * tells the view whether the network or the request was at fault.
 */
package com.alnedex.basics.setting.model2;

import com.alnedex.basics.enums.DownloadStatus;
import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;

class UpdateCheckCallback extends DownloadCallback {

	final UpdatePresenter presenter;
	UpdateCheckCallback(UpdatePresenter updatePresenter) {
		super();
		presenter = updatePresenter;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(String url, long totoalSize, int loading) {
		// 不做处理
	}

	@Override
	public void onFailure(String strMsg) {

		if (NetWorkUtil.isNetworkAvailable(presenter.context)) {// 网络正常
			presenter.updateView.onDownloadResult(null, DownloadStatus.FAIL_DOWNLOAD);
		} else {
			presenter.updateView.onNetworkResult(false, 1);

		}
	}

	public void handleVersion(VersionModel base) {
		// getDownloadStatus returns only FINISH_DOWNLOAD or NOT_DOWNLOADED, so these branches
		// cover every result. When no cached file exists, an empty url is reported as
		// NOT_NEW_DOWNLOAD.
		DownloadStatus status = presenter
				.getDownloadStatus(
						presenter.context.getApplicationInfo().packageName,
						base.getUrl(), 0);
		if (status == DownloadStatus.FINISH_DOWNLOAD) {
			presenter.updateView.onDownloadResult(base, DownloadStatus.FINISH_DOWNLOAD);

		} else if (status == DownloadStatus.NOT_DOWNLOADED) {

			if (StringTools.isEmpty(base.getUrl())) {// 没有链接
				presenter.updateView.onDownloadResult(base, DownloadStatus.NOT_NEW_DOWNLOAD);
			} else {
				presenter.updateView.onDownloadResult(base, DownloadStatus.NOT_DOWNLOADED);
			}

		}
	}

	@Override
	public void onSuccess(Object obj) {
		handleVersion((VersionModel) obj);
	}
}
