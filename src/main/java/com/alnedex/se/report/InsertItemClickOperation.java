/*
 * Queued operation that writes one item-click event into EventCache when the operation queue
 * thread runs it. Any exception from the insert is printed and swallowed, so the queue loop keeps
 * running.
 */
package com.alnedex.se.report;

import android.content.Context;

/**
 * 内容条目点击事件入库
 */

class InsertItemClickOperation extends ReportOperation {

    private ItemClickEvent itemClickEvent;

    InsertItemClickOperation(Context context, ItemClickEvent itemClickEvent) {
        super(context);
        this.itemClickEvent = itemClickEvent;
    }

    @Override
    public void execute() {
        try {
            EventCache.getInstance(context).insertItemClick(itemClickEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "InsertItemClickOperation{" +
                "itemClickEvent=" + itemClickEvent +
                '}';
    }
}
