/*
 * Callback receiving an RSS item right after its subscribed flag was toggled.
 */
package com.alnedex.basics.search.callback;

import com.alnedex.basics.rss.model.RssInfo;

public interface RssSubscribeListener {

	void onRssSubscribed(RssInfo rss);
	
}
