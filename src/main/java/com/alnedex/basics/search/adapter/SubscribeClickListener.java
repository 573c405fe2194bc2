/*
 * Toggles the subscribed flag of the RSS item it was built for between 1 and 0 when the row's
 * button is tapped. It restyles the button to match what bindRssView shows for the new state. The
 * item is changed in place, so a later rebind of the same item shows the new state. The updated
 * item is then passed to the adapter's subscribeListener, if one is set.
 */
package com.alnedex.basics.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssInfo;

class SubscribeClickListener implements View.OnClickListener
{
	final SearchResultAdapter adapter;
	final RssInfo rss;
	final TextView button;

	SubscribeClickListener(SearchResultAdapter adapter, RssInfo rss, TextView button) {
		this.adapter = adapter;
		this.rss = rss;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		if (rss.getIsSubs() == 1) {
			rss.setIsSubs(0);
			button.setTextColor(button.getContext().getResources().getColor(R.color.rss_info_book_select_line_color));
			button.setText(R.string.book_normal_tv);
			if(System.currentTimeMillis() - adapter.lastClickTime>1000L){
				adapter.lastClickTime = System.currentTimeMillis();
			}
		} else {
			rss.setIsSubs(1);
			button.setText(R.string.book_selector_tv);
			button.setBackgroundDrawable(null);
			button.setTextColor(button.getContext().getResources().getColor(R.color.rss_info_booked_color));
			if(System.currentTimeMillis() - adapter.lastClickTime > 1000L){
				adapter.lastClickTime = System.currentTimeMillis();
			}
		}
		if (adapter.subscribeListener != null) {
			adapter.subscribeListener.onRssSubscribed(rss);
		}
	}
}
