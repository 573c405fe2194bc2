/*
 * Supplies the Network section of an ad request. Each instance builds a private SysConfigBiz from
 * the Context, and getNetworkData returns whatever its getNetWork yields.
 */
package com.alnedex.basics.adapi.config;

import android.content.Context;

import com.alnedex.basics.adapi.biz.SysConfigBiz;
import com.alnedex.basics.adapi.model.adreq.Network;

/**
 * Network part of the ad request, taken from SysConfigBiz.
 */
public class NetWorkConfig {

    private final SysConfigBiz sysConfigBiz;

    private NetWorkConfig(Context context) {
        sysConfigBiz = SysConfigBiz.newInstance(context);
    }

    public static NetWorkConfig newInstance(Context context) {
        return new NetWorkConfig(context);
    }

    /**
     * Delegates on every call, holding no cached Network of its own.
     */
    public Network getNetworkData() {
        return sysConfigBiz.getNetWork();
    }
}
