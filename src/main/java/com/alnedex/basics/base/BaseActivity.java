/*
 * Abstract activity base offering keyboard hiding, a translucent tinted status bar and a guard
 * against rapid repeat launches. Subclasses must implement the four init hooks, but onCreate here
 * calls none of them, so each subclass decides when they run.
 */
package com.alnedex.basics.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alnedex.basics.util.StatusBarHelper;

/**
 * activity基类
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Epoch millis of the last launch attempt; it starts at 0, so the first startActivity always
	 * passes the check.
	 */
	private long lastStartTime;

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 软键盘状态为隐藏或当前没有焦点时不处理
		if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN || getCurrentFocus() == null)
			return;
		manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only the translucent-status bit, leaving the other window flags
			// intact.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected abstract void initLayout();

	protected abstract void initView();

	protected abstract void initListener();

	protected abstract void initData();

	/**
	 * Before KITKAT the translucent flag is skipped, but the tint helper is still created and
	 * enabled.
	 */
	protected void initSystemBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarHelper tintManager = new StatusBarHelper(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(Color.parseColor("#55000000"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivity(Intent intent) {
		// 一秒内只允许启动一次
		if (System.currentTimeMillis() - lastStartTime >= 1000) {
			try {
				// Stamped before the launch, so a launch that throws still blocks retries for one
				// second; the exception is printed and swallowed.
				lastStartTime = System.currentTimeMillis();
				super.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
