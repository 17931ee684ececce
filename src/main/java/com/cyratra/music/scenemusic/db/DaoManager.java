/*
 * Keeps the app's single greenDAO database: the open helper, DaoMaster and DaoSession sit in
 * static fields and are created lazily on the first getDaoSession call. Opening goes through
 * MySQLiteOpenHelper, whose upgrade step creates the alarm table if missing and then migrates it.
 * closeDataBase releases the helper, the DaoMaster and the session. The next getDaoSession then
 * opens the database again and makes a new session.
 */
package com.cyratra.music.scenemusic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyratra.music.bean.DaoMaster;
import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.YZAlarmDao;
import com.cyratra.utils.DBMigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private static final String TAG = DaoManager.class.getSimpleName();
    private static final String DB_NAME = "yz_green.db";                    // 保存的数据库文件名

    private static volatile DaoManager mDaoManager;                            // 管理器对象
    private static DaoMaster.OpenHelper mHelper;
    private static DaoMaster mDaoMaster;                                    // GreenDao 操作对象
    private static DaoSession mDaoSession;                                // GreenDao 会话管理器
    private static SQLiteDatabase db;

    private Context context;

    public DaoManager(Context context){
        this.context = context;
    }

    /**
     * Stores the application context so the manager can outlive any Activity.
     */
    public static DaoManager getInstance(Context context) {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                mDaoManager = new DaoManager(context.getApplicationContext());
            }
        }
        return mDaoManager;
    }
    /**
     * 判断是否存在数据库，如果没有则创建数据库
     */
    public DaoMaster getDaoMaster() {
        if (null == mDaoMaster) {
            // A null factory means default cursors; getWritableDatabase creates the file, or runs
            // onUpgrade when the schema version has risen.
            mHelper = new MySQLiteOpenHelper(context,DB_NAME, null);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }
    /**
     * 完成对数据库的升级操作
     *
     */
    public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
        public MySQLiteOpenHelper(Context context, String name) {
            super(context, name);
        }
        public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.d(TAG,"MySQLiteOpenHelper 数据库升级");
            // Passing true makes this CREATE TABLE IF NOT EXISTS, so an existing alarm table is
            // kept and the table is sure to exist before migrate runs.
            YZAlarmDao.createTable(db,true);
            DBMigrationHelper.getInstance().migrate(db,YZAlarmDao.class);
        }
    }
    /**
     * 获取DaoSession对话管理器
     */
    public DaoSession getDaoSession() {
        if (null == mDaoSession) {
            if (null == mDaoMaster) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * 打开增删改查体统日志
     */
    public void setDebug(boolean flag) {
        // Static flags, so this switches SQL and value logging for every QueryBuilder in the
        // process.
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /***
     *关闭数据库
     */
    public void closeDataBase(){
        closeHelper();
        closeDaoSession();
    }

    /**
     * 关闭DaoSession
     */
    public  void closeDaoSession() {
        if (null != mDaoSession) {
            // clear drops the session's cached entities before the reference is released.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * 关闭Helper
     */
    public  void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
            mDaoMaster = null;
        }
    }
}
