/*
 * Runnable that writes the news list under cache key "re", recording a timestamp first, and the
 * banner list under "re_banner". A null or empty list skips its own save. Any exception is caught,
 * so a failed news save also skips the banner save.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

final class CacheSaveTask implements Runnable {
	
	final ChannelFragment2 feed;
	final ArrayList news; 
	final ArrayList banners;

	CacheSaveTask(ChannelFragment2 feed2, ArrayList newsList,
			ArrayList bannerList) {
		this.feed = feed2;
		news = newsList;
		banners = bannerList;
	}

	@Override
	public void run() {
		try {
			if (this.news != null && this.news.size() > 0) {
				Tools.setInformain(
						"re",
						System.currentTimeMillis(), feed.getActivity());
				feed.cache.save(this.news, "re");
			}
			if (this.banners != null && this.banners.size() > 0) {
				feed.cache.save(banners, "re_banner");
			}
		} catch (Exception e) {
		}
	}
	

}
