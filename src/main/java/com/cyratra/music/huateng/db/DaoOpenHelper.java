/*
 * Extends the generated greenDAO open helper so that table creation and upgrade are handed to a
 * GreenDaoDBCreator supplied by the caller, on top of the generated schema.
 */
package com.cyratra.music.huateng.db;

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
        // The generated onCreate runs first and then the creator adds its own tables; both happen
        // only when the database file is first made.
        super.onCreate(db);
        if (db != null && dbCreator != null) {
            dbCreator.onDBCreate(db);
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (db != null && dbCreator != null) {
            dbCreator.onDBUpgrade(db);
        }
    }
}
