/*
 * Handles the server reply to a subscribe request made by SubscribeTask. A result whose getData()
 * is 0 counts as accepted. In that case the progress spinner beside the label is hidden, the label
 * switches to the subscribed text and color, the id is added to RssIdStore, snum is raised and the
 * adapter's listener is told. A null or other result, or a transport failure, restores the
 * subscribe prompt and leaves the store unchanged.
 */
package com.alnedex.basics.main.channel;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class SubscribeCallback extends DownloadCallback {

	final RssAdapter.SubscribeTask task;

	SubscribeCallback(RssAdapter.SubscribeTask task) {
		super();
		this.task = task;
	}

	public void onSubscribeResult(SubOptionModel result) {
		if (result != null && result.getData() == 0) {
			LogTools.showLog("liang.min", "add sub rss is success");
			// Requires the label's parent to be a LinearLayout that contains
			// default_rss_loading_progress; otherwise the cast throws or progress is null.
			LinearLayout ll = (LinearLayout) task.statusView.getParent();
			View progress = ll
					.findViewById(R.id.default_rss_loading_progress);
			progress.setVisibility(View.GONE);
			task.statusView.setVisibility(View.VISIBLE);
			task.statusView.setText(task.adapter.context
					.getApplicationContext().getString(
							R.string.rss_subed_label));
			task.statusView.setTextColor(Color.parseColor("#d8d8d8"));
			RssIdStore.addId(task.adapter.context
					.getApplicationContext(), task.rssInfo.getId());

			// Clamps at 0: snum 4 becomes 5 and snum -3 becomes 0. Integer.MAX_VALUE wraps
			// negative when 1 is added, so it also becomes 0.
			if (task.rssInfo.getSnum() + 1 <= 0) {
				task.rssInfo.setSnum(0);
			} else {
				task.rssInfo.setSnum(task.rssInfo.getSnum() + 1);
			}
			if (task.adapter.listener != null) {
				task.adapter.listener.onSubscribeChanged(task.rssInfo, true);
			}
		} else {
			LogTools.showLog("liang.min", "add sub rss is failure");
			LinearLayout ll = (LinearLayout) task.statusView.getParent();
			View progress = ll
					.findViewById(R.id.default_rss_loading_progress);
			progress.setVisibility(View.GONE);
			task.statusView.setVisibility(View.VISIBLE);
			task.statusView.setText(task.adapter.context
					.getApplicationContext().getString(
							R.string.rss_sub_label));
			task.statusView.setTextColor(Color.parseColor("#4caf50"));
		}
	}

	@Override
	public void onFailure(String msg) {
		LogTools.showLog("liang.min", "add sub rss is failure");
		LinearLayout ll = (LinearLayout) task.statusView.getParent();
		View progress = ll
				.findViewById(R.id.default_rss_loading_progress);
		progress.setVisibility(View.GONE);
		task.statusView.setVisibility(View.VISIBLE);
		task.statusView.setText(task.adapter.context
				.getApplicationContext().getString(R.string.rss_sub_label));
		task.statusView.setTextColor(Color.parseColor("#4caf50"));
	}

	@Override
	public void onSuccess(Object Data) {
		// Data must be a SubOptionModel or null; any other type fails the cast.
		onSubscribeResult((SubOptionModel) Data);
	}

}
