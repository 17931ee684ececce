/*
 * Loads lyrics for a track on an AsyncTask and picks a source from the track's music type. Types
 * 0–2 are local files: a sibling .lrc file is read when one exists, and otherwise the search goes
 * to NetMusicData. Types 3, 4 and 7 go straight to NetMusicData.getNetMusicLrc. Lyrics read
 * locally are stored in LrcCachePool keyed by the Music object. The background task returns no
 * lyrics text, so callers must get results from the cache or from NetMusicData, not from the task.
 */
package com.cyratra.music.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class LrcSearchManager {

	private static LrcSearchManager instance = new LrcSearchManager();

	private static final String TAG = LrcSearchManager.class.getName();

	private LrcSearchManager() {

	}

	public static LrcSearchManager getInstance() {
		return instance;
	}
	
	/**
	 * 异步搜索歌曲歌词
	 * 
	 * @param music
	 */
	public synchronized void searchMusicLrc(Music music) {
		// The lock only covers creating and starting the task; the search itself runs later on the
		// AsyncTask worker.
		Log.d(TAG, "searchMusicLrc: musicName = " + music.getMusic_name());
		SearchMusicLrcAsyncTask lrcAsyncTask = new SearchMusicLrcAsyncTask(music);
		lrcAsyncTask.execute();
	}

	/**
	 * 处理搜索歌词的任务
	 * @param music
	 * @return
	 */
	private String handleSearchMusicLrc(Music music) {
		if (music != null) {
			// Any type outside 0–4 and 7 falls through the switch and nothing is searched.
			int musicType = music.getMusic_type();
			switch (musicType) {
				// 本地音乐
			case 0:
			case 1:
			case 2:
				getLocalMusicLrc(music);
				break;
				// 网络歌曲
			case 3:
			case 4:
			case 7:
				getNetMusicLrc(music);
				break;
			}
		}
		// Every branch reaches this line, so the task result passed to onPostExecute is always
		// null.
		return null;
	}

	/**
	 * 获取网络歌曲歌词
	 * @param music
	 */
	private void getNetMusicLrc(Music music) {
		if (music != null) {
			// The cast assumes a Music with type 3, 4 or 7 is a NetMusic; any other class throws
			// ClassCastException on the worker thread.
			NetMusic netMusic = (NetMusic) music;
			NetMusicData.getInstance().getNetMusicLrc(netMusic);

		}
	}

	/**
	 * 获取本地歌曲歌词
	 * @param music
	 */
	private void getLocalMusicLrc(Music music) {
		if (music != null) {
			// A type 0–2 track must be a LocalMusic, or this cast throws.
			LocalMusic localMusic = (LocalMusic) music;
			String mFileLrcLink = localMusic.getPath();
			Log.d(TAG, "歌曲路径:"+mFileLrcLink);
			if (!TextUtils.isEmpty(mFileLrcLink)) {
				// The .lrc path is built by cutting off the file extension and appending ".lrc". For example,
				// /sdcard/a.mp3 gives /sdcard/a.lrc.
				int dot = mFileLrcLink.lastIndexOf('.');
				String lrcPath = (dot > mFileLrcLink.lastIndexOf('/') ? mFileLrcLink.substring(0, dot) : mFileLrcLink) + ".lrc";
				Log.d(TAG, "歌曲路径："+lrcPath);
				final File mLrcFile = new File(lrcPath);
				// 如果本地文件存在则使用本地的，否则从网络上获取。
				if (mLrcFile.exists()) {
					getLocalMusicLrcByFile(music, mLrcFile);
					NetMusicData.getInstance().loadNetWordBitmap(music);
				} else {
					// With no local lyrics file, the lookup is handed to NetMusicData by passing
					// the Music itself.
					NetMusicData.getInstance().searchMusicLrc(music);
				}
			}
		}
	}

	/**
	 * 获取本地歌词文件
	 * @param mLrcFile
	 */
	private void getLocalMusicLrcByFile(Music music, File mLrcFile) {
		if (mLrcFile != null || mLrcFile.exists()) {
			try {
				StringBuffer mLrcStringBuff = new StringBuffer();
				String mLrc;
				FileInputStream inputStream = new FileInputStream(mLrcFile);
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				while ((mLrc = bufferedReader.readLine()) != null) {
					if (!mLrc.endsWith("\r") || !mLrc.endsWith("\r\n")) {
						// readLine strips line terminators, so each line is stored followed by
						// "\r\n", which keeps the LRC timestamps on separate lines.
						mLrcStringBuff.append(mLrc + "\r\n");
					} else {
						mLrcStringBuff.append(mLrc);
					}
				}
				bufferedReader.close();
				String lrc = mLrcStringBuff.toString();
				LogUtil.logd(this, TAG, "本地歌词：" + lrc);
				// The cache entry is keyed by the Music instance passed in, not by the file path.
				LrcCachePool.getInstance().setLrcCache(music, lrc);
			} catch (Exception e) {
				// Read failures are printed and the lookup is handed to NetMusicData instead.
				e.printStackTrace();
				NetMusicData.getInstance().searchMusicLrc(music);
			}
		}
	}
	
	private class SearchMusicLrcAsyncTask extends AsyncTask<Void, Void, String> {

		private Music music = null;

		public SearchMusicLrcAsyncTask(Music music) {
			this.music = music;
		}

		@Override
		protected String doInBackground(Void... params) {
			String lrc = handleSearchMusicLrc(music);
			return lrc;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

		}
	}
}
