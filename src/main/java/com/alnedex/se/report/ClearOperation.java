package com.alnedex.se.report;

import android.content.Context;

class ClearOperation extends ReportOperation {

    private int status;
    private int fullClear;
    ClearOperation(Context context, int aStatus) {
        super(context);
        this.status = aStatus;
        this.fullClear = 0;
    }

    ClearOperation(Context context, int aStatus, int aFullClear) {
        super(context);
        this.status = aStatus;
        this.fullClear = aFullClear;
    }

    @Override
    public void execute() {
        // List and detail records with the status are always deleted; item show and click records
        // go only when fullClear is exactly 1.
        EventCache.getInstance(this.context).deleteList(this.status);
        EventCache.getInstance(this.context).deleteDetail(this.status);
        if(fullClear == 1) {
            EventCache.getInstance(this.context).deleteItemShow(this.status);
            EventCache.getInstance(this.context).deleteItemClick(this.status);
        }
    }

    @Override
    protected int getLevel() {
        // Returns a fixed level of 4 instead of the base level.
        return 4;
    }

    @Override
    public String toString() {
        return "ClearOperation{}";
    }
}
