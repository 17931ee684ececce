/*
 * Owns the app's single greenDAO database, opening it lazily and handing out one shared DaoSession
 * to the repos. getDaoSession builds the DaoMaster on first use, which opens a GreenDaoOpenHelper
 * with this manager as its creator callback. onDBCreate and onDBUpgrade supply the table creation
 * and migration steps. closeDataBase releases the helper and drops the session.
 */
package com.cyratra.smartui.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.music.bean.AccessTokenDao;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.ApplianceTypeDao;
import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.HotelPadDao;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZoneDao;
import com.cyratra.music.bean.SmartSceneAlarmDao;
import com.cyratra.music.bean.SmartSceneDao;
import com.cyratra.music.module.greendao.GreenDaoDBCreator;
import com.cyratra.music.module.greendao.GreenDaoOpenHelper;
import com.cyratra.utils.DBMigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager implements GreenDaoDBCreator {
    private static final String TAG = DaoManager.class.getSimpleName();

    /**
     * 数据库名
     */
    private static final String DB_NAME = "yz_smart_home.db";

    /**
     * Holds the application context, which getInstance passes in, so the static singleton keeps no
     * shorter-lived context.
     */
    private Context context;
    private static volatile DaoManager mDaoManager;
    /**
     * Master, session, helper and db are static, so every DaoManager instance shares them,
     * including instances built directly through the public constructor.
     */
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    private static DaoMaster.OpenHelper mHelper;
    private static SQLiteDatabase db;

    public DaoManager(Context context) {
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

    public DaoMaster getDaoMaster() {
        if (null == mDaoMaster) {
            // Passes this manager as the GreenDaoDBCreator, which links the helper to onDBCreate
            // and onDBUpgrade below.
            mHelper = new GreenDaoOpenHelper(context, DB_NAME, null, this);
            // Opening the writable database here is the point where table creation or an upgrade
            // can run.
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        if (null == mDaoSession) {
            if (null == mDaoMaster) {
                mDaoMaster = getDaoMaster();
            }
            // Every caller after the first gets this same session, so all the repos share its
            // entity cache.
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        // These static greenDAO switches turn SQL and bound-value logging on or off for every
        // query builder in the process.
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    public void closeDataBase() {
        closeHelper();
        closeDaoSession();
    }

    public void closeDaoSession() {
        if (null != mDaoSession) {
            // Clearing drops the session's cached entities; the next getDaoSession call builds a
            // fresh session from the master, reopening it if the helper was closed.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
            mDaoMaster = null;
        }
    }


    @Override
    public void onDBCreate(Database db) {
            // The true flag adds IF NOT EXISTS, so running creation again on an existing schema
            // leaves those tables as they are.
            SmartSceneAlarmDao.createTable(db, true);
            ApplianceDao.createTable(db, true);
            AccessTokenDao.createTable(db, true);
            SmartSceneDao.createTable(db, true);
            com.cyratra.music.bean.SmartSceneDeviceDao.createTable(db, true);
            IotFloorDao.createTable(db, true);
            IotZoneDao.createTable(db, true);
            HotelPadDao.createTable(db, true);
            ApplianceTypeDao.createTable(db, true);
            com.cyratra.music.bean.CustomSceneDao.createTable(db, true);
            com.cyratra.music.bean.CustomFreshAirDao.createTable(db, true);
            com.cyratra.music.bean.CustomHeatingDao.createTable(db, true);
            com.cyratra.music.bean.CustomAirConditionDao.createTable(db, true);
            com.cyratra.music.bean.OtherDeviceDao.createTable(db, true);
    }

    @Override
    public void onDBUpgrade(Database db) {
        // Each listed dao class is handed to the migration helper together with this creator.
        DBMigrationHelper.getInstance().migrate(db, this,
                SmartSceneAlarmDao.class,
                SmartSceneDao.class,
                ApplianceDao.class,
                AccessTokenDao.class,
                IotFloorDao.class,
                IotZoneDao.class,
                ApplianceTypeDao.class
        );
    }
}
