/*
 * Gathers app, device, network and GPS details into request model objects, built once in a lazily
 * created singleton and handed out by getters. The constructor first prepares DeviceConfig's
 * screen size and device data, because initDevice reads imei, density and screen dimensions from
 * it. It then fills the network, app and device objects in that order. Each getter builds a
 * reduced fallback if its field is null, while getGps is recomputed on every call from the
 * AdsConst coordinates.
 */
package com.alnedex.basics.adapi.biz;

import android.content.Context;
import android.os.Build;

import com.alnedex.basics.adapi.AdsConst;
import com.alnedex.basics.adapi.model.adreq.App;
import com.alnedex.basics.adapi.model.adreq.Device;
import com.alnedex.basics.adapi.model.adreq.DeviceId;
import com.alnedex.basics.adapi.model.adreq.Gps;
import com.alnedex.basics.adapi.model.adreq.Network;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.TelephonyManagerTools;

import java.util.ArrayList;
import java.util.List;

public class SysConfigBiz {

    private Gps gps;

    private static SysConfigBiz sysConfigBiz;

    private Network networkInfo;
    private App appInfo;
    private Device deviceInfo;

    private SysConfigBiz(Context context) {
        DeviceConfig.initScreenSize(context);
        DeviceConfig.initDeviceData(context);
        initNetWork(context);
        initApp(context);
        initDevice(context);
    }

    private void initApp(Context context) {
        appInfo = new App();
        // The app id is fixed at "1" and the channel is the app name. getApp's fallback sets no
        // channel at all.
        appInfo.setApp_id("1");
        appInfo.setChannel_id(AppConfig.APP_NAME);
        appInfo.setApp_version(AppConfig.VERSION_NAME);
    }

    private void initDevice(Context context) {

        deviceInfo = new Device();
        deviceInfo.setBrand(Build.BRAND);

        List<DeviceId> didList = new ArrayList<>();
        DeviceId deviceId = new DeviceId();
        String imei = DeviceConfig.imei;
        // When no IMEI is known, a fixed fifteen-digit value is sent instead, so the list always
        // has a type-1 entry.
        if (StringTools.isEmpty(imei)) {
            imei = "888888888888888";
        }
        deviceId.setDevice_id(imei);
        deviceId.setDevice_id_type(1);
        deviceId.setHash_type(0);

        String mac = TelephonyManagerTools.getMacAddress(context);
        // The MAC entry (type 4) is added before the IMEI entry. The list is therefore [mac, imei]
        // when a MAC is found and [imei] otherwise.
        if (StringTools.isNotEmpty(mac)) {
            DeviceId did2 = new DeviceId();
            did2.setDevice_id(mac);
            did2.setDevice_id_type(4);
            did2.setHash_type(0);
            didList.add(did2);
        }

        didList.add(deviceId);
        deviceInfo.setDevice_id(didList);

        // Language comes from the current locale here, whereas getDevice's fallback hard-codes
        // "zh".
        deviceInfo.setLanguage(context.getResources().getConfiguration().locale.getLanguage());
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setOs_version(Build.VERSION.RELEASE);
        deviceInfo.setDevice_type(2);
        deviceInfo.setScreen_density(DeviceConfig.density);
        deviceInfo.setOs_type(2);
        deviceInfo.setScreen_height(DeviceConfig.getDeviceHeight());
        deviceInfo.setScreen_width(DeviceConfig.getDeviceWidth());
        deviceInfo.setScreen_orientation(0);
    }

    private void initNetWork(Context context) {
        networkInfo = new Network();
        String ip = NetWorkUtil.getIpAddress(context);
        networkInfo.setIp(ip);
        int netWorkType = NetWorkUtil.getNewNetWorkType(context);
        networkInfo.setNetwork_type(netWorkType);
        String providers = TelephonyManagerTools.getProvidersName(context);
        LogTools.showLogR("initNetWork provide:" + providers);
        int carrierId = 0;
        // Known provider names map to fixed carrier ids. Any other name, including null, leaves
        // carrierId at 0.
        if ("CMCC".equals(providers)) {
            carrierId = 70120;
        } else if ("CUCC".equals(providers)) {
            carrierId = 70121;
        } else if ("CTCC".equals(providers)) {
            carrierId = 70123;
        }
        networkInfo.setCarrier_id(carrierId);
    }

    /**
     * Synchronized lazy singleton; the first caller's Context drives all the initialization.
     */
    public static synchronized SysConfigBiz newInstance(Context context) {
        if (null == sysConfigBiz) {
            sysConfigBiz = new SysConfigBiz(context);
        }
        return sysConfigBiz;
    }

    public App getApp() {
        if (null == appInfo) {
            appInfo = new App();
            appInfo.setApp_id("1");
            appInfo.setApp_version(AppConfig.VERSION_NAME);
        }

        return appInfo;
    }

    /**
     * This fallback has no MAC entry and, unlike initDevice, passes DeviceConfig.imei through even
     * when it is empty.
     */
    public Device getDevice() {
        if (null == deviceInfo) {
            deviceInfo = new Device();
            deviceInfo.setBrand(Build.BRAND);

            DeviceId deviceId = new DeviceId();
            deviceId.setDevice_id(DeviceConfig.imei);
            deviceId.setDevice_id_type(1);
            deviceId.setHash_type(0);

            List<DeviceId> list = new ArrayList<>();
            list.add(deviceId);
            deviceInfo.setDevice_id(list);

            deviceInfo.setLanguage("zh");
            deviceInfo.setModel(Build.MODEL);
            deviceInfo.setOs_version(Build.VERSION.RELEASE);
            deviceInfo.setDevice_type(2);
            deviceInfo.setScreen_density(DeviceConfig.density);
            deviceInfo.setOs_type(2);
            deviceInfo.setScreen_height(DeviceConfig.getDeviceHeight());
            deviceInfo.setScreen_width(DeviceConfig.getDeviceWidth());
            deviceInfo.setScreen_orientation(0);
        }

        return deviceInfo;
    }

    public Gps getGps() {
        LogTools.showLogR("getGps lon:" + AdsConst.lon + " lat:" + AdsConst.lat);
        // If either coordinate string is empty, there is no location and the caller gets null.
        if (StringTools.isEmpty(AdsConst.lon) || StringTools.isEmpty(AdsConst.lat)) {
            return null;
        } else {

            // One Gps instance is reused and overwritten on each call, so an object returned
            // earlier changes too. For example, lon "116.4" and lat "39.9" give longitude 116.4,
            // latitude 39.9, type 2 and the current time in milliseconds. Double.valueOf throws
            // NumberFormatException if a string is not numeric.
            if (null == gps) {
                gps = new Gps();
            }
            gps.setLongitude(Double.valueOf(AdsConst.lon));
            gps.setLatitude(Double.valueOf(AdsConst.lat));
            gps.setType(2);
            gps.setTimestamp(System.currentTimeMillis());

            return gps;
        }

    }

    /**
     * The fallback sets no IP, carrier 0 and network type 1.
     */
    public Network getNetWork() {
        if (null == networkInfo) {
            networkInfo = new Network();
            networkInfo.setCarrier_id(0);
            networkInfo.setNetwork_type(1);
        }

        return networkInfo;
    }
}
