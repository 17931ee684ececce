/*
 * Lazily builds one greenDAO stack over the "HuaTeng.db" SQLite file. getDaoSession creates the
 * DaoMaster through a DaoOpenHelper on first use, and that helper calls back into this class to
 * create tables. The helper, master and session are static, so every instance shares them, and
 * getInstance hands out a single instance that holds the application context. closeDataBase closes
 * the helper and drops the cached session.
 */
package com.cyratra.music.huateng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.iotrs485.db.GreenDaoDBCreator;
import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.DeviceDao;
import com.cyratra.music.huateng.bean.HuatengAlarmDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 该类作为DAO的帮助类，其中包括DAO的创建、获取session等.
 */
public class DaoManager implements GreenDaoDBCreator {
    private static final String TAG = DaoManager.class.getName();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DaoManager mDaoManager;
    private Context mContext;
    private static DaoMaster.OpenHelper openHelper;
    private static DaoMaster mDaoMaster;
    private  static DaoSession mDaoSession;
    private static final String DB_NAME = "HuaTeng.db";
    private static SQLiteDatabase db;

    public DaoManager(Context context) {
        mContext = context;
    }

    /**
     * 使用单例模式获得操作数据库的对象
     */
    public static DaoManager getInstance(Context context) {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    // The application context is kept rather than the caller's, so the static
                    // singleton does not hold on to an activity.
                    mDaoManager = new DaoManager(context.getApplicationContext());
                }
            }
        }
        return mDaoManager;
    }

    /**
     * 判断是否有存在数据库，如果没有则创建数据库
     */
    public  DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            // Passing this class as the creator makes onDBCreate run when the file is first made;
            // getWritableDb opens or creates the file during this call.
            openHelper = new DaoOpenHelper(mContext, DB_NAME, this);
            mDaoMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return mDaoMaster;
    }

    /**
     * 获取Session对象
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            // All callers share this one session, so they all see the same cached entities.
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * 打开或关闭SQL日志输出
     */
    public  void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    /**
     * 关闭greenDAO的session
     * */
    public  void closeDaoSession() {
        if (mDaoSession != null) {
            // clear() empties the session's entity cache before the reference is dropped; the next
            // getDaoSession builds a new session from the existing DaoMaster.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public  void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    public void closeDataBase(){
        closeHelper();
        closeDaoSession();
        mDaoMaster = null;
    }

    @Override
    public void onDBCreate(Database db) {
        // The true flag makes greenDAO create each table only if it does not already exist.
        DeviceDao.createTable(db, true);
        HuatengAlarmDao.createTable(db, true);
    }

    /**
     * Upgrades do nothing here, so a schema version change leaves existing tables as they are.
     */
    @Override
    public void onDBUpgrade(Database db) {

    }
}
