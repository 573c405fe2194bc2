/*
 * Queued task that writes one DetailEvent into the detail table as an open STATUS_TMP row. It
 * prints and drops any exception, so a failed insert does not propagate to the queue.
 */
package com.alnedex.se.report;

import android.content.Context;

class InsertDetailOperation extends ReportOperation
{

    private DetailEvent detailEvent;

    InsertDetailOperation(Context context, DetailEvent detailEvent)
    {
        super(context);
        this.detailEvent = detailEvent;
    }

    @Override
    public void execute()
    {
        try
        {
            EventCache.getInstance(context).insertDetail(detailEvent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String toString()
    {
        return "InsertDetailOperation{" +
                "detailEvent=" + detailEvent +
                '}';
    }
}
