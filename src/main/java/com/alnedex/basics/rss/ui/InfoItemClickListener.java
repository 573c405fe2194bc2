/*
 * Opens a news item tapped in the RssInfoActivity list: it turns the list position into an adapter
 * index, drops taps that come within 500 ms of the last accepted one, and hands the converted item
 * to NewsHelper.NewsClickListener.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.news.NewsHelper;
import com.alnedex.se.model.FlowNewsinfo;

class InfoItemClickListener implements AdapterView.OnItemClickListener {

	final RssInfoActivity activity;

	InfoItemClickListener(RssInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.activity.listView.getHeaderViewsCount() >= 0) {
			// List positions count header rows, so removing them gives the adapter index: with one
			// header, position 3 reads item 2, and a tap on the header gives -1 and is ignored.
			position -= this.activity.listView.getHeaderViewsCount();
		}
		if (position >= 0) {
			long currentTimeMillis = System.currentTimeMillis();
			if (Math.abs(currentTimeMillis - this.activity.lastLoadTime) >= 500) {
				this.activity.lastLoadTime = currentTimeMillis;
				if (position <= this.activity.adapter.getCount() - 1) {
					FlowNewsinfo newsinfo = this.activity.adapter.getNews(position);
					if (NewsHelper.toZZNewsinfo(newsinfo) != null) {
						NewsHelper.NewsClickListener newsClickListener = new NewsHelper.NewsClickListener(
								this.activity.context,
								NewsHelper.toZZNewsinfo(newsinfo),
								66815
						);
						newsClickListener.openNewsItem();
					}
				}
			}
		}
	}
}
