/*
 * Builds the sorted local music list for one directory from the MediaStore external audio table.
 * getInstance keeps one lazily created object bound to the application context. getDirMusic
 * queries every row whose MIME type contains "audio/", skips short cache files and paths
 * TypeFilter rejects as non-music or outside the directory, and copies the rest into LocalMusic
 * objects.
 */
package com.cyratra.util;

import com.cyratra.music.utils.TypeFilter;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyratra.music.R;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;

import java.util.ArrayList;
import java.util.Collections;

public class YZMusicUtil {
	public static final String TAG = "yzutil";

	private Context mContext;
	private static YZMusicUtil instance;

	private YZMusicUtil(Context context) {
		mContext = context;
	}

	public static YZMusicUtil getInstance(Context context) {
		if (instance == null)
			instance = new YZMusicUtil(context.getApplicationContext());
		return instance;
	}

	/**
	 * 获取目录下的所有音乐列表
	 * 
	 * @param dir
	 *            目录
	 * @return
	 */
	public ArrayList<Music> getDirMusic(String dir) {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		ArrayList<Music> list = new ArrayList<Music>();
		Cursor musics = mContext
				.getContentResolver()
				.query(uri, null,
						MediaStore.Audio.Media.MIME_TYPE + " like ?",
						new String[] { "%audio/%" }, null);
		// A null cursor yields an empty list.
		if (musics != null) {
			int count = musics.getCount();
			// The cursor starts before the first row; every path through the loop, including each
			// continue, must call moveToNext or the same row is read again.
			musics.moveToFirst();
			for (int i = 0; i < count; i++) {
				String path = musics.getString(musics
						.getColumnIndex(MediaStore.MediaColumns.DATA));
				int id = musics.getInt(musics
						.getColumnIndex(MediaStore.MediaColumns._ID));
				String title = musics.getString(musics
						.getColumnIndex(MediaStore.MediaColumns.TITLE));
				String name = musics
						.getString(musics
								.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
				long duration = musics.getLong(musics
						.getColumnIndex(MediaStore.Audio.Media.DURATION));
				String artist = musics.getString(musics
						.getColumnIndex(MediaStore.Audio.Media.ARTIST));
				int alumid = musics.getInt(musics
						.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
				String album = musics.getString(musics
						.getColumnIndex(MediaStore.Audio.Media.ALBUM));
				LogUtil.logd(this, "musiclist", "播放列表  name=" + title
						+ "  durantion=" + duration + " ;path=" + path);

				// Duration is passed along so TypeFilter can drop entries too short to count as
				// music.
				if (TypeFilter.isCacheFile(path, duration)) {
					// 过滤时间太短的音乐
					LogUtil.logd(this, "时间太短，不加入列表，musiclist", "播放列表  name="
							+ title + "  durantion=" + duration);
					musics.moveToNext();
					continue;
				}

				if (!TypeFilter.isMusicFile(path)
						|| !TypeFilter.isDirMusic(dir, path)) {
					musics.moveToNext();
					continue;
				}

				LocalMusic music = new LocalMusic();
				music.setMusic_id(id);
				music.setMusic_name(title);
				music.setFile_name(name);
				music.setDuration((int) duration);
				// MediaStore marks unknown artists with the literal "<unknown>", or leaves the
				// column null; both become the localized R.string.unknow text.
				music.setArtist(artist == null ? mContext.getResources().getString(R.string.unknow)
						: artist.replace("<unknown>",
						mContext.getResources().getString(R.string.unknow))
						.trim());
				music.setPath(path);
				music.setAlumId(alumid);
				music.setAlum(album);
				music.setMusic_type(0);
				list.add(music);
				musics.moveToNext();
			}
			// Closed only after every row is copied, since the loop reads straight from the
			// cursor.
			musics.close();

		}
		// Uses the natural order of Music, which must implement Comparable for this call to
		// compile.
		Collections.sort(list);
		return list;
	}
}
