/*
 * Creates one shared instance on first use, wrapping a PiflowInfoManager, and reports each event
 * as a function click whose page name is the PageType constant's name.
 */
package com.alnedex.basics.manager;

import android.content.Context;

import com.alnedex.basics.enums.PageType;
import com.alnedex.se.PiflowInfoManager;

/**
 * 统计事件：作为功能点击上报（upfun），页面名即 PAGE_A / PAGE_B
 */
public class StatisticsManager {

	private static StatisticsManager instance;
	private PiflowInfoManager piflowInfoManager;

	private StatisticsManager(Context context) {
		piflowInfoManager = new PiflowInfoManager(context);
	}

	/**
	 * The context is used only by the call that creates the instance; later calls ignore it.
	 */
	public static synchronized StatisticsManager getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticsManager(context);
		}
		return instance;
	}

	public void onEvent(PageType pageType, String event) {
		// The last two arguments to clickFunction are always null.
		piflowInfoManager.clickFunction(pageType.name(), event, null, null);
	}
}
