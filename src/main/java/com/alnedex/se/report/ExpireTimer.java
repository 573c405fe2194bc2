/*
 * Holds the deadline that ends the dedup window in DuplicateFilter, kept in memory and in shared
 * preferences so it outlives the process. setExpireTime opens a new window, and isExpired compares
 * the current clock against the deadline.
 */
package com.alnedex.se.report;

import android.content.Context;

import com.alnedex.se.tools.Tools;

public class ExpireTimer
{
    private static ExpireTimer instance;

    private long expireTime;

    private Context context;

    private ExpireTimer(Context context)
    {
        expireTime = Tools.getLongFromSharedPreference(context, "report_data_sdk",
                "expire_time");
        this.context = context;
    }


    public static synchronized ExpireTimer getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ExpireTimer(context);
        }
        return instance;
    }


    public void setExpireTime(long expireGap)
    {
        // The gap is multiplied by 1000: a gap of 60 sets the deadline 60000 ms from now, and
        // 60000 is saved as the gap.
        expireTime = System.currentTimeMillis() + expireGap * 1000;
        Tools.saveLongToSharedPreference(context, "report_data_sdk",
                "expire_time", expireTime);
        Tools.saveLongToSharedPreference(context, "report_data_sdk",
                "expire_time_gap", expireGap * 1000);

    }

    public boolean isExpired()
    {
        //如果当前时间大于过期时间 过期
        boolean result = System.currentTimeMillis() > expireTime;
        return result;
    }
}
