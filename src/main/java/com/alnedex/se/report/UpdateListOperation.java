/*
 * Deferred operation that stamps an exit time on the cached list event for one scenario when
 * execute runs.
 */
package com.alnedex.se.report;

import android.content.Context;

class UpdateListOperation extends ReportOperation {

    private int scenario;

    private long exitTime;

    UpdateListOperation(Context context, int aScenario, long aExitTime) {
        super(context);
        this.scenario = aScenario;
        this.exitTime = aExitTime;
    }

    @Override
    public void execute() {
        // Cache errors are printed and swallowed, so execute never throws and the exit time is
        // simply not stored.
        try {
            EventCache.getInstance(context).updateListExitTime(scenario, exitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "UpdateListOperation{" +
                "scenario=" + scenario +
                ", exitTime=" + exitTime +
                '}';
    }
}
