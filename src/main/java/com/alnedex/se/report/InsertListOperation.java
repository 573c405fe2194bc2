/*
 * Queued operation that stores a list-page entry event in EventCache on the queue thread. It
 * prints and discards any exception, so the queue loop is not interrupted.
 */
package com.alnedex.se.report;

import android.content.Context;

/**
 * 列表页进入事件入库
 */

class InsertListOperation extends ReportOperation {

    private ListEvent listEvent;

    InsertListOperation(Context context, ListEvent listEvent) {
        super(context);
        this.listEvent = listEvent;
    }

    @Override
    public void execute() {
        try {
            EventCache.getInstance(context).insertList(listEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "InsertListOperation{" +
                "listEvent=" + listEvent +
                '}';
    }
}
