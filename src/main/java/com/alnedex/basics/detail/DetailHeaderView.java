package com.alnedex.basics.detail;

import android.view.View;

import com.alnedex.basics.detail.ui.view.NewsDetailHeader;

/**
 * Callbacks for the detail menus: text zoom, bottom settings popup, top more menu and reload.
 */
public interface DetailHeaderView {

	/** 字体改变后重新缩放 */
	public void showLoading();

	/** 底部设置弹窗 */
	public void addHeaderView(View anchor);

	/** 顶部更多菜单 */
	public void bindHeader(NewsDetailHeader header);

	/** 刷新 */
	public void hideHeader();
}
