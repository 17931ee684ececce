/*
 * Hands greenDAO's database creation and upgrade callbacks to a GreenDaoDBCreator supplied at
 * construction, so that creator owns all schema work. Both callbacks do nothing when the creator
 * is null.
 */
package com.cyratra.music.module.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyratra.music.bean.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class GreenDaoOpenHelper extends DaoMaster.OpenHelper {

    private final static String TAG = GreenDaoOpenHelper.class.getName();

    private GreenDaoDBCreator dbCreator;

    public GreenDaoOpenHelper(Context context, String name , GreenDaoDBCreator dbCreator){
        super(context,name);
        this.dbCreator = dbCreator;
    }

    public GreenDaoOpenHelper(Context context, String name , SQLiteDatabase.CursorFactory factory ,GreenDaoDBCreator dbCreator){
        super(context,name,factory);
        this.dbCreator = dbCreator;
    }

    public void onCreate(Database db){
        if(dbCreator != null ){
            dbCreator.onDBCreate(db);
        }
    }

    /**
     * The old and new version numbers aren't passed on, so onDBUpgrade has no way to tell which
     * upgrade is happening.
     */
    public void onUpgrade(Database db , int oldVersion ,int newVersion){
        Log.d(TAG,"MySQLiteOpenHelper 数据库升级");
        if(db != null && dbCreator != null){
            dbCreator.onDBUpgrade(db);
        }
    }
}
