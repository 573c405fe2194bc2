/*
 * Process-wide singleton that holds the full list of transcode items and finds the items that
 * apply to a URL. Lookups match by host substring and cache the result for the last URL. Replacing
 * the list clears that cache.
 */
package com.alnedex.transcode.model;

import java.util.ArrayList;

public class ArticleTranscodeMgr {
	private static ArticleTranscodeMgr mMgr = null;

	private ArrayList<TranscodeItem> mAllItems = null;//所有的网址配置文件保存在该变量里

	private String mLastUrl = null;
	private String mLastJson = null;
	private String mLastContentJson = null;
	/**
	 * The same list object is returned to every caller; it is cleared and refilled whenever a
	 * different URL is looked up.
	 */
	private ArrayList<TranscodeItem> currentHostItems;
	private static final String PREFIX = "://";
	

	private ArticleTranscodeMgr() {
		this.mAllItems = null;
		this.mLastUrl = null;
		this.mLastJson = null;
		this.mLastContentJson = null;
		this.currentHostItems = new ArrayList<TranscodeItem>();
	}

	public static synchronized ArticleTranscodeMgr getInstance() {
		if (mMgr == null) {
			mMgr = new ArticleTranscodeMgr();
		}
		return mMgr;
	}
	
	public synchronized ArrayList<TranscodeItem> getArticleTranscodeItem(String url) {
		if (url == null || url.isEmpty()) {
			return null;
		}

		String head = null;
		// Only checks that the URL contains "://"; a URL without it, such as a bare host, gets
		// null.
		if (url.contains(PREFIX)) {
			int i = url.indexOf(PREFIX);
			head = url.substring(i);
		}

		if (head == null || head.isEmpty()) {
			return null;
		}

		if (this.mAllItems == null || this.mAllItems.size() == 0) {
			return null;
		}
		
		// Same URL as last time: reuse the cached matches
		if (mLastUrl != null && mLastUrl.equals(url)) {
			return currentHostItems;
		}

		mLastUrl = url;
		currentHostItems.clear();
		mLastJson = null;
		
		for (int i = 0; i < mAllItems.size(); i++) {
			// A plain substring test, so a host that appears anywhere in the URL counts, even in
			// the path or query.
			if (url.contains(mAllItems.get(i).getHost())) {
				currentHostItems.add(mAllItems.get(i));
			}
		}

		return currentHostItems;
	}


	public ArrayList<TranscodeItem> getArticleTranscodeItemsArray() {
		return mAllItems;
	}
	
	public String getLastContentJson() {
		return mLastContentJson;
	}

	public String getLastJson() {
		return mLastJson;
	}

	public synchronized void setArticleTranscodeItemsArray(ArrayList<TranscodeItem> _mArticleTranscodeItems) {
		this.mAllItems = _mArticleTranscodeItems;
		// Forget the cached URL so the next lookup is computed again against the new list.
		this.mLastUrl = null;
	}

	public void setLastContentJson(String _mLastContentJson) {
		this.mLastContentJson = _mLastContentJson;
	}

	public void setLastJson(String _mLastJson) {
		this.mLastJson = _mLastJson;
	}
}
