/*
 * Colours the activity window's status bar only after tinting has been enabled and only on
 * Lollipop or later; otherwise setStatusBarTintColor does nothing.
 */
package com.alnedex.basics.util;

import android.app.Activity;
import android.os.Build;

/**
 * 状态栏着色：启用后把颜色设到窗口的状态栏上
 */
public class StatusBarHelper {

	private final Activity activity;
	private boolean tintEnabled;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tintEnabled = enabled;
	}

	public void setStatusBarTintColor(int color) {
		if (tintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}
}
