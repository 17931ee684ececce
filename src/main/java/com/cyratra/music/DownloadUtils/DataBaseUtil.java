/*
 * Static helpers that map DownloadInfos objects to and from rows of the download table through the
 * application's shared OperationDataBase. Every method is synchronized on the class, so calls from
 * download threads and the UI run one at a time. Each call closes the database when it ends: the
 * reads close the cursor and then the helper, and the writes pass true as the close flag. Rows are
 * keyed by the song ID column, the same key DownLoadManager uses for its tasks and listeners.
 */
package com.cyratra.music.DownloadUtils;

import android.database.Cursor;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.DownloadInfos;

import java.util.ArrayList;

/**
 * 下载记录
 */

public class  DataBaseUtil {
   /***
    *   插入数据
    */
	public synchronized static void insertDown(DownloadInfos bean) {
		// Each value is turned into text with +"", so a null name or URL is stored as the string
		// null, and the state and sizes are stored as decimal text.
		OperationDataBase dataBase = MusicApplication.getOperationDataBase();
		dataBase.insert(true, DataBaseConfig.TABLE_DOWN, new String[] { DataBaseConfig.DOWN_ID, DataBaseConfig.DOWN_NAME,
				DataBaseConfig.DOWN_FILE_URL, DataBaseConfig.DOWN_STATE,DataBaseConfig.DOWN_FILE_SIZE, DataBaseConfig.DOWN_FILE_SIZE_ING},
				new String[] { bean.getSing_id()+"", bean.getMusic_Nmae()+"",bean.getDownload_Url() + "",
						bean.getDownloadState() +"",bean.getMusic_size()+"",bean.getCurrentSize()  +"" });
	}

	/**
	 * 根据id返回下载数据
	 */
	public synchronized static DownloadInfos getDownLoadById(String Sing_id) {
		DownloadInfos bean = null;
		OperationDataBase dataBase = MusicApplication.getOperationDataBase();
		// Only the first matching row is read; the method returns null when no row carries this
		// song ID.
		Cursor cursor = dataBase.select(DataBaseConfig.TABLE_DOWN, new String[] { "*" }, DataBaseConfig.DOWN_ID+" = ? ", new String[] { Sing_id }, null, null, null, null);
		if (cursor.moveToNext()) {
			bean = new DownloadInfos();
			bean.setSing_id(cursor.getString(cursor.getColumnIndex(DataBaseConfig.DOWN_ID)));//歌曲ID
			bean.setMusic_Nmae(cursor.getString(cursor.getColumnIndex(DataBaseConfig.DOWN_NAME)));//歌曲NAME
			bean.setDownload_Url(cursor.getString(cursor.getColumnIndex(DataBaseConfig.DOWN_FILE_URL)));//歌曲下载地址
			bean.setDownloadState(cursor.getInt(cursor.getColumnIndex(DataBaseConfig.DOWN_STATE)));//歌曲下载状态
			bean.setMusic_size(cursor.getLong(cursor.getColumnIndex(DataBaseConfig.DOWN_FILE_SIZE)));//歌曲大小
			bean.setCurrentSize(cursor.getLong(cursor.getColumnIndex(DataBaseConfig.DOWN_FILE_SIZE_ING)));//歌曲已经下载大小
		}
		cursor.close();
		dataBase.close();
		return bean;
	}


	public synchronized static ArrayList<DownloadInfos> getDownLoad() {
		ArrayList<DownloadInfos> list = new ArrayList<>();
		DownloadInfos bean = null;
		OperationDataBase dataBase = MusicApplication.getOperationDataBase();
		Cursor cursor = dataBase.select(DataBaseConfig.TABLE_DOWN, new String[] { "*" }, null, null, null, null, null, null);
		// Returns an empty list, never null, when the table has no rows.
		while (cursor.moveToNext()) {
			bean = new DownloadInfos();
			bean.setSing_id(cursor.getString(cursor.getColumnIndex(DataBaseConfig.DOWN_ID)));//歌曲ID
			bean.setMusic_Nmae(cursor.getString(cursor.getColumnIndex(DataBaseConfig.DOWN_NAME)));//歌曲NAME
			bean.setDownload_Url(cursor.getString(cursor.getColumnIndex(DataBaseConfig.DOWN_FILE_URL)));//歌曲下载地址
			bean.setDownloadState(cursor.getInt(cursor.getColumnIndex(DataBaseConfig.DOWN_STATE)));//歌曲下载状态
			bean.setMusic_size(cursor.getLong(cursor.getColumnIndex(DataBaseConfig.DOWN_FILE_SIZE)));//歌曲大小
			bean.setCurrentSize(cursor.getLong(cursor.getColumnIndex(DataBaseConfig.DOWN_FILE_SIZE_ING)));//歌曲已经下载大小
			list.add(bean);
		}
		cursor.close();
		dataBase.close();
		return list;
	}

	/**
	 * 更新数据
	 */
	public synchronized static void UpdateDownLoadById(DownloadInfos bean) {
		OperationDataBase dataBase = MusicApplication.getOperationDataBase();
 		// Only the state and downloaded-size columns change; name, URL and total size keep the
 		// values written by insertDown.
 		dataBase.update(true,DataBaseConfig. TABLE_DOWN, new String[] {DataBaseConfig.DOWN_STATE,DataBaseConfig.DOWN_FILE_SIZE_ING },
				new String[] { bean.getDownloadState() + "",bean.getCurrentSize()  + "" }, DataBaseConfig.DOWN_ID +" =? ",new String[]{bean.getSing_id()});
	}

	/**
	 * 根据id删除数据，如果id为空删除所有
	 */
	public synchronized static void DeleteDownLoadById(String id) {
		OperationDataBase dataBase = MusicApplication.getOperationDataBase();
		// A null or empty id falls through to the branch that deletes every download row.
		if (!TextUtils.isEmpty(id)) {

			dataBase.delete(true, DataBaseConfig.TABLE_DOWN,DataBaseConfig.DOWN_ID + " =? ", new String[] { id });
		} else {
			dataBase.delete(true, DataBaseConfig.TABLE_DOWN, null, null);
		}
	}

}
