/*
 * Opens the SearchHistory SQLite database at version 1 and creates its one table when the database
 * is first created: an autoincrement Id, a HistoryName text and an int SearchType. With onUpgrade
 * empty, raising NB_Version would leave existing tables unchanged. SQLite does not enforce the
 * varchar(10) length, so longer names are stored whole.
 */
package com.cyratra.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库帮助类
 */
public class SearchHistoryDateBaseHelper extends SQLiteOpenHelper
{

    public static final String DB_NAME = "SearchHistory";

    public static final String Table_Name = "SearchHistoryTable";

    public final static int    NB_Version = 1;

    private static final String   SQL     =
            "create table SearchHistoryTable "
            + "(Id integer primary key autoincrement,HistoryName varchar(10),"
            + "SearchType integer)";

    public final String[] CoumnArray    = { "Id", "HistoryName,SearchType" };

    public SearchHistoryDateBaseHelper(Context context)
    {
        super(context, DB_NAME, null, NB_Version);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(SQL);
    }

    public String[] getCoumnArray()
    {
        return CoumnArray;
    }

}
