/*
 * Caches lyrics in memory for the life of the process, using one eagerly created instance keyed by
 * a song's name and artist. setLrcCache stores lyrics and getCacheLrc reads them back, and both
 * build the key from the same Music fields.
 */
package com.cyratra.music.data;

import android.text.TextUtils;

import com.cyratra.music.bean.Music;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LrcCachePool {

	private static final String TAG = LrcCachePool.class.getName();

	private static LrcCachePool instance = new LrcCachePool();

	private Map<String, String> lrcCacheMap = null;

	private LrcCachePool() {

		lrcCacheMap = new HashMap<String, String>();
	}

	public static LrcCachePool getInstance() {

		return instance;
	}

	/**
	 * cache 歌词到内存
	 * @param music
	 * @param lrc
	 */
	public void setLrcCache(Music music, String lrc) {
		if (music == null || TextUtils.isEmpty(lrc)) {
			return;
		}
		// The key is the name, a dash, then the artist, for example Song-Singer; a null field is
		// appended as the text null.
		StringBuffer key = new StringBuffer();
		key.append(music.getMusic_name());
		key.append("-");
		key.append(music.getArtist());
		LogUtil.logd(this, TAG, "歌曲的key:" + key.toString());
		// The first lyric stored for a key wins, and later calls with the same name and artist are
		// ignored.
		if (!lrcCacheMap.containsKey(key.toString())) {
			lrcCacheMap.put(key.toString(), lrc);
		}
	}

	/**
	 * 通过条件获取music的歌词
	 * @param music  需要获取的music
	 * @return  music 所对应的歌词（不存在则返回null，否则返回歌词）
	 */
	public String getCacheLrc(Music music) {
		// A null music gives empty text, but a key with no entry gives null from the map.
		if (music == null) {
			return "";
		}
		StringBuffer key = new StringBuffer();
		key.append(music.getMusic_name());
		key.append("-");
		key.append(music.getArtist());
		LogUtil.logd(this, TAG, "获取歌词的key:" + key.toString());
		if (lrcCacheMap != null) {
			return lrcCacheMap.get(key.toString());
		}
		return "";
	}

}
