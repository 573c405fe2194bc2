/*
 * Receives the outcome of one CollectionManager.loadNextPage call made by loadData and updates the
 * activity's list, footer, empty view and flags. It keeps the request type (onScroll passes 2, and
 * loadData treats 1 as the refresh-hint case) and whether the adapter is invalidated or only
 * refreshed. onFailed and onLoaded are the only places that clear the activity's loading flag,
 * which loadData checks before starting another request.
 */
package com.alnedex.basics.collection.ui;

import android.graphics.Color;
import android.view.View;

import com.alnedex.basics.collection.request.CollectionManager;
import com.alnedex.se.tools.LogTools;

class LoadCallback implements CollectionManager.LoadListener {
	final CollectionActivity activity;
	final int requestType;
	final boolean clearAdapter;

	LoadCallback(CollectionActivity activity, final int requestType,
			final boolean clearAdapter) {
		this.activity = activity;
		this.requestType = requestType;
		this.clearAdapter = clearAdapter;
	}

	@Override
	public void onStart() {
		activity.loading = true;
		activity.itemCount = activity.manager.getNewsCount();
		if (activity.itemCount == 0) {
			activity.hideEmpty();
			activity.activateSelection();
		}

	}

	@Override
	public void onLoading() {
		activity.loading = true;

	}

	@Override
	public void onFailed() {
		activity.refreshHintView.setVisibility(View.GONE);
		activity.itemCount = activity.manager.getNewsCount();
		if (activity.itemCount == 0) {
			activity.deactivateSelection();
			activity.showEmpty();
			activity.hideFooter();
		} else {
			activity.hideEmpty();
			activity.activateSelection();
			activity.setFooterFailed();
		}
		activity.loading = false;
		LogTools.showLog("collection", "onFailure           ");
	}

	/**
	 * A page shorter than 10 entries is treated as the last one. For example, size 7 refreshes the
	 * adapter, sets footer state 7 and sets hasMore to false, so onScroll stops loading; size 10
	 * keeps hasMore true. Size 0 on request type 1 shows the empty view in place of the list and
	 * hides the edit button.
	 */
	@Override
	public void onLoaded(int size) {
		activity.refreshHintView.setVisibility(View.GONE);
		activity.hideEmpty();
		if (size == 0) {
			if (requestType == 1) {
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.editButton.setVisibility(View.GONE);
			} else {
				if (!activity.editMode) {
					activity.showFooter();
				}
				activity.hasMore = false;
				activity.footerView.setVisibility(View.VISIBLE);
				activity.footerView.setState(7);
			}
			activity.loading = false;
		} else {
			// 判断服务器返回数据是否已返回全部
			if (size < 10) {
				if (size > 0) {
					if (clearAdapter) {
						activity.adapter.notifyDataSetInvalidated();
					} else {
						activity.adapter.notifyDataSetChanged();
					}
				}
				if (!activity.editMode) {
					activity.showFooter();
				}
				activity.footerView.setVisibility(View.VISIBLE);
				activity.footerView
						.setState(7);
				activity.hasMore = false;
			} else {
				if (clearAdapter) {
					activity.adapter.notifyDataSetInvalidated();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.hasMore = true;
				if (activity.footerView != null) {
					activity.footerView
							.setState(1);
				}
			}

			// Re-reads the manager's total after the update, so the empty view and selection flag
			// follow the whole list and not just this page.
			activity.itemCount = activity.manager.getNewsCount();
			if (activity.itemCount == 0) {
				activity.editButton.setTextColor(Color
						.parseColor("#66ffffff"));
				activity.deactivateSelection();
				activity.showEmpty();
				activity.hideFooter();
			} else {
				activity.hideEmpty();
				activity.activateSelection();
			}
			activity.loading = false;
		}
	}
}
