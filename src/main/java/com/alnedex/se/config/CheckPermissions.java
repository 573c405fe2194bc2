/*
 * Tests runtime permissions for this process. checkSelfPermissions refreshes three static flags
 * that are true when a permission is denied, while lacksPermissions checks any list without
 * touching those flags.
 */
package com.alnedex.se.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alnedex.se.tools.LogTools;

public class CheckPermissions {
    // sdcard
    public static boolean PERMISSION_SDCARD = false;
    // 位置
    public static boolean PERMISSION_GPS = false;
    // 电话状态
    public static boolean PERMISSION_PHONE_STATE = false;

    public static void checkSelfPermissions(Context mContext) {
        PERMISSION_SDCARD = lacksPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PERMISSION_GPS = lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location flag is true if either location permission is denied, e.g. coarse granted
        // but fine denied still gives true.
        PERMISSION_GPS = PERMISSION_GPS || lacksPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        PERMISSION_PHONE_STATE = lacksPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        LogTools.showLogB("PERMISSION_SDCARD:" + PERMISSION_SDCARD + " PERMISSION_GPS:" + PERMISSION_GPS
                + " PERMISSION_PHONE_STATE:" + PERMISSION_PHONE_STATE);
    }

    // 判断是否缺少权限
    private static boolean lacksPermission(Context mContext, String permission) {
        // Passing this process's own pid and uid makes the answer describe the app itself rather
        // than some caller.
        return mContext.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Returns true at the first denied permission and stops there. With no arguments, or if a
     * check throws before any denial, it returns false.
     */
    public boolean lacksPermissions(Context mContext, String... permissions) {


        boolean result = false;

        try {
            for (String permission : permissions) {
                if (lacksPermission(mContext, permission)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            LogTools.showLogB("lacksPermissions error:" + e.getMessage());
        }

        return result;

    }
}
