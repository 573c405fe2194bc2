/*
 * Defines the SQLite schema for cached report events: four tables, list, item_show, item_click and
 * detail, each with an autoincrement _id and a status column. It also holds the column name and
 * status constants that EventCache uses in every query. All four tables are created together the
 * first time the database is opened. The version stays at 1, and onUpgrade does nothing.
 */
package com.alnedex.se.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnedex.se.tools.LogTools;

class ReportDbHelper extends SQLiteOpenHelper
{

    private static final String DB_NAME = "data_sdk";

    private static final int DB_VERSION = 1;

    static final String ID = "_id";

    static final String SCENARIO = "scenario";

    static final String CONTENT_ID = "content_id";

    static final String CPACK = "cpack";

    static final String EVENT_TIME = "event_time";

    static final String SERVER_TIME = "server_time";

    static final String ENTER_TIME = "enter_time";

    static final String EXIT_TIME = "exit_time";

    static final String PROPORTION = "proportion";

    static final String FROM_CONTENT_ID = "from_content_id";

    static final String FROM_CONTENT_TYPE = "from_content_type";

    static final String STATUS = "status";

    /**
     * Status of a complete row. Item shows and clicks are inserted with it, and list and detail
     * rows receive it once their exit time or finish is recorded.
     */
    static final int STATUS_DEFAULT = 0;

    /**
     * Status of a row still being filled. List and detail rows are inserted with it, and only the
     * newest such row per scenario, or per scenario and content, is updated.
     */
    static final int STATUS_TMP = 2;

    public ReportDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Time columns are declared TEXT, so the long values EventCache writes get text affinity
        // and are read back through Cursor.getLong.
        String listSql = "CREATE TABLE " + "list" + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SCENARIO + " INTEGER, " +
                ENTER_TIME + " TEXT, " +
                EXIT_TIME + " TEXT, " +
                STATUS + " INTEGER )";
        LogTools.showLogM("创建长列表上报数据库缓存");
        db.execSQL(listSql);


        String itemShowSql = "CREATE TABLE " + "item_show" + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SCENARIO + " INTEGER, " +
                CONTENT_ID + " TEXT, " +
                CPACK + " TEXT, " +
                EVENT_TIME + " TEXT, " +
                SERVER_TIME + " TEXT, " +
                FROM_CONTENT_ID + " TEXT, " +
                FROM_CONTENT_TYPE + " TEXT, " +
                STATUS + " INTEGER )";
        LogTools.showLogM("创建内容条目显示数据库上报缓存");
        db.execSQL(itemShowSql);


        String itemClickSql = "CREATE TABLE " + "item_click" + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SCENARIO+ " INTEGER, " +
                CONTENT_ID + " TEXT, " +
                CPACK + " TEXT, " +
                EVENT_TIME + " TEXT, " +
                FROM_CONTENT_ID + " TEXT, " +
                FROM_CONTENT_TYPE + " TEXT, " +
                STATUS + " INTEGER )";
        LogTools.showLogM("创建内容条目点击数据库上报缓存");
        db.execSQL(itemClickSql);


        // The only table with enter and exit times plus a proportion; its rows are counted twice
        // in EventCache.countUnsent.
        String detailSql = "CREATE TABLE " + "detail" + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SCENARIO + " INTEGER, " +
                CONTENT_ID + " TEXT, " +
                CPACK + " TEXT, " +
                ENTER_TIME + " TEXT, " +
                EXIT_TIME + " TEXT, " +
                PROPORTION + " INTEGER, " +
                FROM_CONTENT_ID + " TEXT, " +
                FROM_CONTENT_TYPE + " TEXT, " +
                STATUS + " INTEGER )";
        LogTools.showLogM("创建二级详情页显示数据库上报缓存");
        db.execSQL(detailSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

}
