/*
 * Reacts to scrolling of the RssInfoActivity news list in three ways. It switches the action bar
 * between transparent and a fixed opaque color by how far the header has moved, and it enables
 * pull-to-refresh only while the list sits exactly at its top and no load is running. When
 * scrolling stops on the last row, it requests the next page, passing the id of the last entry in
 * newsList to loader.loadNews.
 */
package com.alnedex.basics.rss.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;

import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.LogTools;

class InfoScrollListener implements AbsListView.OnScrollListener {

	final RssInfoActivity activity;

	InfoScrollListener(RssInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount) {
		boolean enable = false;

		// While the header is on top, headerOffset keeps its first window y. The bar turns opaque
		// when barHeight - y + headerOffset >= imageWidth. Example: bar 100, start 300, imageWidth
		// 400 gives opaque once y <= 0.
		if (firstVisibleItem <= 0 && this.activity.locationArray != null) {
			this.activity.headerView.getLocationInWindow(this.activity.locationArray);
			// 0 means not yet recorded, so the first call with the header on top stores its
			// starting y; a header whose real start is y 0 is stored again on each call.
			if (this.activity.headerOffset == 0) {
				this.activity.headerOffset = this.activity.locationArray[1];
			}
			if (this.activity.actionBarLayout.getHeight() - this.activity.locationArray[1] + this.activity.headerOffset >= this.activity.imageWidth) {
				// The opaque color is set only while the background is still a ColorDrawable; a
				// background of any other drawable type is left as it is.
				if (this.activity.actionBarLayout.getBackground() instanceof ColorDrawable) {
					this.activity.actionBarLayout.setBackgroundColor(Color.parseColor("#FF5722"));
				}
			} else {
				this.activity.actionBarLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		} else {
			if (this.activity.actionBarLayout.getBackground() instanceof ColorDrawable) {
				this.activity.actionBarLayout.setBackgroundColor(Color.parseColor("#FF5722"));
			}
		}

		if ((this.activity.listView == null) || (this.activity.listView.getChildCount() <= 0)) {
			enable = false;
		} else {
			boolean firstItemVisible = this.activity.listView.getFirstVisiblePosition() == 0;
			// The child count check above ensures getChildAt(0) exists; a first row pulled down or
			// scrolled up by any pixel keeps refresh off.
			boolean topOfFirstItemVisible = this.activity.listView.getChildAt(0).getTop() == 0;
			enable = firstItemVisible && topOfFirstItemVisible;
		}
		// A running load keeps the swipe gesture off, so a second refresh cannot start over it.
		if (this.activity.isLoading) {
			this.activity.swipeRefresh.setEnabled(false);
		} else {
			this.activity.swipeRefresh.setEnabled(enable);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 判断滚动到底部
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// A multiple of 10 is taken as a full last page, so more may follow: 20 items ask
				// for more, 17 do not. An empty adapter also passes the test, but the non-empty
				// newsList check below stops it.
				if (this.activity.adapter.getCount() % 10 == 0
						&& (this.activity.footerView.getmState() == 1 || this.activity.footerView
						.getmState() == 3)) {
					LogTools.showLog("dev.user", "--------RssInfoListActivity listView滑动到底部-------");
					if ((this.activity.loader != null) &&
							!this.activity.newsList.isEmpty() &&
							(this.activity.newsList.get(this.activity.newsList.size() - 1) != null) &&
							(this.activity.rssInfo != null)) {
						// The last entry's id is parsed as a long; a non-numeric id throws
						// NumberFormatException here.
						this.activity.loader.loadNews(this.activity.rssInfo.getId(), Long.parseLong(((FlowNewsinfo) this.activity.newsList.get(this.activity.newsList.size() - 1)).getId()));
					}
				}
			}
		}
	}
}
