/*
 * Stores tracking events in the four SQLite tables of ReportDbHelper and serves them back by
 * status. Rows that still need data are inserted with STATUS_TMP: list visits without an exit time
 * and detail visits not yet finished. updateListExitTime or updateDetailEvent later complete them
 * and set STATUS_DEFAULT, while item shows and clicks go straight in with STATUS_DEFAULT. The
 * update*Status methods move a whole table from one status to another, get*Events read rows of one
 * status, and delete* remove them. Every database method is synchronized on the single instance
 * and opens and closes its own handle.
 */
package com.alnedex.se.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alnedex.se.tools.LogTools;

import java.util.ArrayList;
import java.util.List;

class EventCache
{
    /**
     * Single shared instance, so all callers use one helper and one lock.
     */
    private static EventCache instance;

    private ReportDbHelper helper;

    private EventCache(Context context)
    {
        // The helper is created once; each method below gets a handle from it and closes that
        // handle before returning.
        helper = new ReportDbHelper(context);
    }

    // 异常时返回-1
    private synchronized int deleteByStatus(String table, int status)
    {
        // Any failure, including opening the database, is caught and reported as -1. A result of 0
        // just means no row had that status.
        int result;
        try
        {
            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

            String whereClause = "status = ? ";
            String[] whereArgs = new String[]{String.valueOf(status)};
            result = sqLiteDatabase.delete(table, whereClause, whereArgs);

            sqLiteDatabase.close();

        }
        catch (Exception e)
        {
            result = -1;
            e.printStackTrace();
        }

        return result;
    }

    private synchronized int updateStatus(String table, int src, int dest)
    {
        // Moves every row of the table from status src to dest and returns how many changed.
        // Unlike deleteByStatus, exceptions reach the caller.
        ContentValues values = new ContentValues();
        values.put(ReportDbHelper.STATUS, dest);
        String whereClause = "status = ? ";
        String whereArgs[] = new String[]{String.valueOf(src)};
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        int result = sqLiteDatabase.update(table, values, whereClause, whereArgs);
        sqLiteDatabase.close();
        return result;
    }

    /**
     * Lazily built; the Context from the first call is the one the helper keeps.
     */
    static synchronized EventCache getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new EventCache(context);
        }
        return instance;
    }

    /**
     * The wrappers below bind a table name to the shared delete and update helpers, so each table
     * follows the same status rules.
     */
    int deleteList(int status)
    {
        return deleteByStatus("list", status);
    }

    int updateListStatus(int src, int dest)
    {
        return updateStatus("list", src, dest);
    }

    /**
     * Detail rows start as STATUS_TMP so that updateDetailEvent can find and complete them. The
     * result is the new row id from SQLiteDatabase.insert, or -1 if the insert failed.
     */
    synchronized long insertDetail(DetailEvent event)
    {
        ContentValues values = new ContentValues();
        values.put(ReportDbHelper.SCENARIO, event.value);
        values.put(ReportDbHelper.CONTENT_ID, event.contentId);
        values.put(ReportDbHelper.CPACK, event.cpack);
        values.put(ReportDbHelper.ENTER_TIME, event.enterTime);
        values.put(ReportDbHelper.EXIT_TIME, event.exitTime);
        values.put(ReportDbHelper.PROPORTION, event.proportion);
        values.put(ReportDbHelper.FROM_CONTENT_ID, event.fromContentId);
        values.put(ReportDbHelper.FROM_CONTENT_TYPE, event.fromContentType);
        values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_TMP);

        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        long result = sqLiteDatabase.insert("detail", null, values);
        sqLiteDatabase.close();
        return result;
    }

    /**
     * Clicks need no later completion, so they are stored directly as STATUS_DEFAULT and returned
     * as the new row id.
     */
    synchronized long insertItemClick(ItemClickEvent event)
    {
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ReportDbHelper.SCENARIO,event.value);
        values.put(ReportDbHelper.CONTENT_ID, event.contentId);
        values.put(ReportDbHelper.CPACK, event.cpack);
        values.put(ReportDbHelper.EVENT_TIME, event.eventTime);
        values.put(ReportDbHelper.FROM_CONTENT_ID, event.fromContentId);
        values.put(ReportDbHelper.FROM_CONTENT_TYPE, event.fromContentType);
        values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_DEFAULT);

        long result = sqLiteDatabase.insert("item_click", null, values);

        sqLiteDatabase.close();

        LogTools.showLogM("加入条目点击上报缓存" + ": scenario = " + event.value +
                ", contentId = " + event.contentId);

        return result;

    }

    /**
     * Same as insertItemShows for a single show, returning the new row id.
     */
    synchronized long insertItemShow(ItemShowEvent event)
    {
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ReportDbHelper.SCENARIO,event.value);
        values.put(ReportDbHelper.CONTENT_ID,event.contentId);
        values.put(ReportDbHelper.CPACK,event.cpack);
        values.put(ReportDbHelper.EVENT_TIME, event.eventTime);
        values.put(ReportDbHelper.SERVER_TIME, event.serverTime);
        values.put(ReportDbHelper.FROM_CONTENT_ID, event.fromContentId);
        values.put(ReportDbHelper.FROM_CONTENT_TYPE, event.fromContentType);
        values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_DEFAULT);

        long result = sqLiteDatabase.insert("item_show", null, values);

        sqLiteDatabase.close();

        LogTools.showLogM("加入条目展示上报缓存" + ": scenario = " + event.value +
                ", contentId = " + event.contentId);

        return result;
    }

    /**
     * The ListEvent's eventTime is stored as enter_time and its serverTime as exit_time.
     * getListEvents reads them back into the same fields.
     */
    synchronized long insertList(ListEvent event)
    {
        ContentValues values = new ContentValues();
        values.put(ReportDbHelper.SCENARIO, event.value);
        values.put(ReportDbHelper.ENTER_TIME, event.eventTime);
        values.put(ReportDbHelper.EXIT_TIME, event.serverTime);
        //表示尚未补充 exit time
        values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_TMP);
        SQLiteDatabase db = helper.getWritableDatabase();
        long result = db.insert("list", null, values);
        db.close();
        return result;
    }

    /**
     * Inserts every show through one open handle. Individual insert results are ignored and 0 is
     * returned in every case; an empty list just opens and closes the database.
     */
    synchronized long insertItemShows(List<ItemShowEvent> events)
    {
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        for (ItemShowEvent event : events)
        {
            ContentValues values = new ContentValues();
            values.put(ReportDbHelper.SCENARIO, event.value);
            values.put(ReportDbHelper.CONTENT_ID, event.contentId);
            values.put(ReportDbHelper.CPACK, event.cpack);
            values.put(ReportDbHelper.EVENT_TIME, event.eventTime);
            values.put(ReportDbHelper.SERVER_TIME, event.serverTime);
            values.put(ReportDbHelper.FROM_CONTENT_ID, event.fromContentId);
            values.put(ReportDbHelper.FROM_CONTENT_TYPE, event.fromContentType);
            values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_DEFAULT);
            sqLiteDatabase.insert("item_show", null, values);
        }
        sqLiteDatabase.close();
        return 0;
    }

    /**
     * Completes the newest open visit for a scenario. Among STATUS_TMP rows with that scenario,
     * sorted by enter_time descending, the first row gets the exit time and STATUS_DEFAULT. Older
     * open rows for the same scenario stay STATUS_TMP, and with no open row nothing changes.
     */
    synchronized void updateListExitTime(int value, long exitTime)
    {
        // enter_time 列的降序排列
        String selection = "scenario = ? AND status = ?";
        String[] selectionArgs = new String[]{String.valueOf(value), String.valueOf(ReportDbHelper.STATUS_TMP)};

        String orderBy = String.format("%s DESC", ReportDbHelper.ENTER_TIME);
        SQLiteDatabase db = helper.getWritableDatabase();
        // All columns are fetched, but only _id is used to target the update.
        Cursor cursor = db.query("list", null, selection, selectionArgs, null, null, orderBy);
        if (cursor.getCount() > 0)
        {
            int idIndex = cursor.getColumnIndex(ReportDbHelper.ID);
            cursor.moveToFirst();
            //选最新的enter_time create
            int id = cursor.getInt(idIndex);

            ContentValues values = new ContentValues();
            values.put(ReportDbHelper.EXIT_TIME, exitTime);
            values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_DEFAULT);
            String whereClause = "_id = ? ";
            String whereArgs[] = new String[]{String.valueOf(id)};
            db.update("list", values, whereClause, whereArgs);
            LogTools.showLogM("加入列表时长上报缓存 scenario = " + value);
        }

        cursor.close();
        db.close();
    }

    /**
     * Updates the newest open detail row for this scenario and content id, chosen the same way as
     * in updateListExitTime. Exit time is always replaced. The row stays STATUS_TMP unless
     * finishEvent is set, so repeated calls during one visit keep refining the same row.
     */
    synchronized void updateDetailEvent(int scenario, String contentId, String cpack, String fromContentId, String fromContentType, int proportion, long exitTime, boolean finishEvent)
    {
        // enter_time 列的降序排列
        String selection = "scenario = ? AND content_id = ? AND status = ?";
        String[] selectionArgs = new String[]{String.valueOf(scenario), String.valueOf(contentId), String.valueOf(ReportDbHelper.STATUS_TMP)};

        String orderBy = String.format("%s DESC", ReportDbHelper.ENTER_TIME);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("detail", null, selection, selectionArgs, null, null, orderBy);
        if (cursor.getCount() > 0)
        {
            int idIndex = cursor.getColumnIndex(ReportDbHelper.ID);
            int proportionIndex = cursor.getColumnIndex(ReportDbHelper.PROPORTION);

            cursor.moveToFirst();
            //选最新的enter_time create
            int id = cursor.getInt(idIndex);
            // Read so that the incoming proportion can be compared with it below.
            int formerProportion = cursor.getInt(proportionIndex);

            ContentValues values = new ContentValues();
            // Empty values are skipped, so a later call without cpack or source info keeps what an
            // earlier call stored.
            if (!TextUtils.isEmpty(cpack))
            {
                values.put(ReportDbHelper.CPACK, cpack);
            }
            if(!TextUtils.isEmpty(fromContentId))
            {
                values.put(ReportDbHelper.FROM_CONTENT_ID, fromContentId);
            }
            if(!TextUtils.isEmpty(fromContentType))
            {
                values.put(ReportDbHelper.FROM_CONTENT_TYPE, fromContentType);
            }

            // Proportion only grows: with 40 stored, a new 30 keeps 40 and a new 70 replaces it.
            if (proportion > formerProportion)
            {
                values.put(ReportDbHelper.PROPORTION, proportion);
            }
            values.put(ReportDbHelper.EXIT_TIME, exitTime);
            // Only a finishing call closes the row; until then it can still be found as
            // STATUS_TMP.
            if(finishEvent)
            {
                values.put(ReportDbHelper.STATUS, ReportDbHelper.STATUS_DEFAULT);
            }
            String whereClause = "_id = ? ";
            String whereArgs[] = new String[]{String.valueOf(id)};
            db.update("detail", values, whereClause, whereArgs);

            if(finishEvent)
            {
                LogTools.showLogM("加入详情停留时长、完成度上报缓存 scenario = " + scenario + ", contentId = " + contentId);
            }
        }

        cursor.close();
        db.close();

    }

    // 异常时返回-1
    int deleteItemShow(int status)
    {
        return deleteByStatus("item_show", status);
    }

    int updateItemShowStatus(int src, int dest)
    {
        return updateStatus("item_show", src, dest);
    }

    int deleteItemClick(int status)
    {
        return deleteByStatus("item_click", status);
    }

    int updateItemClickStatus(int src, int dest)
    {
        return updateStatus("item_click", src, dest);
    }

    int deleteDetail(int status)
    {
        return deleteByStatus("detail", status);
    }

    int updateDetailStatus(int src, int dest)
    {
        return updateStatus("detail", src, dest);
    }

    /**
     * Counts rows with the given status across all four tables. Each detail row counts twice
     * because EventAssembler emits two objects for it. For example, 1 list, 2 item_show, 0
     * item_click and 3 detail rows give 1 + 2 + 0 + 6 = 9.
     */
    synchronized int countUnsent(int status)
    {
        String selection = "status = ? ";
        String[] selectionArgs = new String[]{String.valueOf(status)};
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        String[] tables = new String[] {
                "list",
                "item_show",
                "item_click",
                "detail"
        };

        int res = 0;
        for (String table:tables)
        {
            // Each query loads the matching rows only to count them.
            Cursor cursor = sqLiteDatabase.query(table, null, selection, selectionArgs, null, null, null);

            if("detail".equals(table))
            {
                int count = cursor.getCount();
                res += 2 * count;
            }
            else
            {
                res += cursor.getCount();
            }
            cursor.close();
        }
        sqLiteDatabase.close();
        return res;
    }

    /**
     * Reads every list row with the given status into a ListEvent. With no matching row the loop
     * body never runs and an empty list is returned.
     */
    synchronized List<ListEvent> getListEvents(int status)
    {
        List<ListEvent> result = new ArrayList<>();

        String selection = "status = ? ";
        String[] selectionArgs = new String[]{String.valueOf(status)};
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("list", null, selection, selectionArgs, null, null, null);
        int scenarioIndex = cursor.getColumnIndex(ReportDbHelper.SCENARIO);
        int enterTimeIndex = cursor.getColumnIndex(ReportDbHelper.ENTER_TIME);
        int exitTimeIndex = cursor.getColumnIndex(ReportDbHelper.EXIT_TIME);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {
            int scenario = cursor.getInt(scenarioIndex);
            long enterTime = cursor.getLong(enterTimeIndex);
            long exitTime = cursor.getLong(exitTimeIndex);
            result.add(new ListEvent(scenario, enterTime, exitTime));
        }
        cursor.close();
        sqLiteDatabase.close();

        return result;
    }

    /**
     * Same pattern for item_show. Columns stored as NULL come back as null strings, which
     * EventAssembler handles for cpack.
     */
    synchronized List<ItemShowEvent> getItemShowEvents(int status)
    {
        List<ItemShowEvent> result = new ArrayList<>();

        String selection = "status = ? ";
        String[] selectionArgs = new String[]{String.valueOf(status)};
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("item_show", null, selection, selectionArgs, null, null, null);

        int scenarioIndex = cursor.getColumnIndex(ReportDbHelper.SCENARIO);
        int contentIndex = cursor.getColumnIndex(ReportDbHelper.CONTENT_ID);
        int cpackIndex = cursor.getColumnIndex(ReportDbHelper.CPACK);
        int eventTimeIndex = cursor.getColumnIndex(ReportDbHelper.EVENT_TIME);
        int serverTimeIndex = cursor.getColumnIndex(ReportDbHelper.SERVER_TIME);
        int fromIdIndex = cursor.getColumnIndex(ReportDbHelper.FROM_CONTENT_ID);
        int fromTypeIndex = cursor.getColumnIndex(ReportDbHelper.FROM_CONTENT_TYPE);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {
            int scenario = cursor.getInt(scenarioIndex);
            String contentId = cursor.getString(contentIndex);
            String cpack = cursor.getString(cpackIndex);
            long eventTime = cursor.getLong(eventTimeIndex);
            long serverTime = cursor.getLong(serverTimeIndex);
            String fromContentId = cursor.getString(fromIdIndex);
            String fromContentType = cursor.getString(fromTypeIndex);
            result.add(new ItemShowEvent(scenario, contentId, cpack, eventTime, serverTime, fromContentId, fromContentType));
        }
        cursor.close();
        sqLiteDatabase.close();

        return result;
    }

    /**
     * Same pattern for item_click, which has no server_time column.
     */
    synchronized List<ItemClickEvent> getItemClickEvents(int status)
    {
        List<ItemClickEvent> result = new ArrayList<>();
        String selection = "status = ? ";
        String[] selectionArgs = new String[]{String.valueOf(status)};
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("item_click", null, selection, selectionArgs, null, null, null);
        int scenarioIndex = cursor.getColumnIndex(ReportDbHelper.SCENARIO);
        int contentIndex = cursor.getColumnIndex(ReportDbHelper.CONTENT_ID);
        int cpackIndex = cursor.getColumnIndex(ReportDbHelper.CPACK);
        int eventTimeIndex = cursor.getColumnIndex(ReportDbHelper.EVENT_TIME);
        int fromIdIndex = cursor.getColumnIndex(ReportDbHelper.FROM_CONTENT_ID);
        int fromTypeIndex = cursor.getColumnIndex(ReportDbHelper.FROM_CONTENT_TYPE);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {
            int scenario = cursor.getInt(scenarioIndex);
            String contentId = cursor.getString(contentIndex);
            String cpack = cursor.getString(cpackIndex);
            long eventTime = cursor.getLong(eventTimeIndex);
            String fromContentId = cursor.getString(fromIdIndex);
            String fromContentType = cursor.getString(fromTypeIndex);
            result.add(new ItemClickEvent(scenario, contentId, cpack, eventTime, fromContentId, fromContentType));
        }
        cursor.close();
        sqLiteDatabase.close();
        return result;
    }

    /**
     * Returns one DetailEvent per row of the given status, with the current highest proportion and
     * latest exit time.
     */
    synchronized List<DetailEvent> getDetailEvents(int status)
    {
        List<DetailEvent> result = new ArrayList<>();
        String selection = "status = ? ";
        String[] selectionArgs = new String[]{String.valueOf(status)};
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("detail", null, selection, selectionArgs, null, null, null);
        int scenarioIndex = cursor.getColumnIndex(ReportDbHelper.SCENARIO);
        int contentIndex = cursor.getColumnIndex(ReportDbHelper.CONTENT_ID);
        int cpackIndex = cursor.getColumnIndex(ReportDbHelper.CPACK);
        int enterTimeIndex = cursor.getColumnIndex(ReportDbHelper.ENTER_TIME);
        int exitTimeIndex = cursor.getColumnIndex(ReportDbHelper.EXIT_TIME);
        int proportionIndex = cursor.getColumnIndex(ReportDbHelper.PROPORTION);
        int fromIdIndex = cursor.getColumnIndex(ReportDbHelper.FROM_CONTENT_ID);
        int fromTypeIndex = cursor.getColumnIndex(ReportDbHelper.FROM_CONTENT_TYPE);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {
            int scenario = cursor.getInt(scenarioIndex);
            String contentId = cursor.getString(contentIndex);
            String cpack = cursor.getString(cpackIndex);
            long enterTime = cursor.getLong(enterTimeIndex);
            long exitTime = cursor.getLong(exitTimeIndex);
            int proportion = cursor.getInt(proportionIndex);
            String fromContentId = cursor.getString(fromIdIndex);
            String fromContentType = cursor.getString(fromTypeIndex);

            result.add(new DetailEvent(scenario, contentId, cpack, enterTime, exitTime, proportion, fromContentId, fromContentType));
        }
        cursor.close();
        sqLiteDatabase.close();
        return result;
    }

}
