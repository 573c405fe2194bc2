/*
 * Supplies the Device section of an ad request. Each instance creates its own SysConfigBiz from
 * the Context, and getDevice passes that object's getDevice result straight through.
 */
package com.alnedex.basics.adapi.config;

import android.content.Context;

import com.alnedex.basics.adapi.biz.SysConfigBiz;
import com.alnedex.basics.adapi.model.adreq.Device;

/**
 * Device part of the ad request, taken from SysConfigBiz.
 */
public class DeviceConfig {

    private final SysConfigBiz sysConfigBiz;

    private DeviceConfig(Context context) {
        sysConfigBiz = SysConfigBiz.newInstance(context);
    }

    public static DeviceConfig newInstance(Context context) {
        return new DeviceConfig(context);
    }

    /**
     * Keeps no copy; every call goes back to SysConfigBiz.
     */
    public Device getDevice() {
        return sysConfigBiz.getDevice();
    }
}
