/*
 * Keeps the player's favorite lists and play history in a versioned SQLite database, reached
 * through one shared instance. getCyratraDB creates that instance lazily and close discards it,
 * so the next call reopens the database. Favorites for local and online songs share the music
 * table; musictype tells them apart and listId groups them, while history rows go into
 * historyMusic. Each write method first runs a verification query to choose between inserting,
 * removing or only notifying, then reports the result with a toast, either directly or through the
 * updateView handler. Most public methods are synchronized on the instance, so calls through the
 * shared object run one at a time.
 */
package com.cyratra.music.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;

import java.util.ArrayList;

public class CyratraDB {
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase db;
	private static final String DATABASE_NAME = "youzhuandb";

	private static final int DATABASE_VERSION = 2;
	private final Context mCtx;
	public static final String HISTORYMUSIC_LOCA = "0";
	public static final String HISTORYMUISC_NETWORD = "1";

	private CyratraDB(Context ctx) {
		this.mCtx = ctx;
		mDbHelper = new DatabaseHelper(mCtx);
		db = mDbHelper.getWritableDatabase();
	}

	private static CyratraDB databaseUtil = null;

	/**
	 * The first call creates the shared instance; later calls ignore their context and return the
	 * same object until close clears it.
	 */
	public static CyratraDB getCyratraDB(Context context) {
		if (databaseUtil == null) {
			databaseUtil = new CyratraDB(context);
		}
		return databaseUtil;
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		db.close();
		mDbHelper.close();
		// Clearing the static field makes getCyratraDB build a fresh connection instead of
		// returning this closed one.
		databaseUtil = null;
	}

	/**
	 * 本地数据库收藏
	 * 
	 * @param music
	 */
	public synchronized void addMusic(LocalMusic music) {
		// Quotes are stripped so the stored path matches the one verificationFavorite compares
		// against, since that method also strips them before putting the path inside its SQL
		// literal.
		String path = music.getPath();
		path = path.replace("\'", "");
		path = path.replace("\"", "");
		if (verificationFavorite(path, music.getListId())) {
			// In the list with id -2, adding a path that is already stored works as a toggle and
			// removes it; in any other list a duplicate is ignored with no message.
			if (music.getListId() == -2) {
				removeMusicFromMyList(path, music.getListId());
				UITools.showToast(MusicApplication.getInstance(),
						R.string.cancel_enshrine);
			}
		} else {
			ContentValues cv = new ContentValues();
			cv.put("path", path);
			cv.put("listId", music.getListId());
			cv.put("musictype", music.getMusic_type());
			cv.put("musicname", music.getMusic_name());
			cv.put("singername", music.getArtist());
			db.insert("music", null, cv);
			UITools.showToast(MusicApplication.getInstance(),
					R.string.enshrine_success);
		}

	}

	/**
	 * 收藏网络歌曲
	 * 
	 * @param music
	 */
	public synchronized void addNetMusic(NetMusic music) {
		// Duplicates are found by song name alone, across every list. Message 1 shows the
		// already-saved toast and message 0 the saved toast, and both are handled on the thread
		// whose looper backs updateView.
		if (verificationNetMusicFavorite(music.getMusic_name())) {
			updateView.sendEmptyMessage(1);
		} else {
			ContentValues cv = new ContentValues();
			cv.put("musicname", music.getMusic_name());
			cv.put("sing_id", music.getMusic_id());
			cv.put("filelink", music.getFilelink());
			cv.put("lrclink", music.getLrcUrl());
			cv.put("singername", music.getSinger_name());
			cv.put("pic_bg_link", music.getSmallPicUrl());
			cv.put("musictype", music.getMusic_type());
			cv.put("listId", music.getListId());
			db.insert("music", null, cv);
			updateView.sendEmptyMessage(0);

		}

	}

	/**
	 * Removes every row in any list that matches both the name and sing_id, and shows the cancel
	 * toast even when nothing was deleted.
	 */
	public synchronized void deleteNetfavoriteMusic(String musicName,
			String singerId) {
		db.delete("music", "musicname=? and sing_id=?", new String[] {
				musicName, singerId });
		UITools.showToast(MusicApplication.getInstance(),
				MusicApplication.getInstance().getResources()
						.getString(R.string.cancel_enshrine));
	}

	public synchronized void deleteNetfavoriteMusic(String musicName) {
		db.delete("music", "musicname=?", new String[] { musicName });
	}

	/**
	 * 系统默认列表我收藏的收藏逻辑
	 * 
	 * @param music
	 */
	public void addOrRemoveNetMusic(NetMusic music) {
		// Toggles the favorite: if the name exists, the row is deleted by name and song id;
		// otherwise a row is inserted with source and listId so selectMusicByListId can rebuild
		// it.
		if (verificationNetMusicFavorite(music.getMusic_name())) {
			deleteNetfavoriteMusic(music.getMusic_name(), music.getSong_id()
					+ "");
		} else {
			LogUtil.logd(this, "没有收藏");
			ContentValues cv = new ContentValues();
			cv.put("musicname", music.getMusic_name());
			cv.put("sing_id", music.getSong_id());
			cv.put("filelink", music.getFilelink());
			cv.put("lrclink", music.getLrcUrl());
			cv.put("singername", music.getSinger_name());
			cv.put("pic_bg_link", music.getSmallPicUrl());
			cv.put("musictype", music.getMusic_type());
			cv.put("source", music.getSource());
			cv.put("listId", music.getListId());
			db.insert("music", null, cv);
			UITools.showToast(
					MusicApplication.getInstance(),
					MusicApplication.getInstance().getResources()
							.getString(R.string.enshrine_success));
		}
	}

	/**
	 * 根据我的收藏列表id获取歌曲
	 * 
	 * @param listid
	 */
	public synchronized ArrayList<Music> selectMusicByListId(int listid) {
		// listId is an int, so adding it to the SQL text cannot break the statement.
		String sql = "select * from music where listId = " + listid;
		Cursor cursor = db.rawQuery(sql, null);
		ArrayList<Music> list = new ArrayList<Music>();
		if (cursor != null) {
			int count = cursor.getCount();
			// The loop runs count times starting at the first row; with an empty result count is 0
			// and no row is read.
			cursor.moveToFirst();
			for (int i = 0; i < count; i++) {
				int musictype = cursor.getInt(cursor
						.getColumnIndex("musictype"));
				// musictype 0 to 2 rebuilds a LocalMusic and 3 a NetMusic; any other value is
				// skipped, so five rows that include one of type 4 give a list of four.
				switch (musictype) {
				case 0:
				case 1:
				case 2:
					LocalMusic music = new LocalMusic();
					music.setMusic_type(musictype);
					music.setListId(cursor.getInt(cursor
							.getColumnIndex("listId")));
					music.setPath(cursor.getString(cursor
							.getColumnIndex("path")));
					music.setMusic_name(cursor.getString(cursor
							.getColumnIndex("musicname")));
					music.setArtist(cursor.getString(cursor
							.getColumnIndex("singername")));
					music.setMusic_id(cursor.getInt(cursor
							.getColumnIndex("sing_id")));
					list.add(music);
					break;
				case 3:
					NetMusic netmusic = new NetMusic();
					netmusic.setMusic_type(musictype);
					netmusic.setListId(cursor.getInt(cursor
							.getColumnIndex("listId")));
					netmusic.setMusic_id(cursor.getInt(cursor
							.getColumnIndex("sing_id")));
					// sing_id and musicname each fill two fields, so both the music_* getters and
					// the song/player getters return the stored values.
					netmusic.setSong_id(cursor.getInt(cursor
							.getColumnIndex("sing_id")));
					netmusic.setMusic_name(cursor.getString(cursor
							.getColumnIndex("musicname")));
					netmusic.setPlayer_name(cursor.getString(cursor
							.getColumnIndex("musicname")));
					netmusic.setArtist(cursor.getString(cursor
							.getColumnIndex("singername")));
					netmusic.setSinger_name(cursor.getString(cursor
							.getColumnIndex("singername")));
					netmusic.setFilelink(cursor.getString(cursor
							.getColumnIndex("filelink")));
					netmusic.setLrcUrl(cursor.getString(cursor
							.getColumnIndex("lrclink")));
					netmusic.setSmallPicUrl(cursor.getString(cursor
							.getColumnIndex("pic_bg_link")));
					netmusic.setSource(cursor.getString(cursor
							.getColumnIndex("source")));
					list.add(netmusic);
					break;
				default:
					break;
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		LogUtil.logd(this, "收藏列表长度=" + list.size());
		return list;
	}

	public synchronized void addhistoryMusic(Music music) {

		// History is deduplicated by name and singer, so playing a song again adds no row.
		if (!verificationhistoryisexist(music.getMusic_name(),
				music.getArtist())) {
			ContentValues cv = new ContentValues();
			cv.put("musicname", music.getMusic_name());
			cv.put("singername", music.getArtist());
			cv.put("sing_id", music.getMusic_id());
			cv.put("musictype", music.getMusic_type());
			db.insert("historyMusic", null, cv);
		}

	}

	public synchronized void deletehistoryMusic(String musicname, String fielink) {
		db.delete("historyMusic", "musicname=? and filelink=?", new String[] {
				musicname, fielink });

	}

	public synchronized ArrayList<Music> getAllHistoryMusic(String musictype) {
		ArrayList<Music> list = new ArrayList<Music>();
		// The columns arrive as one comma-joined string, which the generated SELECT expands into
		// all seven; only musicname is copied into each Music.
		Cursor cursor = db
				.query("historyMusic", new String[] { "musicname,filelink,singername,sing_id,pic_big,pic_radio,lrclink" },
						"musictype=?", new String[] { musictype }, null, null,
						null);
		while (cursor.moveToNext()) {
			Music music = new Music();
			music.setMusic_name(cursor.getString(cursor
					.getColumnIndex("musicname")));
			list.add(music);
		}
		cursor.close();
		return list;
	}

	/**
	 * 验证本地歌曲该歌曲是否已经收藏
	 * 
	 * @param path
	 * @param listId
	 */
	public synchronized boolean verificationFavorite(String path, int listId) {
		path = path.replace("\'", "");
		path = path.replace("\"", "");
		// The path is placed inside a quoted literal, and with quotes removed above it cannot end
		// that literal early. Selecting (0) only tests whether a row exists, so getCount gives the
		// answer.
		String sql = "select (0) from music where path= '" + path
				+ "' and listId=" + listId;
		LogUtil.logd(this, "favorite sql=" + sql);
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * 验证网络歌曲是否已经收藏
	 * 
	 * @param singerId
	 * @param listId
	 */
	public synchronized boolean verificationNetFavorite(String singerId,
			int listId) {
		// singerId is bound as a parameter, while listId, an int, is added to the SQL text.
		String sql = "select (0) from music where sing_id= ? and listId="
				+ listId;
		LogUtil.logd(this, "favorite sql=" + sql);
		Cursor cursor = db.rawQuery(sql, new String[] { singerId });
		try {
			if (cursor.getCount() > 0) {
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

	public synchronized boolean verificationNetMusicFavorite(String musicname) {
		// A null name counts as not favorited, and the method returns before any query runs.
		if (musicname == null)
			return false;
		Cursor cursor = db.query("music", new String[] { "musicname" },
				"musicname=? ", new String[] { musicname }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	public synchronized boolean verificationhistoryisexist(String musicanme,
			String singername) {
		Cursor cursor = db.query("historyMusic", new String[] { "musicname",
				"singername" }, "musicname=? and singername=?", new String[] {
				musicanme, singername }, null, null, null);
		if (cursor.getCount() > 0) {
			Log.d("TAG", "改歌曲已经存在不在添加");
			cursor.close();
			return true;
		} else {
			Log.d("TAG", "改极歌曲不存在添加");
			cursor.close();
			return false;
		}
	}

	public synchronized void removeMusicFromMyList(String musicpath, int listId) {
		// Deletes only rows in the given list; the path is bound as a parameter, so quotes in it
		// need no stripping here.
		db.execSQL("delete from music where path = ? and listId=" + listId,
				new Object[] { musicpath });
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only myList has a key, which autoincrements; music and historyMusic have none, so
			// only the verification queries keep duplicates out.
			db.execSQL("create table myList(listId integer primary key autoincrement,listName text,type integer)");
			db.execSQL("create table music(path text,musicname text,sing_id integer,filelink text,lrclink text,singername text,pic_bg_link text,musictype integer,source text,listId integer)");
			db.execSQL("create table historyMusic(musicname text,filelink text,sing_id integer,locadfile text,singername text,pic_big text,pic_radio text,lrclink text,musictype integer);");
		}

		/**
		 * Any version change drops all three tables and recreates them, so favorites and history
		 * saved under version 1 are lost on upgrade.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			LogUtil.logd(this, "music数据库升级");
			db.execSQL("drop table if exists myList");
			db.execSQL("drop table if exists music");
			db.execSQL("drop table if exists historyMusic");
			onCreate(db);

		}
	}

	/**
	 * Created without a looper argument, this handler binds to the thread that constructs the
	 * CyratraDB, so the toasts from addNetMusic run on that thread rather than on the caller's.
	 */
	private Handler updateView = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				UITools.showToast(MusicApplication.getInstance(),
						R.string.enshrine_success);
				break;
			case 1:
				UITools.showToast(MusicApplication.getInstance(),
						R.string.enshrine_message);
				break;

			default:
				break;
			}
		}
	};


}
