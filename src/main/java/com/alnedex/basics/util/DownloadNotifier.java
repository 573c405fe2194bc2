/*
 * Builds a download notification whose tap and whose swipe-away both send the same broadcast,
 * carrying the notification id and file name so a receiver can cancel that download. On Android 8
 * and later it first registers a low-importance "download" channel and builds against it. Icon,
 * ticker and flags are set directly on the built notification.
 */
package com.alnedex.basics.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alnedex.se.tools.LogTools;

public class DownloadNotifier {
	
	public static Notification createCancelableNotification(Context context, String notiName, int notifyId, String fileName) {
		LogTools.showLog("wf", "make a cancelable noti!!!");
        // from Android 8 a notification is shown only in a channel
        Notification.Builder builder = new Notification.Builder(context);
        // Registering a channel id that already exists does not create a duplicate, so this can
        // run for every download.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "download");
        }
        builder.setContentTitle(notiName).setContentText("正在连接中...");
        Notification notification = builder.build();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = notiName;
        // This replaces any flags the builder set, leaving only auto-cancel, so a tap removes the
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        // 设置空范围的内容和点击后的pendingIntent
        // 增加空的pendingintent，回调页面根据传递的id来取消notification
        Intent intent = new Intent();
        // notifyId is also used as the PendingIntent request code below, so each download keeps
        // its own PendingIntent instead of sharing one whose extras are overwritten.
        intent.putExtra("id", notifyId);
        intent.setAction("task_cancel_download_wf_hard_ad");
        intent.putExtra("hardAdUrl", fileName);
		// FLAG_UPDATE_CURRENT ： 是将新intent中的extras覆盖旧intent
        notification.deleteIntent = PendingIntent.getBroadcast(context, notifyId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        
        notification.contentView = builder.createContentView();
        // Tapping sends the same cancel broadcast as dismissing.
        notification.contentIntent = notification.deleteIntent;
        return notification;
    }
}
