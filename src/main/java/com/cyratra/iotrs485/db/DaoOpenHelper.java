/*
 * Adapts the greenDAO open helper so that creating and upgrading the schema are passed on to a
 * GreenDaoDBCreator given by the caller. Table creation depends entirely on that creator, and with
 * a null creator both hooks do nothing.
 */
package com.cyratra.iotrs485.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.music.bean.DaoMaster;

import org.greenrobot.greendao.database.Database;

class DaoOpenHelper extends DaoMaster.OpenHelper {
    private GreenDaoDBCreator dbCreator;

    public DaoOpenHelper(Context context, String name, GreenDaoDBCreator daoDBCreator) {
        super(context, name);
        dbCreator = daoDBCreator;
    }


    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, GreenDaoDBCreator dbCreator) {
        super(context, name, factory);
        this.dbCreator = dbCreator;
    }

    @Override
    public void onCreate(Database db) {
        if (dbCreator != null) {
            dbCreator.onDBCreate(db);
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both version numbers are dropped here, so the creator's upgrade handler gets only the
        // database and must work out any migration on its own.
        if (null != db && dbCreator != null) {
            dbCreator.onDBUpgrade(db);
        }
    }
}
