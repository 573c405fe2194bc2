/*
 * Click handler for one collection row's checkbox: it records the row as selected or unselected in
 * the adapter's CollectionManager, then tells the adapter's listener, if any, which news id
 * changed.
 */
package com.alnedex.basics.collection.adapter;

import android.view.View;

class CheckClickListener implements View.OnClickListener {
	final CollectionAdapter adapter;
	final CollectionAdapter.ViewHolder holder;
	final int position;
	final String newsId;

	CheckClickListener(CollectionAdapter adapter, CollectionAdapter.ViewHolder holder, int position, String newsId) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.newsId = newsId;
	}

	@Override
	public void onClick(View v){
		// A CheckBox has already toggled its checked state when its click listener runs, so this
		// reads the new state.
		if (this.holder.checkBox.isChecked()) {
			this.adapter.favoriteManager.selectNews(this.position);
		} else {
			this.adapter.favoriteManager.unselectNews(this.position);
		}
		if (this.adapter.listener != null) {
			this.adapter.listener.onFavoriteChanged(this.newsId);
		}
	}
}
