/*
 * SQLiteOpenHelper that keeps one cached database handle and the last query cursor, and offers
 * insert, update, delete and query helpers that build ContentValues from parallel key and value
 * arrays. Schema creation and version changes go to an optional OnOperationDataBase. Write helpers
 * reopen a writable handle when needed and close the whole helper when their isClose flag is true;
 * close also closes the cursor from the last select, so that cursor must be read before the helper
 * is closed.
 */
package com.cyratra.music.DownloadUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OperationDataBase extends SQLiteOpenHelper {

	private OnOperationDataBase operation;
	private SQLiteDatabase db;
	private Cursor cursor;

	public OperationDataBase(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public OperationDataBase(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version, OnOperationDataBase operation) {
		super(context, name, factory, version);
		this.operation = operation;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (operation != null) {
			operation.createTable(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (operation != null) {
			operation.updateDataBase(db, oldVersion, newVersion);
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (operation != null) {
			operation.updateDataBase(db, oldVersion, newVersion);
		}
	}

	public SQLiteDatabase getWrite() {
		// The cached handle is replaced whenever it is missing or read-only; getRead does the
		// reverse, so switching between reads and writes fetches a new handle each time.
		if (db == null || db.isReadOnly()) {
			db = getWritableDatabase();
		}
		return db;
	}

	public SQLiteDatabase getRead() {
		if (db == null || !db.isReadOnly()) {
			db = getReadableDatabase();
		}
		return db;
	}

	/**
	 * 插入一行，key 与 value 长度不一致时返回 false
	 */
	public boolean insert(boolean isClose, String table, String[] key,
						  String[] value) {
		// Key i is paired with value i, e.g. keys {down_id, down_name} with values {42, Song};
		// arrays of different lengths write nothing and return false.
		if (key.length != value.length) {
			return false;
		}
		if(db == null || db.isReadOnly()){
			db = getWritableDatabase();
		}
		if (db.isOpen()) {
			ContentValues cv = new ContentValues();
			for (int i = 0; i < key.length; i++) {
				cv.put(key[i], value[i]);
			}
			getWrite().insert(table, null, cv);
			if (isClose)
				close();
			return true;
		}
		return false;
	}

	public void delete(boolean isClose, String table, String whereClause,
			String[] whereArgs) {
		if(db == null || db.isReadOnly()){
			db = getWritableDatabase();
		}
		if (db.isOpen()) {
			getWrite().delete(table, whereClause, whereArgs);
		}
		// Unlike insert and update, delete closes the helper when asked even if the handle was not
		// open.
		if (isClose)
			close();
	}

	/**
	 * 更新数据，key 与 value 长度不一致时返回 false
	 */
	public boolean update(boolean isClose, String table, String[] key,
			String[] value, String whereClause, String[] whereArgs) {
		if (key.length != value.length) {
			return false;
		}
		if(db == null || db.isReadOnly()){
			db = getWritableDatabase();
		}
		if (db.isOpen()) {
			ContentValues cv = new ContentValues();
			for (int i = 0; i < key.length; i++) {
				cv.put(key[i], value[i]);
			}
			getWrite().update(table, cv, whereClause, whereArgs);
			if (isClose)
				close();
			return true;
		}
		return false;
	}

	public Cursor select(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		// Only the newest cursor is kept in the field that close later closes.
		cursor = getRead().query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy, limit);
		return cursor;
	}

	public void clear(boolean isClose, String table) {
		getWrite().execSQL("delete from " + table);
		if (isClose)
			close();
	}

	@Override
	public void close() {
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
			// Clearing db makes the next helper call open a fresh handle instead of reusing a
			// closed one.
			db = null;
		}
		super.close();
	}

}
