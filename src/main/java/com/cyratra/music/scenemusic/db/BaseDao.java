/*
 * Generic greenDAO data access: every operation goes through the shared DaoSession from DaoManager
 * and catches exceptions. An exception is logged, and failure is reported as null, as false, or by
 * simply returning. The constructor fetches the singleton manager, opens the session and turns SQL
 * logging on. Multi-row writes and deletes run inside runInTx, so a list is applied as one
 * transaction. A null or empty list is turned away before the database is touched.
 */
package com.cyratra.music.scenemusic.db;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.bean.DaoSession;

import java.util.List;

public class BaseDao<T> {
    public static final String TAG = BaseDao.class.getSimpleName();
    /**
     * Cached session used by most methods; insertObject, insertMultObject and deleteAll fetch it
     * from the manager each time, which returns this same object until closeDaoSession clears it.
     */
    public DaoSession daoSession;
    public DaoManager manager;
    public final static boolean DUBUG = true;

    public BaseDao(Context context){
        manager = DaoManager.getInstance(context);
        daoSession = manager.getDaoSession();
        // QueryBuilder logging flags are static, so building any BaseDao turns SQL logging on for
        // the whole process.
        manager.setDebug(DUBUG);
    }

    /**
     * 插入单一对象
     */
    public Long insertObject(T object){
        Long res = null;
        try {
            // insertOrReplace overwrites a row with the same key instead of failing, and returns
            // the row id; on exception the result stays null.
            res = manager.getDaoSession().insertOrReplace(object);
        }catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return res;
    }

    /**
     * 插入多条对象
     */
    public boolean insertMultObject(final List<T> objects){
        if (null == objects || objects.isEmpty()) {
            return false;
        }
        boolean flag = false;
        try {
            // If any insert throws, runInTx rolls back the whole list and the exception skips
            // setting flag, so false is returned.
            manager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : objects) {
                        manager.getDaoSession().insertOrReplace(object);
                    }
                }
            });
            flag = true;
        }catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return flag;
    }

    public void updateObject(T obj) {
        if (obj == null) {
            return;
        }
        try {
            manager.getDaoSession().update(obj);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public boolean isExitObject(long id, Class cls) {

        return false;
    }

    // 更新对象、数据
    public void updateMultObject(final List<T> objects, Class cls) {
        if (null == objects || objects.isEmpty()) {
            return;
        }
        try {
            // Updates share one transaction; a failure rolls back all of them and is only logged.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : objects) {
                        daoSession.update(object);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * 删除表内所有对象
     *
     * @param cls
     */
    public boolean deleteAll(Class cls) {
        boolean success = false;
        try {
            manager.getDaoSession().deleteAll(cls);
            success = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return success;
    }

    public void deleteObject(T obj) {
        try {
            daoSession.delete(obj);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public boolean deleteMultObject(final List<T> objects, Class cls) {
        boolean success = false;
        if (null == objects || objects.isEmpty()) {
            return success;
        }

        try {
            // Deletes share one transaction, so a list is removed either completely or not at all.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : objects) {
                        daoSession.delete(object);
                    }
                }
            });
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public String getTablename(Class cls){
        return daoSession.getDao(cls).getTablename();
    }

    public List<T> QueryObject(Class cls, String sql, String... selectionArg) {
        List<T> items = null;
        try {
            if(daoSession.getDao(cls)!=null){
                // queryRaw takes only the text after the generated SELECT … FROM, such as a WHERE
                // clause, with ? placeholders filled from selectionArg.
                items = daoSession.getDao(cls).queryRaw(sql, selectionArg);
            }else{
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return items;
    }

    public List<T> QueryAll(Class cls) {
        List<T> items = null;
        try {
            // Stays null if loadAll throws, so callers must check for null as well as for an empty
            // list.
            items = daoSession.getDao(cls).loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return items;
    }

    public void CloseDataBase(){
        manager.closeDataBase();
    }
}
