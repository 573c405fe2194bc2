/*
 * Queued operation that writes a whole list of item-show events into EventCache in one call on the
 * queue thread.
 */
package com.alnedex.se.report;

import android.content.Context;

import java.util.List;

/**
 * 内容条目展现事件入库
 */

public class InsertItemShowBatchOperation extends ReportOperation {

    private List<ItemShowEvent> itemShowEvents;

    public InsertItemShowBatchOperation(Context context, List<ItemShowEvent> itemShowEvents) {
        super(context);
        this.itemShowEvents = itemShowEvents;
    }

    @Override
    void execute() {
        // A null or empty list is skipped without touching the cache; ReportEvents can pass an
        // empty list when every item was filtered out.
        if (null != itemShowEvents && itemShowEvents.size() > 0) {
            try {
                EventCache.getInstance(context).insertItemShows(itemShowEvents);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
