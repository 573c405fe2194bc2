package com.alnedex.se.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Report sequence and session ids, kept in report_data_sdk. The seq counts sent reports across
 * restarts; each process start takes the next sid.
 */
public class ReportSeqStore {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("report_data_sdk", Context.MODE_PRIVATE);
    }

    public static int loadSeq(Context context) {
        return sp(context).getInt("seq", 0);
    }

    public static void saveSeq(Context context, int seq) {
        sp(context).edit().putInt("seq", seq).commit();
    }

    /**
     * The stored sid plus one, stored again.
     */
    public static int nextSid(Context context) {
        int sid = sp(context).getInt("sid", 0) + 1;
        sp(context).edit().putInt("sid", sid).commit();
        return sid;
    }
}
