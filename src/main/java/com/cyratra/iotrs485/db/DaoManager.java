/*
 * Opens the RS485 device database (yz_rs485_device.db, the DEVICE table of the shared greenDAO
 * schema) once per process and hands out its session. It is the GreenDaoDBCreator of its open
 * helper: it creates the table, and on an upgrade drops and creates it again.
 */
package com.cyratra.iotrs485.db;

import android.content.Context;

import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.DeviceDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager implements GreenDaoDBCreator {
    private static final String DB_NAME = "yz_rs485_device.db";
    private static volatile DaoManager mDaoManager;
    private final Context context;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager(Context context) {
        this.context = context;
    }

    public static DaoManager getInstance(Context context) {
        if (null == mDaoManager) {
            synchronized (DaoManager.class) {
                if (null == mDaoManager) {
                    mDaoManager = new DaoManager(context.getApplicationContext());
                }
            }
        }
        return mDaoManager;
    }

    public synchronized DaoSession getDaoSession() {
        if (null == mDaoSession) {
            DaoOpenHelper helper = new DaoOpenHelper(context, DB_NAME, this);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    @Override
    public void onDBCreate(Database db) {
        DeviceDao.createTable(db, true);
    }

    @Override
    public void onDBUpgrade(Database db) {
        DeviceDao.dropTable(db, true);
        DeviceDao.createTable(db, true);
    }
}
