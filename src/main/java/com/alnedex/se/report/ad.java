package com.alnedex.se.report;

import android.content.Context;

/**
 * Short names of ReportSeqStore: a = seq, b = a new sid.
 */
public class ad extends ReportSeqStore {

    public static int a(Context context) {
        return loadSeq(context);
    }

    public static int b(Context context) {
        return nextSid(context);
    }
}
