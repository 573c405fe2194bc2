package com.alnedex.basics.detail;

import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;

import java.util.ArrayList;

/**
 * Callbacks the detail loaders and the WebView clients use to drive the detail page.
 */
public interface NewsDetailView {

	/** 隐藏进度条 */
	public void onLoadFailed();

	/** 无网络 */
	public void showLoading();

	/** 页面加载完成 */
	public void onLoadComplete();

	/** 设置进度 */
	public void onCommentCount(int percent);

	public void showNewsDetail(ZZNewsDetail news);

	public void showRecommend(ArrayList<ZZNewsinfo> news, ArrayList<Object> cpackObj);

	public void showHeader(ZZNewsDetail newsDetail);

	/** 加载失败 */
	public void hideLoading();
}
