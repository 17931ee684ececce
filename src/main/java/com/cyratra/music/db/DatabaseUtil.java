/*
 * Stores one lyric-file path per music id in a single SQLite table and reads it back. Each
 * instance opens a writable connection through the nested SQLiteOpenHelper, which creates the
 * table the first time the database is opened. Callers then write rows with put, update, save or
 * delete, read them with getLrcById, isRepeat or getAll, and release the connection with close.
 * Writes and lookups find rows by the music_id column, not by the _id primary key.
 */
package com.cyratra.music.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseUtil {
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private static final String DATABASE_NAME = "music_info_database";
	private static final String DATABASE_TABLE_LRC = "all_music_lrc";
	private static final int DATABASE_VERSION = 1;

	public static final String ID = "_id";
	public static final String KEY_MUSIC_ID = "music_id";
	public static final String KEY_MUSIC_NAME = "music_name";
	public static final String KEY_LRC_PATH = "lrc_path";

	/**
	 * Only _id is a key and music_id has no unique constraint, so one row per music id holds only
	 * when writers go through put, update or save.
	 */
	private static final String MUSIC_LRC_TABLE = "create table "
			+ "all_music_lrc"
			+ " ("
			+ "_id"
			+ " integer primary key, "
			+ "music_id"
			+ " integer not null, "
			+ "music_name"
			+ " text not null, " + "lrc_path" + " text not null);";
	private static final String TAG = "DatabaseUtil";
	private final Context mCtx;

	private DatabaseUtil(Context ctx) {
		this.mCtx = ctx;
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
	}

	private static DatabaseUtil databaseUtil = null;

	/**
	 * Every call builds a new instance with its own connection, and the static field keeps only
	 * the latest one, so the caller must close each object it receives.
	 */
	public static DatabaseUtil getDatabaseUtil(Context context) {
		databaseUtil = new DatabaseUtil(context);
		return databaseUtil;
	}

	public void close() {
		mDb.close();
		mDbHelper.close();
	}

	/**
	 * Updates the row for the music id if it exists, otherwise inserts it.
	 */
	public void put(int musicid, String musicname, String lrc_path) {
		// put checks isRepeat first, so an existing music id is rewritten in place rather than
		// getting a second row.
		ContentValues values = new ContentValues();
		values.put(KEY_MUSIC_ID, musicid);
		values.put(KEY_MUSIC_NAME, musicname);
		values.put(KEY_LRC_PATH, lrc_path);
		if (isRepeat(musicid)) {
			mDb.update(DATABASE_TABLE_LRC, values,
					KEY_MUSIC_ID + "=" + musicid, null);
		} else {
			mDb.insert(DATABASE_TABLE_LRC, null, values);
		}
	}

	public boolean delete(int musicId) {

		return mDb.delete(DATABASE_TABLE_LRC, KEY_MUSIC_ID + "=" + musicId,
				null) > 0;

	}

	/**
	 * The cursor omits _id and stays open, so the caller must close it.
	 */
	public Cursor getAll() {
		Cursor cursor = mDb.query(DATABASE_TABLE_LRC, new String[] {
				KEY_MUSIC_ID, KEY_MUSIC_NAME, KEY_LRC_PATH }, null, null, null,
				null, null);
		return cursor;
	}

	public boolean isRepeat(int musicid) {
		Cursor cursor = null;
		try {
			// Matching rows are counted but never read; any count above zero means true, for
			// example two rows stored for id 7.
			cursor = mDb.query(true, DATABASE_TABLE_LRC, new String[] {
					KEY_MUSIC_ID, KEY_MUSIC_NAME, KEY_LRC_PATH }, KEY_MUSIC_ID
					+ "=" + musicid, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns lrc_path from the first matching row, or null when no row matches or the query
	 * throws.
	 */
	public String getLrcById(int musicId) throws SQLException {
		Cursor cursor = null;
		String lrc_path = null;
		try {
			cursor = mDb.query(true, DATABASE_TABLE_LRC, new String[] { ID,
					KEY_MUSIC_ID, KEY_MUSIC_NAME, KEY_LRC_PATH }, KEY_MUSIC_ID
					+ "=" + musicId, null, null, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					lrc_path = cursor.getString(cursor
							.getColumnIndex(KEY_LRC_PATH));
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lrc_path;
	}

	public boolean update(int musicid, String musicname, String lrc_path) {
		ContentValues args = new ContentValues();
		args.put(KEY_MUSIC_ID, musicid);
		args.put(KEY_MUSIC_NAME, musicname);
		args.put(KEY_LRC_PATH, lrc_path);
		return mDb.update(DATABASE_TABLE_LRC, args, KEY_MUSIC_ID + "=" + musicid,
				null) > 0;
	}
	
	public boolean save(int musicid, String musicname, String lrc_path) {
		ContentValues args = new ContentValues();
		args.put(KEY_MUSIC_ID, musicid);
		args.put(KEY_MUSIC_NAME, musicname);
		args.put(KEY_LRC_PATH, lrc_path);
		if (isRepeat(musicid)) {
			return update(musicid, musicname, lrc_path);
		}
		// replace returns the new row id, or -1 on failure, so any non-negative id counts as
		// saved.
		return mDb.replace(DATABASE_TABLE_LRC, null, args) >= 0 ;
	}
	

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(MUSIC_LRC_TABLE);
		}

		/**
		 * onUpgrade only logs, so the schema stays the same when the version number rises.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);
		}
	}
}
