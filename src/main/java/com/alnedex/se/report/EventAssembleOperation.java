/*
 * Queued work that builds the pending event array through EventAssembler and hands it to the
 * callback, or calls onError if a JSONException escapes assembly.
 */
package com.alnedex.se.report;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

class EventAssembleOperation extends ReportOperation {

    private Context context2;
    private ReportOperation.OperationCallback<JSONArray> callback;

    EventAssembleOperation(Context context, ReportOperation.OperationCallback<JSONArray> callback)
    {
        super(context);
        this.callback = callback;
        this.context2 = context;
    }

    @Override
    void execute()
    {
        try
        {
            JSONArray eventsArray = EventAssembler.buildEventArray(context2);
            // The callback runs synchronously on the thread that executes this operation.
            callback.onResult(eventsArray);
        }
        catch (JSONException e)
        {
            callback.onError();
        }
    }

    @Override
    public String toString() {
        return "EventAssembleOperation{}";
    }
}
