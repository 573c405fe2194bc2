/*
 * Opens a tapped search result as a news item. It ignores taps within one second of the last
 * accepted one, and any taps outside result state 3.
 */
package com.alnedex.basics.search.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.news.NewsHelper;
import com.alnedex.se.model.FlowNewsinfo;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchOnLineActivity activity;
	
	ResultItemClickListener(SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// lastItemClickTime is updated only on accepted taps. For example, taps at 0, 500 and 1001
		// ms accept the first and third.
		if (System.currentTimeMillis() - activity.lastItemClickTime <= 1000L)
			return;
		else
			activity.lastItemClickTime = System.currentTimeMillis();

		if (activity.pageState == 3) {
			if (position >= 0) {
				FlowNewsinfo getDbItemInfo = (FlowNewsinfo) activity.resultAdapter.getItem(position - 1);

				//新闻posid 固定一个了
				if (NewsHelper.toZZNewsinfo(getDbItemInfo) != null) {
					new NewsHelper.NewsClickListener(activity,NewsHelper.toZZNewsinfo(getDbItemInfo), 66338)
							.openNewsItem();
				}
			}
		}
	}
}
