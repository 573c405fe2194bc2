/*
 * Gives FragmentActivity subclasses an optional translucent status bar with a tint, a one-second
 * guard on startActivity and four abstract init hooks that onCreate does not call. It also stops
 * menus from opening by returning false from onMenuOpened.
 */
package com.alnedex.basics.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.alnedex.basics.util.StatusBarHelper;

/**
 * activity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private long lastStartTime;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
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
     * Kept as a field and stays null until initSystemBar runs.
     */
    private StatusBarHelper statusBarTint;

    protected void initSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        statusBarTint = new StatusBarHelper(this);
        statusBarTint.setStatusBarTintEnabled(true);
        statusBarTint.setStatusBarTintColor(Color.parseColor("#55000000"));
    }

    @Override
    public void startActivity(Intent intent) {
        // 一秒内只允许启动一次
        if (System.currentTimeMillis() - lastStartTime >= 1000) {
            try {
                // Set before the launch, so even a failed launch starts the one-second wait.
                lastStartTime = System.currentTimeMillis();
                super.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false for every feature id keeps any menu from opening.
        return false;
    }

}
