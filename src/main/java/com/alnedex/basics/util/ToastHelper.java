/*
 * Shows a custom toast: the toast_layout view is inflated, its text view is filled from a string
 * or a resource id, and the toast is shown for a short time, offset by a sixth of the device
 * height. An Activity context gets a new Toast on each call. Any other context reuses one static
 * Toast, created once from the package context, and only its view is swapped.
 */
package com.alnedex.basics.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnedex.basics.R;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.Tools;

/**
 * @Description 打的toast辅助工具类
 */
public class ToastHelper {

    /**
     * Lazily created and shared across calls for non-Activity contexts, so showing a new message
     * replaces the content of the same toast.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId){
        buildToastFromRes(context, resId);
    }

    private static void displayToast(Context context, View view){
        // The cached toast is the default; it is replaced below for an Activity, or created if it
        // does not exist yet.
        Toast current = toast;
        if (context instanceof Activity) {
            current = new Toast(context);
        } else if(toast == null){
            toast = new Toast(Tools.getPackageContext(context));
            current = toast;
        }
        current.setView(view);
        current.setDuration(Toast.LENGTH_SHORT);
        current.setGravity(Gravity.CENTER_HORIZONTAL, 0, DeviceConfig.getDeviceHeight() / 6);
        current.show();
    }

    public static void showToast(Context context, String content){
        buildToastFromText(context, content);
    }
    private static void buildToastFromRes(Context context, int resId) {
        // The layout is inflated with the caller's context, even when the cached toast was built
        // from the package context.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) layout.findViewById(R.id.toast_tv);
        toast_tv.setText(resId);
        displayToast(context, layout);
    }

    private static void buildToastFromText(Context context, String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) layout.findViewById(R.id.toast_tv);
        toast_tv.setText(content);
         displayToast(context, layout);
    }
}
