/*
 * Stops the pull-to-refresh layout from starting while the user drags the banner pager
 * horizontally. It maps each selected pager position onto a real banner index for the dot
 * indicator.
 */
package com.alnedex.basics.main.channel2;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final ChannelFragment2 feed;

	BannerPageChangeListener(ChannelFragment2 feed2) {
		this.feed = feed2;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_DRAGGING) {
			feed.swipeRefreshLayout.setEnabled(false);
		}else{
			// Idle and settling states both turn refresh back on.
			feed.swipeRefreshLayout.setEnabled(true);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// For example, position 7 with 3 banners gives page 1; bannerCount must be above zero,
		// because modulo by zero throws ArithmeticException.
		final int page = position % feed.bannerCount;
		feed.selectPoint(page);
	}
	
}
