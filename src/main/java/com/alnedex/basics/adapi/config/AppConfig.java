/*
 * Supplies the App section of an ad request. Each instance builds its own SysConfigBiz from the
 * given Context, and getAppData returns that object's getApp result.
 */
package com.alnedex.basics.adapi.config;

import android.content.Context;

import com.alnedex.basics.adapi.biz.SysConfigBiz;
import com.alnedex.basics.adapi.model.adreq.App;

/**
 * App part of the ad request, taken from SysConfigBiz.
 */
public class AppConfig {

    private final SysConfigBiz sysConfigBiz;

    private AppConfig(Context context) {
        sysConfigBiz = SysConfigBiz.newInstance(context);
    }

    public static AppConfig newInstance(Context context) {
        return new AppConfig(context);
    }

    /**
     * Delegates on every call and keeps no copy of the App here.
     */
    public App getAppData() {
        return sysConfigBiz.getApp();
    }
}
