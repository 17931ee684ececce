/*
 * Owns the alarm and music-scene database of the alarm module (music.bean.DaoMaster: alarms,
 * scenes and scene music): opens it lazily and hands out one shared DaoSession. A newer schema
 * creates the tables that are missing and keeps the rows already stored.
 */
package com.cyratra.music.util.greendao;

import android.content.Context;

import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    /**
     * 数据库名
     */
    private static final String DB_NAME = "yz_alarm_scene.db";

    private static volatile DaoManager mDaoManager;
    private Context context;
    private DaoMaster.OpenHelper mHelper;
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
            if (null == mDaoMaster) {
                mHelper = new DaoMaster.OpenHelper(context, DB_NAME) {
                    @Override
                    public void onUpgrade(Database db, int oldVersion, int newVersion) {
                        DaoMaster.createAllTables(db, true);
                    }
                };
                mDaoMaster = new DaoMaster(mHelper.getWritableDb());
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    public synchronized void closeDataBase() {
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
        }
        if (null != mDaoSession) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }
}
