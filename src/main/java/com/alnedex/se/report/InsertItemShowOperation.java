/*
 * Queued operation that inserts a single item-show event into EventCache on the queue thread.
 * Failures are printed and dropped, so one bad insert does not stop later operations.
 */
package com.alnedex.se.report;

import android.content.Context;

/**
 * 内容条目展现事件入库
 */

class InsertItemShowOperation extends ReportOperation {
    private ItemShowEvent itemShowEvent;

    public InsertItemShowOperation(Context context, ItemShowEvent itemShowEvent) {
        super(context);
        this.itemShowEvent = itemShowEvent;
    }

    @Override
    public void execute() {
        try {
            EventCache.getInstance(context).insertItemShow(itemShowEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "InsertItemShowOperation{" +
                "itemShowEvent=" + itemShowEvent +
                '}';
    }
}
