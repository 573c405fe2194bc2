/*
 * Keeps subscribed source ids as one string of tokens shaped s<id>, stored under the key rss_ids
 * through Tools, plus a separate static in-memory StringBuilder. The s prefix and comma suffix let
 * plain substring operations add, find and remove a single id without matching a longer one.
 * getIds turns the stored string into a plain comma-separated list.
 */
package com.alnedex.basics.rss.subscription;

import android.content.Context;

import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

public class RssIdStore {
    /**
     * In-memory token list touched only by appendId and removeBufferedId; being static, it is
     * shared by all callers, and it is never written to rss_ids.
     */
    private static StringBuilder idBuffer = new StringBuilder();

    public static void appendId(long id) {
        String sid = String.valueOf(id);
        sid = "s"+sid+",";
        idBuffer.append(sid);
    }

    public static void clearIds(Context context) {
        Tools.setInformain("rss_ids", "", context.getApplicationContext());
    }

    /**
     * Appends without checking for an existing token, so adding the same id twice stores it twice.
     */
    public static void addId(Context context, int id) {
        String sid = String.valueOf(id);
        sid = "s"+sid+",";
        StringBuilder buffer = new StringBuilder();
        String ids = Tools.getInformain("rss_ids","", context.getApplicationContext());
        buffer.append(ids);
        buffer.append(sid);
        Tools.setInformain("rss_ids",buffer.toString(),context.getApplicationContext());
    }

    public static String getIds(Context context) {
        String rssIds = Tools.getInformain("rss_ids","", context.getApplicationContext());

        if (StringTools.isEmpty(rssIds)) {
            rssIds = "";
        } else {
            // Example: stored s12,s7, becomes 12,7, here and 12,7 once the trailing comma is cut.
            // An empty stored value returns an empty string rather than null.
            rssIds = rssIds.replace("s", "");
            if (!StringTools.isEmpty(rssIds)) {
                // drop the trailing separator
                rssIds = rssIds.substring(0, rssIds.length() - 1);
                if (StringTools.isEmpty(rssIds)) {
                    rssIds = null;
                }
            } else {
                rssIds = null;
            }
        }

        return rssIds;
    }

    public static void removeBufferedId(long id) {
        String sid = String.valueOf(id);
        sid = "s"+sid+",";
        String buffer = idBuffer.toString().replace(sid,"");
        idBuffer = new StringBuilder(buffer.toString());
    }

    /**
     * String.replace removes every copy of the token, so duplicates left by addId all go. Removing
     * 7 from s17,s7, leaves s17, because a match needs the s prefix.
     */
    public static void removeId(Context context,int id) {
        String sid = String.valueOf(id);
        sid = "s"+sid+",";
        StringBuilder buffer = new StringBuilder();
        String ids = Tools.getInformain("rss_ids","", context.getApplicationContext());
        buffer.append(ids.replace(sid,""));
        Tools.setInformain("rss_ids",buffer.toString(),context.getApplicationContext());
    }

    public static boolean containsId(Context context,int id) {
        boolean contains = false;
        StringBuilder builder = new StringBuilder();
        // Example: with s17,s3, stored, id 7 builds s7, and that is not a substring, so the result
        // is false.
        builder.append("s").append(String.valueOf(id)).append(",");

        String ids = Tools.getInformain("rss_ids","", context.getApplicationContext());
        if (StringTools.isEmpty(ids)) {
            contains = false;
        } else {
            contains = ids.contains(builder.toString());
        }

        return contains;
    }
}
