/*
 * Owns the music database (favourites, alarms, music scenes): opens it lazily through
 * GreenDaoOpenHelper with this manager as its creator callback and hands out one shared
 * DaoSession. onDBCreate and onDBUpgrade create the tables of music.bean.DaoMaster that are missing.
 */
package com.cyratra.music.module.greendao;

import android.content.Context;

import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager implements GreenDaoDBCreator {

    /**
     * 数据库名
     */
    private static final String DB_NAME = "yz_music.db";

    private Context context;
    private static volatile DaoManager mDaoManager;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    private static DaoMaster.OpenHelper mHelper;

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
            mHelper = new GreenDaoOpenHelper(context, DB_NAME, null, this);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        if (null == mDaoSession) {
            mDaoSession = getDaoMaster().newSession();
        }
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    public void closeDataBase() {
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

    @Override
    public void onDBCreate(Database db) {
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onDBUpgrade(Database db) {
        // 只补建缺少的表, 已有数据保留
        DaoMaster.createAllTables(db, true);
    }
}
