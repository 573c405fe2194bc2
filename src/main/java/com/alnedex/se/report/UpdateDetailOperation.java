/*
 * Deferred operation that writes a detail page's later facts (reading proportion, exit time,
 * finished flag and the extra, channel and source strings) into the cached detail event found by
 * scenario and content id. All values are captured at construction and reach the cache only when
 * execute runs.
 */
package com.alnedex.se.report;

import android.content.Context;

class UpdateDetailOperation extends ReportOperation {

    private String extra;
    private String channel;
    private String source;
    private int proportion;
    private long exitTime;
    private boolean finished;

    private int scenario;
    private String contentId;

    UpdateDetailOperation(Context context, int aScenario, String aContentId, String aExtra, String aChannel, String aSource, int aProportion, long aExitTime, boolean aFinished) {
        super(context);
        this.scenario = aScenario;
        this.contentId = aContentId;
        this.extra = aExtra;
        this.channel = aChannel;
        this.source = aSource;
        this.proportion = aProportion;
        this.exitTime = aExitTime;
        this.finished = aFinished;
    }

    @Override
    public void execute() {
        // Errors from the cache are printed and swallowed, so execute never throws and the update
        // is simply not written.
        try {
            EventCache.getInstance(context).updateDetailEvent(scenario, contentId, extra, channel, source, proportion, exitTime, finished);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists only scenario, contentId, proportion and exitTime; extra, channel, source and finished
     * are left out.
     */
    @Override
    public String toString() {
        return "UpdateDetailOperation{" +
                "scenario=" + scenario +
                ", contentId=" + contentId +
                ", proportion=" + proportion +
                ", exitTime=" + exitTime +
                '}';
    }
}
