package com.alnedex.se.report;

import android.content.Context;

class ClearOperation extends ReportOperation {

    private int scenario;
    private int fullClear;
    ClearOperation(Context context, int aScenario) {
        super(context);
        this.scenario = aScenario;
        this.fullClear = 0;
    }

    ClearOperation(Context context, int aScenario, int aFullClear) {
        super(context);
        this.scenario = aScenario;
        this.fullClear = aFullClear;
    }

    @Override
    public void execute() {
        // List and detail records for the scenario are always deleted; item show and click records
        // go only when fullClear is exactly 1.
        EventCache.getInstance(this.context).deleteList(this.scenario);
        EventCache.getInstance(this.context).deleteDetail(this.scenario);
        if(fullClear == 1) {
            EventCache.getInstance(this.context).deleteItemShow(this.scenario);
            EventCache.getInstance(this.context).deleteItemClick(this.scenario);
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
