/*
 * Decides whether an event was already recorded in the current expiry window. The event is keyed
 * by event id, scenario and content id, and the keys live in one '#'-joined string mirrored to
 * shared preferences. restore loads the saved string and isDuplicated checks and appends keys.
 * ExpireTimer decides when the whole set is dropped; resetDedup then clears both the string and
 * the stored copy and queues a ClearOperation.
 */
package com.alnedex.se.report;

import android.content.Context;
import android.text.TextUtils;

import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.Tools;

public class DuplicateFilter
{

    /**
     * Lazily built singleton; the Context from the first getInstance call is kept for every later
     * call.
     */
    private static DuplicateFilter instance;

    private Context context;

    // 去重缓存
    private String dedupKeys = "";

    private long expireGap;


    private DuplicateFilter(Context context)
    {
        this.context = context;

        // Read once at construction, so later writes to the stored gap are not seen by this
        // instance.
        expireGap = Tools.getLongFromSharedPreference(context, "report_data_sdk",
                "expire_time_gap");
    }


    public static synchronized DuplicateFilter getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DuplicateFilter(context);
        }
        return instance;
    }

    private void addKey(String key)
    {
        if (TextUtils.isEmpty(dedupKeys))
        {
            dedupKeys = key;
        }
        else
        {
            dedupKeys = dedupKeys + "#" + key;
        }
        // Persisting after every append keeps the stored copy equal to the in-memory string.
        persist();
    }


    public void persist()
    {
        // An empty string is never written here, which is why resetDedup writes the empty value
        // itself.
        if (!TextUtils.isEmpty(dedupKeys))
        {
            Tools.saveStringToSharedPreference(context.getApplicationContext(), "report_data_sdk",
                    "de_duplication", dedupKeys);
        }

        LogTools.showLogM("去重缓存持久化：" + dedupKeys);

    }


    /**
     * 判断重复事件
     */
    boolean isDuplicated(int eventId, int scenario, String contentId)
    {
        boolean res = false;

        // 如果过期刷新缓存，判定为非重复事件
        if (ExpireTimer.getInstance(context).isExpired())
        {
            LogTools.showLogM("isDuplicated: T_EXPIRE_C已过期");
            // On expiry the current key is not added, so an identical event right after this one
            // is also judged new, and only then recorded.
            resetDedup();
            // 重新设置T_EXPIRE_C
            ExpireTimer.getInstance(context).setExpireTime(expireGap);
        }
        else
        {
            String key = ReportKeys.formatKey(eventId, scenario, contentId);

            // 检查去重缓存
            boolean oneBeforeRaw = (dedupKeys.indexOf("#") == -1) && dedupKeys.equals(key);
            // With a single stored key (no '#'), the key must equal it. With several keys, the key
            // must sit between separators once the string is wrapped in '#': stored "k1#k2" matches
            // k2 through "#k2#" and k1 through "#k1#".
            boolean oneOfRaw = (("#" + dedupKeys + "#").indexOf("#" + key + "#") != -1) ? true : false;

            res = oneBeforeRaw || oneOfRaw;
            if (res)
            {
                // 重复事件
                LogTools.showLogM("isDuplicated : 重复事件");
            }
            else
            {
                // 加入去重、持久化
                addKey(key);
                LogTools.showLogM(" isDuplicated 加入去重缓存 eventId = " + eventId + " scenario = " + scenario + " contentId = " +
                        contentId);
            }
        }

        return res;
    }

    public void restore()
    {
        // Until this runs, dedupKeys is empty and every key is treated as new on its first check.
        dedupKeys = Tools.getStringFromSharedPreference(context, "report_data_sdk", "de_duplication");
        LogTools.showLogM("去重缓存恢复：" + dedupKeys);
    }

    void resetDedup()
    {
        dedupKeys = "";
        Tools.saveStringToSharedPreference(context,
                "report_data_sdk", "de_duplication", "");
        OperationQueue.getInstance().enqueue(new ClearOperation(context, 3, 1));
    }

}
