/*
 * Declares the callbacks for the RSS news view: news clicks, link clicks and edit mode changes,
 * plus a setter for edit mode, on top of OnStateChangeListener.
 */
package com.alnedex.basics.rss;

import com.alnedex.basics.base.OnStateChangeListener;
import com.alnedex.se.model.FlowNews;

public interface RssListener extends OnStateChangeListener{

	public void onNewsClicked(int statue, FlowNews flow);

	public void onUrlClicked(int statue, String errorMsg);

	public void onEditModeChanged(boolean editmode, int statue);

	/**
	 * 设置是否为编辑模式
	 */
	public void setEditMode(boolean editMode);
}
