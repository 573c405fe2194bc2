/*
 * Turns cached rows with status 1 into the JSON array that is reported, reading the list,
 * item_show, item_click and detail tables through EventCache in that order. Each row becomes one
 * object tagged with an event_id from 1 to 4, and each detail row adds a second object with
 * event_id 5 for completion. Scenarios are written in hex. Millisecond times are cut to whole
 * seconds, except server_time on item shows, which is passed as stored.
 */
package com.alnedex.se.report;

import android.content.Context;
import android.text.TextUtils;

import com.alnedex.se.tools.StringTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class EventAssembler
{
    static JSONArray buildEventArray(Context context) throws JSONException
    {
        JSONArray events = new JSONArray();

        // An exception in one step skips the later steps, and the array built so far is still
        // returned.
        try
        {
            addListEvents(events, context);
            addItemShowEvents(events, context);
            addItemClickEvents(events, context);
            addDetailEvents(events, context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return events;
    }

    private static void addListEvents(JSONArray targetArray, Context context) throws JSONException
    {
        try
        {
            EventCache eventCache = EventCache.getInstance(context);
            List<ListEvent> listEvents = eventCache.getListEvents(1);
            for (ListEvent event : listEvents)
            {
                JSONObject unitObj = new JSONObject();
                unitObj.put("event_id", 1);
                unitObj.put("scenario", StringTools.integerToHex(event.value));
                // For list rows, serverTime holds the stored exit time and eventTime the enter
                // time. The integer division runs before the float conversion: 4500 ms gives 4,
                // and anything under 1000 ms gives 0, which the next line reports as 1.0.
                float dwellTime = (event.serverTime - event.eventTime) / 1000L;
                unitObj.put("dwelltime", (dwellTime < 1 ? 1.0 : dwellTime));
                targetArray.put(unitObj);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void addItemShowEvents(JSONArray targetArray, Context context) throws JSONException
    {
        List<ItemShowEvent> showEvents = EventCache.getInstance(context).getItemShowEvents(1);
        for (ItemShowEvent event : showEvents)
        {
            JSONObject unitObj = new JSONObject();
            // A null cpack is sent as an empty string so the key is always present.
            String pack = event.cpack == null ? "" : event.cpack;
            unitObj.put("event_id", 2);
            unitObj.put("scenario", StringTools.integerToHex(event.value));
            unitObj.put("content_id", event.contentId);
            unitObj.put("cpack", pack);
            // Event time goes out in seconds (1700000 ms becomes 1700) while server_time below is
            // sent unchanged.
            unitObj.put("event_time", event.eventTime / 1000);
            unitObj.put("server_time", event.serverTime);
            // refer is added only when a source content type is known; the source id is copied as
            // stored.
            if(!TextUtils.isEmpty(event.fromContentType))
            {
                JSONObject refer = new JSONObject();
                refer.put("content_id", event.fromContentId);
                refer.put("content_type", event.fromContentType);
                unitObj.put("refer", refer);
            }
            targetArray.put(unitObj);
        }
    }

    private static void addItemClickEvents(JSONArray targetArray, Context context) throws JSONException
    {
        List<ItemClickEvent> events = EventCache.getInstance(context).getItemClickEvents(1);
        for (ItemClickEvent event : events)
        {
            JSONObject unitObj = new JSONObject();
            String pack = event.cpack == null ? "" : event.cpack;
            unitObj.put("event_id", 3);
            unitObj.put("scenario", StringTools.integerToHex(event.value));
            unitObj.put("content_id", event.contentId);
            unitObj.put("cpack", pack);
            unitObj.put("event_time", event.eventTime / 1000);
            if(!TextUtils.isEmpty(event.fromContentType))
            {
                JSONObject refer = new JSONObject();
                refer.put("content_id", event.fromContentId);
                refer.put("content_type", event.fromContentType);
                unitObj.put("refer", refer);
            }
            targetArray.put(unitObj);
        }
    }

    private static void addDetailEvents(JSONArray targetArray, Context context) throws JSONException
    {
        List<DetailEvent> events = EventCache.getInstance(context).getDetailEvents(1);
        for (DetailEvent event : events)
        {
            JSONObject unitPile = new JSONObject();
            JSONObject unitComplete = new JSONObject();

            String pack = event.cpack == null ? "" : event.cpack;
            unitPile.put("event_id", 4);
            unitPile.put("scenario", StringTools.integerToHex(event.value));
            unitPile.put("content_id", event.contentId);
            unitPile.put("cpack", pack);
            // Stay in whole seconds: enter 10000 and exit 25500 give 15.
            unitPile.put("stay_time", (event.exitTime - event.enterTime) / 1000);

            // Completion fields are filled only when some proportion was recorded; otherwise
            // unitComplete has no keys.
            if (event.proportion > 0)
            {
                unitComplete.put("event_id", 5);
                unitComplete.put("scenario", StringTools.integerToHex(event.value));
                unitComplete.put("content_id", event.contentId);
                unitComplete.put("cpack", pack);
                unitComplete.put("proportion", event.proportion);
            }

            if(!TextUtils.isEmpty(event.fromContentType))
            {
                JSONObject refer = new JSONObject();
                refer.put("content_id", event.fromContentId);
                refer.put("content_type", event.fromContentType);
                unitPile.put("refer", refer);
                // The same refer object is placed in both entries.
                unitComplete.put("refer", refer);
            }

            // Two entries are appended for each detail row, which matches countUnsent counting
            // every detail row twice.
            targetArray.put(unitPile);
            targetArray.put(unitComplete);
        }
    }

}
