/*
 * Turns a timestamp in seconds into a relative Chinese label: minutes for under an hour, hours for
 * under a day, and an empty string for older, future or zero times.
 */
package com.alnedex.basics.util;

import com.alnedex.se.tools.LogTools;

public final class TimeAgoFormatter {
    public static String formatTimeAgo(long time) {
        if(time == 0) {
            return "";
        }
        // -2 is handled as a special value that always gives the "just now" label.
        if(time == -2) {
            return "刚刚";
        }
        // The time is in seconds, hence the factor of 1000. For example, 90 minutes ago gives
        // 5,400,000 ms, then 1 hour, then "1小时前".
        long differ = System.currentTimeMillis() - time * 1000;
        if(differ <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        //小于1小时，按分钟
        if(differ < 60 * 60 *1000) {
            int minutes = (int) (differ / (60 *1000));
            LogTools.showLog("time_tag", "-----differ----" + minutes);
            if(minutes == 0) {
                // Less than a full minute also shows "just now".
                return "刚刚";
            } else {
                return sb.append(minutes).append("分钟前").toString();
            }
        } else if(differ < 24 * 60 * 60 * 1000) {
            int hours = (int) (differ / (60 * 60 * 1000));
            LogTools.showLog("time_tag", "-----differ----" + hours);
            return sb.append(hours).append("小时前").toString();
        } else {
            return "";
        }
    }
}
