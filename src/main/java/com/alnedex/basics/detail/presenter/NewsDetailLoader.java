/*
 * Starts two SDK requests for a detail page: loadDetail for the article and loadRelevant for
 * related items. Each has a callback that reports back to view. detach nulls view, so replies
 * still in flight are dropped at the callbacks' null check. loadDetail uses view directly, so it
 * must be called while the view is attached.
 */
package com.alnedex.basics.detail.presenter;

import android.content.Context;

import com.alnedex.basics.detail.NewsDetailView;
import com.alnedex.se.ZZSDKManager;
import com.alnedex.se.model.type.ContentType;
import com.alnedex.se.model.type.DisplayType;
import com.alnedex.se.model.type.LinkType;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;

/**
 *  详情页从推荐接口获取用户喜欢数据的调用类
 * 
 * */
public class NewsDetailLoader {
	NewsDetailView view = null;
	Context context = null;

	public NewsDetailLoader(Context context, NewsDetailView view) {
		this.context = context;
		this.view = view;
	}

	public void detach() {
		if (view != null) {
			view = null;
		}
	}

	/**
	 * 获取新闻详情
	 * 
	 * @param flowId
	 *            新闻ID
	 */
	public void loadDetail(int scenario, String flowId) {
		// Without a network, the loading state is shown and no request is sent.
		if (!NetWorkUtil.isNetworkAvailable(context.getApplicationContext())) {
			view.showLoading();
			LogTools.showLogH("Network is error");
			return;
		}
		
		// Resets the comment count to zero before each request.
		view.onCommentCount(0);
		ZZSDKManager.getNewsDetail(context.getApplicationContext(), scenario,
				flowId, new NewsDetailCallback(this));
	}

	/**
	 * 获取相关文章
	 * 
	 * @param flowId
	 *            新闻ID
	 */
	public void loadRelevant(int scenario, String flowId) {
		// Without a network, this returns silently and the view is not told.
		if (!NetWorkUtil.isNetworkAvailable(context.getApplicationContext())) {
			LogTools.showLogH("Network is error");
			return;
		}

		// Asks only for news and subject items, in four display types, opened in a web view or
		// natively.
		ContentType[] contentType = { ContentType.NEWS, ContentType.SUBJECT };
		DisplayType[] displayType = { DisplayType.PLAIN_TEXT, DisplayType.IMG_SINGLE,DisplayType.IMG_THREE,DisplayType.IMG_FULL };
		LinkType[] linkType = { LinkType.WEB_VIEW, LinkType.NATIVE };
		ZZSDKManager.getNewsDetailRelevant(context, scenario, flowId,
				contentType, displayType, linkType,
				new RelevantNewsCallback(this));
	}

}
