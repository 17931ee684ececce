/*
 * Owns the one greenDAO connection to the app's SQLite database. Callers get the shared instance
 * with getInstance, then getDaoSession, which creates the DaoMaster on first use by opening a
 * writable database through DaoOpenHelper. DaoOpenHelper calls back into onDBCreate when the file
 * is new. DaoMaster, DaoSession and the helper are static fields, so every instance shares them.
 * The close methods null them so that later getters can rebuild what they cleared.
 */
package com.cyratra.music.stg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.iotrs485.db.GreenDaoDBCreator;
import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.DeviceDao;
import com.cyratra.music.huateng.bean.HuatengAlarmDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager implements GreenDaoDBCreator {

    private static final String TAG = DaoManager.class.getName();
    //数据库名
    private static final String DB_NAME = "HuaTeng.db";
    /**
     * volatile, so the double-checked creation in getInstance never hands out a reference to an
     * instance that is not fully built.
     */
    private static volatile DaoManager mDaoManager;

    private Context mContext;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    private static DaoMaster.OpenHelper openHelper;
    private static SQLiteDatabase db;

    /**
     * 获取单例
     */
    public static DaoManager getInstance(Context context) {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    // Storing the application context means the process-wide singleton never keeps
                    // a short-lived context such as an Activity alive.
                    mDaoManager = new DaoManager(context.getApplicationContext());
                }
            }
        }
        return mDaoManager;
    }

    public DaoManager(Context context) {
        mContext = context;
    }

    /**
     * 获取可写数据库
     */
    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            // This instance is passed as the creator, so table creation and upgrades come back to
            // onDBCreate and onDBUpgrade.
            openHelper = new DaoOpenHelper(mContext, DB_NAME, this);
            mDaoMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return mDaoMaster;
    }

    /**
     * 获取数据库会话
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        // These are static greenDAO flags, so they switch SQL and value logging for every query in
        // the process, not just for this manager.
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /**
     * 关闭数据库会话
     */
    public void closeDaoSession() {
        if (mDaoSession != null) {
            // clear() empties the session's identity scope, so cached entities are dropped before
            // the session reference is released.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * 关闭 helper
     */
    public void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            mDaoMaster = null;
        }
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        closeHelper();
        closeDaoSession();
    }


    @Override
    public void onDBCreate(Database db) {
        // The true argument means "if not exists", so tables that are already there are left
        // alone.
        DeviceDao.createTable(db, true);
        HuatengAlarmDao.createTable(db, true);
    }

    @Override
    public void onDBUpgrade(Database db) {

    }
}
