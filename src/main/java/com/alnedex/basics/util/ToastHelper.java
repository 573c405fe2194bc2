package com.alnedex.basics.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnedex.basics.R;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.Tools;

/**
 * @Description 打的toast辅助工具类
 */
public class ToastHelper {

    private static Toast toast;
    public static RelativeLayout toastLayout;

    public static void showToast(Context context, int resId){
        buildToastFromRes(context, resId);
    }

    private static void displayToast(Context context, View view){
        if(toast == null){
            Context packageContext = context;
            if (!(context instanceof Activity)) {
                packageContext = Tools.getPackageContext(context);
            }
            toast = new Toast(packageContext);
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, DeviceConfig.getDeviceHeight() / 6);
        toast.show();
    }

    public static void showToast(Context context, String content){
        buildToastFromText(context, content);
    }
    private static void buildToastFromRes(Context context, int resId) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) layout.findViewById(R.id.toast_tv);
        toast_tv.setText(resId);
        displayToast(context, layout);
    }

    private static void buildToastFromText(Context context, String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) layout.findViewById(R.id.toast_tv);
        toastLayout = (RelativeLayout)layout.findViewById(R.id.rl_toast_layout);
        toast_tv.setText(content);
         displayToast(context, layout);
    }
}
