/*
 * Deferred operation that moves cached event records from one status value to another. With
 * partial 0 it relabels list, item-show, item-click and detail records; with any other partial
 * value only item-show and item-click records move. Both constructors just capture values; nothing
 * touches the cache until execute.
 */
package com.alnedex.se.report;

import android.content.Context;

class UpdateStatusOperation extends ReportOperation {

    private int oldStatus;
    private int newStatus;
    private int partial;

    /**
     * partial defaults to 0, which selects the full move over all four record kinds.
     */
    UpdateStatusOperation(Context context, int aOldStatus, int aNewStatus) {
        super(context);
        this.oldStatus = aOldStatus;
        this.newStatus = aNewStatus;
        this.partial = 0;
    }

    UpdateStatusOperation(Context context, int aOldStatus, int aNewStatus, int aPartial) {
        super(context);
        this.oldStatus = aOldStatus;
        this.newStatus = aNewStatus;
        this.partial = aPartial;
    }

    @Override
    public void execute() {
        // The updates are separate calls, so if one throws, the ones before it stay applied and
        // the rest are skipped.
        try {
            if(partial == 0) {
                EventCache.getInstance(context).updateListStatus(oldStatus, newStatus);
                EventCache.getInstance(context).updateItemShowStatus(oldStatus, newStatus);
                EventCache.getInstance(context).updateItemClickStatus(oldStatus, newStatus);
                EventCache.getInstance(context).updateDetailStatus(oldStatus, newStatus);
            } else {
                EventCache.getInstance(context).updateItemShowStatus(oldStatus, newStatus);
                EventCache.getInstance(context).updateItemClickStatus(oldStatus, newStatus);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves out partial, so a full and a partial move with the same statuses print alike.
     */
    @Override
    public String toString() {
        return "UpdateStatusOperation{" +
                "oldStatus=" + oldStatus +
                ", newStatus=" + newStatus +
                '}';
    }
}
