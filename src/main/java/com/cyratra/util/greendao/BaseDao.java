/*
 * Generic greenDAO wrapper that forwards insert, update, delete and query calls to a DaoSession
 * from DaoManager, logging exceptions instead of throwing them. The constructor caches the session
 * in daoSession, but the insert and deleteAll paths fetch it from manager on each call. Callers
 * learn of failure only through a null result, a false flag or the log; the void update and delete
 * methods give no signal.
 */
package com.cyratra.util.greendao;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.bean.DaoSession;

import java.util.List;

public class BaseDao<T> {

	public final static String TAG = BaseDao.class.getSimpleName();

	public DaoManager manager;
	public DaoSession daoSession;
	public final static boolean DUBUG = true;

	public BaseDao(Context context) {
		manager = DaoManager.getInstance(context);
		daoSession = manager.getDaoSession();
		manager.setDebug(DUBUG);
	}

	/**
	 * [添加单个数据]
	 *
	 * @param obj
	 *            数据bean
	 * @return [添加成功返回行id，失败返回null]
	 */
	public Long insertObject(T obj) {
		// Stays null when insertOrReplace throws, so a null return is the only sign of failure.
		Long result = null;
		try {
			result = manager.getDaoSession().insertOrReplace(obj);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}

	/**
	 * [添加多条数据]
	 *
	 * @param objs
	 *            数据bean的列表
	 * @return [添加数据成功返回true，否则返回false]
	 */
	public boolean insertMultObject(final List<T> objs) {
		// A null or empty list returns false without touching the database, the same result as a
		// failed transaction.
		if (objs == null || objs.isEmpty()) {
			return false;
		}
		boolean flag = false;
		try {
			// runInTx puts all writes in one transaction, so if the second of three objects
			// throws, none are stored and flag stays false.
			manager.getDaoSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (T obj : objs) {
						manager.getDaoSession().insertOrReplace(obj);
					}
				}
			});
			flag = true;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return flag;
	}

	/**
	 * [更新单个数据对象]
	 *
	 * @param obj
	 *            数据bean
	 */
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

	/**
	 * 更新多条数据
	 *
	 * @param objs
	 * @param cls
	 */
	public void updateMultObject(final List<T>objs,Class cls) {
		if (objs == null || objs.isEmpty()) {
			return;
		}
		try {
			daoSession.runInTx( new Runnable() {
				@Override
				public void run() {
					for (T obj :objs){
						daoSession.update(obj);
					}
				}
			});
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * [删除所有数据]
	 *
	 * @param entityDao
	 * @return
	 */
	public boolean deleteAll(Class entityDao) {
		boolean flag = false;
		try {
			manager.getDaoSession().deleteAll(entityDao);
			flag = true;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return flag;
	}

	/**
	 * 删除表中的一条数据
	 *
	 * @param obj
	 */
	public void deleteObject(T obj) {
		try {
			daoSession.delete(obj);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * 删除表中的多条数据
	 *
	 * @param objects
	 * @param cls
	 *            table's class
	 */
	public boolean deleteMultObject(final List<T> objects, Class cls) {
		// Failure here goes to printStackTrace rather than Log.e; true means only that no
		// exception escaped.
		boolean flag = false;
		if (objects == null || objects.isEmpty()) {
			return flag;
		}

		try {
			daoSession.runInTx( new Runnable() {
				@Override
				public void run() {
					for (T obj : objects){
						daoSession.delete(obj);
					}

				}
			});
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 指定的表table下是否存在该id，当前总是返回false
	 *
	 * @param id
	 * @param table
	 *            table's class
	 * @return
	 */
	public boolean isExitObject(long id, Class table) {
		boolean flag = false;
		return flag;
	}

	/**
	 * 获取表名
	 *
	 * @param daoClass
	 * @return
	 */
	public String getTablename(Class daoClass) {
		// There is no catch here, so an exception from getDao for an unregistered class reaches
		// the caller.
		return daoSession.getDao(daoClass).getTablename();
	}

	/**
	 * [获取查询的数据列表Bean]
	 *
	 * @return [返回数据bean列表，出错返回null]
	 */
	public List<T> QueryObject(Class daoClass, String where, String... params) {
		List<T> list = null;
		try {
			// A null DAO yields null, the same as an exception. queryRaw appends the where string
			// after the table's SELECT, with each ? filled from params in order.
			if (daoSession.getDao(daoClass) == null) {
				return list;
			}
			list = daoSession.getDao(daoClass).queryRaw(where, params);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return list;
	}


	/**
	 * 查询所有数据
	 *
	 * @return [bean列表]
	 */
	public List<T> QueryAll(Class daoClass) {
		List<T> list = null;
		try {
			// Null here means the load failed, while an empty table gives an empty list.
			list = daoSession.getDao(daoClass).loadAll();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return list;
	}

	/**
	 * 关闭数据库
	 */
	public void CloseDataBase() {
		manager.closeDataBase();
	}

}
