/*
 * Handles taps in the recommendation list. A tapped item that carries an ad object is routed to
 * AdClickHandler as a text ad; any other item opens as a news article, with the current article's
 * id and type passed along.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.util.AdClickHandler;
import com.alnedex.se.model.ZZNewsinfo;

import java.util.ArrayList;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
	final NewsDetailWebViewActivity.WebViewCallback parent;
	final ArrayList list;

	FeedItemClickListener(NewsDetailWebViewActivity.WebViewCallback parent, ArrayList list) {
		this.parent = parent;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
		// The list index is position - 1 and position 0 is skipped; for example, a tap at position
		// 3 opens list element 2, and positions past the end of the list are ignored.
		if (list != null && list.size() > 0 && position > 0 && position - 1 < list.size()) {
			if (((ZZNewsinfo) list.get(position - 1)).getAdObject() != null) {
				TextAd adItem = (TextAd) ((ZZNewsinfo) list.get(position - 1)).getAdObject();
				new AdClickHandler(adItem, parent.activity).handleClick();

			} else {
				new NewsHelper.NewsClickListener(parent.activity, (ZZNewsinfo) list.get(position - 1), parent.activity.contentId, parent.activity.contentType,
						328447).openNewsItem();
			}
		}
	}// onItemClick
}
