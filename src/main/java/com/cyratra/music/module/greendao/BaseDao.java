/*
 * Generic helper over a greenDAO DaoSession from DaoManager that inserts, updates, deletes and
 * queries entities of type T. Every method catches its exceptions and logs them while DUBUG is
 * true. Failure is reported through null or false, or not at all, so callers never see the
 * exception. Batch methods wrap their loops in runInTx, so the whole list is committed or none of
 * it is.
 */
package com.cyratra.music.module.greendao;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.bean.DaoSession;

import java.util.List;

//公共数据库操作方法
public class BaseDao<T> {
    public static final String TAG = BaseDao.class.getSimpleName();
    public static final boolean DUBUG = true;

    public DaoManager manager;
    /**
     * This session is captured once at construction. Some methods use it, while others ask the
     * manager for the session on each call.
     */
    public DaoSession daoSession;

    public BaseDao(Context context) {
        manager = DaoManager.getInstance(context);
        daoSession = manager.getDaoSession();
        manager.setDebug(DUBUG);
    }

    /**
     * insertOrReplace overwrites the stored row when the key already exists. Returns the row id,
     * or null if the insert threw.
     */
    public Long insertObject(T t) {
        Long result = null;
        try {
            result = manager.getDaoSession().insertOrReplace(t);
            return result;
        } catch (Exception e) {
            if (DUBUG) {
                Log.e(TAG, e.toString());
            }
            return null;
        }
    }

    /**
     * For a null or empty list, returns false without touching the database. Returns true only
     * when the whole transaction finished without an exception.
     */
    public boolean insertMultObject(final List<T> list) {
        boolean flag = false;
        if (list == null || list.isEmpty()) {
            return false;
        }
        try {
            manager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t : list) {
                        manager.getDaoSession().insertOrReplace(t);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            if (DUBUG) {
                Log.e(TAG, e.toString());
            }
        }
        return flag;
    }

    public void updateObject(T t) {
        // A null entity is ignored, and a failed update is only logged, never reported to the
        // caller.
        if (null == t)
            return;
        try {
            manager.getDaoSession().update(t);

        } catch (Exception e) {
            if (DUBUG) {
                Log.e(TAG, e.toString());
            }
        }
    }

    public void updateMultObject(final List<T> list, Class cls) {
        // A null or empty list does nothing. Otherwise every element is updated in one
        // transaction, so an exception on any of them leaves none updated.
        if (null == list || list.isEmpty())
            return;
        try {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t : list) {
                        daoSession.update(t);
                    }
                }
            });
        } catch (Exception e) {
            if (DUBUG) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Removes every row of the table for classT. false means the delete threw.
     */
    public boolean deleteAll(Class classT) {
        try {
            manager.getDaoSession().deleteAll(classT);
            return true;
        } catch (Exception e) {
            if (DUBUG) {
                Log.e(TAG, e.toString());
            }
            return false;

        }
    }

    public void deleteObject(T t) {
        try {
            daoSession.delete(t);
        } catch (Exception e) {
            if (DUBUG)
                Log.e(TAG, e.toString());
        }
    }

    /**
     * Same transactional pattern as insertMultObject, except that failures are printed as stack
     * traces instead of being logged with TAG.
     */
    public boolean deleteMultObject(final List<T> list, Class cls) {
        if (null == list || list.isEmpty())
            return false;
        boolean flag = false;
        try {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t : list) {
                        daoSession.delete(t);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            if (DUBUG) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public boolean isExitObject(long id, Class cls) {
        return false;
    }

    public String getTablename(Class cls) {
        return daoSession.getDao(cls).getTablename();
    }

    /**
     * Runs the raw query on the DAO for cls, with extra supplying the values for the query's
     * placeholders. Returns null when no DAO is found or the query throws, so callers must handle
     * null as well as an empty list.
     */
    public List<T> QueryObject(Class cls, String sql, String... extra) {
        List<T> list = null;
        try {
            if (daoSession.getDao(cls) == null)
                return null;
            list = daoSession.getDao(cls).queryRaw(sql, extra);
        } catch (Exception e) {
            if (DUBUG)
                Log.e(TAG, e.toString());
        }
        return list;
    }

    /**
     * Loads every row for cls. Returns null if loading throws.
     */
    public List<T> QueryAll(Class cls) {
        List<T> list = null;
        try {
            list = daoSession.getDao(cls).loadAll();
        } catch (Exception e) {
            if (DUBUG) {
                Log.e(TAG, e.toString());
            }
        }
        return list;
    }

    public void CloseDataBase() {
        manager.closeDataBase();
    }
}
