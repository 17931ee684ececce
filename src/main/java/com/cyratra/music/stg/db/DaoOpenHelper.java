/*
 * Extends the generated greenDAO open helper so that database creation and version upgrades are
 * handed to a GreenDaoDBCreator, letting the owner decide which tables to create. If the creator
 * is null or the database is null, only the base creation runs.
 */
package com.cyratra.music.stg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.iotrs485.db.GreenDaoDBCreator;
import com.cyratra.music.bean.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DaoOpenHelper extends DaoMaster.OpenHelper {

    private GreenDaoDBCreator dbCreator;

    public DaoOpenHelper(Context context, String name, GreenDaoDBCreator daoDBCreator) {
        super(context, name);
        dbCreator = daoDBCreator;
    }

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, GreenDaoDBCreator daoDBCreator) {
        super(context, name, factory);
        dbCreator = daoDBCreator;
    }

    @Override
    public void onCreate(Database db) {
        // The generated base creation runs first, then the creator adds its own tables.
        super.onCreate(db);
        if (db == null) {
            return;
        }
        if (dbCreator != null) {
            dbCreator.onDBCreate(db);
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }
        if (dbCreator != null) {
            dbCreator.onDBUpgrade(db);
        }
    }
}
