/*
 * Handles the server reply to an unsubscribe request from SubscribeTask. When getData() is 0, the
 * spinner is hidden, the label returns to the subscribe prompt, the id is removed from RssIdStore,
 * snum drops by one without going below 0, and the adapter's listener is told with false. A null
 * or other result shows the subscribed label again and keeps the id.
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

class UnsubscribeCallback extends DownloadCallback {

	final RssAdapter.SubscribeTask task;

	UnsubscribeCallback(RssAdapter.SubscribeTask task) {
		super();
		this.task = task;
	}

	public void onUnsubscribeResult(SubOptionModel result) {
		if (result != null && result.getData() == 0) {
			LogTools.showLog("liang.min", "delete sub rss is success");
			// Requires the label's parent to be a LinearLayout holding
			// default_rss_loading_progress, or the cast or the lookup fails.
			LinearLayout ll = (LinearLayout) task.statusView.getParent();
			View progress = ll
					.findViewById(R.id.default_rss_loading_progress);
			progress.setVisibility(View.GONE);
			task.statusView.setVisibility(View.VISIBLE);
			task.statusView.setText(task.adapter.context
					.getApplicationContext().getString(R.string.rss_sub_label));
			task.statusView.setTextColor(Color.parseColor("#4caf50"));
			RssIdStore.removeId(task.adapter.context
					.getApplicationContext(), task.rssInfo.getId());

			// snum 5 becomes 4, while 1, 0 or any negative value becomes 0.
			if (task.rssInfo.getSnum() - 1 <= 0) {
				task.rssInfo.setSnum(0);
			} else {
				task.rssInfo.setSnum(task.rssInfo.getSnum() - 1);
			}
			if (task.adapter.listener != null) {
				task.adapter.listener.onSubscribeChanged(task.rssInfo, false);
			}
		} else {
			LogTools.showLog("liang.min", "delete sub rss is failure");
			LinearLayout ll = (LinearLayout) task.statusView.getParent();
			View progress = ll
					.findViewById(R.id.default_rss_loading_progress);
			progress.setVisibility(View.GONE);
			task.statusView.setVisibility(View.VISIBLE);
			task.statusView.setText(task.adapter.context
					.getApplicationContext().getString(
							R.string.rss_subed_label));
			task.statusView.setTextColor(Color.parseColor("#d8d8d8"));
		}
	}

	@Override
	public void onFailure(String msg) {
		// This path shows rss_subed_label, like a rejected result, since the id stays stored.
		LogTools.showLog("liang.min", "delete sub rss is failure");
		LinearLayout ll = (LinearLayout) task.statusView.getParent();
		View progress = ll
				.findViewById(R.id.default_rss_loading_progress);
		progress.setVisibility(View.GONE);
		task.statusView.setVisibility(View.VISIBLE);
		task.statusView.setText(task.adapter.context
				.getApplicationContext().getString(R.string.rss_subed_label));
		task.statusView.setTextColor(Color.parseColor("#d8d8d8"));
	}

	@Override
	public void onSuccess(Object Data) {
		// Data must be a SubOptionModel or null; any other type fails the cast.
		onUnsubscribeResult((SubOptionModel) Data);
	}

}
