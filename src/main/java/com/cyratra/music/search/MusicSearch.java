/*
 * Searches an online music service and turns its JSON replies into SearchInfo lists, stream URLs,
 * lyrics text, album cover bitmaps and files in the configured download folder. One shared
 * instance, reached through getInstance, holds the registered MusicSearchCallback listeners. Each
 * AsyncTask subclass makes its HTTP call and parses the JSON in doInBackground, then records
 * ERROR, SUCCESS or EXIST in a state field. In onPostExecute it reports that outcome to the
 * listeners, or by toast for downloads. Files are produced by resolveDownloadFile, writeToLocal
 * and writeLrcToFile, either from DownloadMusic or silently on a cached thread pool.
 */
package com.cyratra.music.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.R;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.cloudmusicutlis.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicSearch {

	public static final String TAG_SONGS = "songs";
	private static final String TAG_DATA = "data";
	private static final String TAG_LRC = "lrc";

	/**
	 * Search reply layout: result.songs is an array of songs, each with name, id and dt, an ar
	 * array of artists and an al album object.
	 */
	public static final String TAG_RESULT = "result";
	public static final String TAG_ALBUM = "al";
	public static final String TAG_ARTIST = "ar";
	/**
	 * Title, artist and album all use the key name, and their ids all use id; they differ only in
	 * which JSON object they are read from, the song, an ar entry or the al object.
	 */
	public static final String TAG_TITLE = "name";
	public static final String TAG_ARTIST_NAME = "name";
	public static final String TAG_ALBUM_NAME = "name";
	public static final String TAG_TITLE_ID = "id";
	public static final String TAG_ALBUM_ID = "id";
	public static final String TAG_ARTIST_ID = "id";
	public static final String TAG_ALBUM_COVER_URL = "picUrl";
	public static final String TAG_DURATION = "dt";

	/**
	 * Keys inside each entry of the data array returned by the file query; url is collected, type
	 * becomes the file extension and gain is only logged.
	 */
	private static final String TAG_DATA_URL = "url";
	private static final String TAG_DATA_TYPE = "type";
	private static final String TAG_DATA_GAIN = "gain";

	/**
	 * Keys inside the lrc object of the lyrics reply; version is only logged and lyric holds the
	 * lyrics text.
	 */
	private static final String TAG_LRC_VERSION = "version";
	private static final String TAG_LRC_VIEW = "lyric";

	/**
	 * Results of the last finished search, handed out by getSearchResult as this live list rather
	 * than a copy.
	 */
	private List<SearchInfo> mSearchInfo = new ArrayList<SearchInfo>();
	/**
	 * Static, so the instance always uses the context from the most recent getInstance(Context)
	 * call for toasts, resources and media scans.
	 */
	private static Context mContext;

	/**
	 * ERROR is 0, so a state int that is never assigned reads as ERROR; downloadCacheMusic relies
	 * on this when the reply is null.
	 */
	private static final int ERROR = 0;
	private static final int SUCCESS = 1;
	private static final int EXIST = -1;

	private String version = "ACME@MusicSearch-v20160801";
	private String revision = "20160801-initial version\r\n";

	/**
	 * Used only by downloadCacheMusic; a cached pool starts a thread per concurrent job and reuses
	 * idle ones.
	 */
	ExecutorService pool;

	/**
	 * The URL-encoded keyword or the song id is appended directly to the end of these prefixes.
	 */
	private String SEARCH_URL = "http://music.acme.example/search/?token=YOUR_SEARCH_TOKEN&limit=30&offset=0&type=1&s=";
	private String FILE_URL = "http://music.acme.example/search/?token=YOUR_FILE_TOKEN&id=";
	private String LRC_URL = "http://music.acme.example/search/?token=YOUR_LRC_TOKEN&id=";
	/**
	 * Shared with the tasks: SearchMusic sets songs and reads it again in onPostExecute for the
	 * success count, and SearchMusicUrl and DownloadMusic overwrite data.
	 */
	private JSONArray songs = null;
	private JSONArray data = null;
	/**
	 * Tasks started by getMusicUrl and loadCoverUrl, kept so the next call can cancel them; after
	 * each call a list holds exactly one task.
	 */
	private ArrayList<SearchMusicUrl> musicList = new ArrayList<SearchMusicUrl>();
	private ArrayList<LoadImageTask> coverList = new ArrayList<LoadImageTask>();

	/**
	 * onShowDialog is called from onPreExecute and the rest from onPostExecute, so every method
	 * runs on the main thread.
	 */
	public interface MusicSearchCallback {
		public void onSearchMusicSuccess(int offset);

		public void onSearchMusicError();

		public void onSearchMusicUriSuccess(List<String> uris, SearchInfo info);

		public void onSearchMusicUriError();

		public void onSearchLrcNetEasySuccess(String title, String lrc);

		public void onSearchNetEasyLrcError();

		public void onLoadCoverSuccess();

		public void onLoadCoverError();

		public void onShowDialog();

		public void onCancelDialog();

	}

	private List<MusicSearchCallback> callbackList;
	private static MusicSearch instance;

	private MusicSearch(Context context) {
		mContext = context;
		pool = Executors.newCachedThreadPool();
		callbackList = new ArrayList<MusicSearchCallback>();
	}

	/**
	 * The first call creates the instance; later calls keep the instance and its listeners but
	 * replace the static context.
	 */
	public static MusicSearch getInstance(Context context) {
		if (instance == null) {
			instance = new MusicSearch(context);
		} else {
			mContext = context;
		}
		return instance;
	}

	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static MusicSearch getInstance() {
		return instance;
	}

	/**
	 * Null is ignored; adding the same listener twice makes it notified twice per event, and each
	 * remove call takes out one copy.
	 */
	public void setMusicSerarchCallback(MusicSearchCallback cb) {
		if (cb == null)
			return;
		callbackList.add(cb);
	}

	public void removeMusicSerarchCallback(MusicSearchCallback cb) {
		if (cb == null)
			return;
		callbackList.remove(cb);
	}

	public String getVersion() {
		return version;
	}

	public String getRevision() {
		return revision;
	}

	/**
	 * Clearing here empties getSearchResult while the query runs. Earlier search tasks are not
	 * cancelled, so whichever finishes last leaves its results in mSearchInfo.
	 */
	public void searchMusic(String title) {
		mSearchInfo.clear();
		new SearchMusic().execute(title);
	}

	/**
	 * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest lookup
	 * reaches the listeners. AsyncTask.execute has to be called on the main thread.
	 */
	public void getMusicUrl(SearchInfo info) {
		for (SearchMusicUrl music : musicList) {
			music.cancel(true);
		}
		musicList.clear();
		SearchMusicUrl musicUrl = new SearchMusicUrl();
		musicList.add(musicUrl);
		musicUrl.execute(info);
	}

	/**
	 * Same cancel-then-start pattern as getMusicUrl, applied to cover loads.
	 */
	public void loadCoverUrl(String url) {
		for (LoadImageTask image : coverList) {
			image.cancel(true);
		}
		coverList.clear();
		LoadImageTask image = new LoadImageTask();
		coverList.add(image);
		image.execute(url);
	}

	/**
	 * DownloadMusic tasks are not tracked, so several downloads can run at once.
	 */
	public void downloadMusic(SearchInfo Info) {
		new DownloadMusic().execute(Info);
	}

	/**
	 * Runs the same steps as DownloadMusic on the pool, with no listener or toast, and on success
	 * has the media scanner index both the audio and lyrics files.
	 */
	public void downloadCacheMusic(final SearchInfo info) {
		pool.submit(new Runnable() {
			@Override
			public void run() {
				List<String> uris = new ArrayList<String>();
				ServiceHandler service = new ServiceHandler();
				String FILE_CMD = FILE_URL + info.getMusic_id();
				int state = 0;
				String fileStr = null;
				File file = null;
				String lrcFileStr = null;
				String jsonStr = service.makeServiceCall(FILE_CMD, 1);
				// the response text arrives decoded as ISO-8859-1; re-decode it as UTF-8
				try {
					// If makeServiceCall returned null, getBytes throws, the catch keeps jsonStr
					// null, and the parsing branch below is skipped.
					jsonStr = new String(jsonStr.getBytes("ISO-8859-1"),
							"UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.w("Response: ", "> " + jsonStr);
				if (jsonStr != null) {
					try {
						JSONObject jsonObj = new JSONObject(jsonStr);
						// Getting JSON Array node
						JSONArray data = jsonObj.getJSONArray(TAG_DATA);
						String data_type = null;
						// Every url is kept but data_type is overwritten each pass, so the
						// extension comes from the last entry while the audio is read from the
						// first; with one entry they match.
						for (int i = 0; i < data.length(); i++) {
							JSONObject d = data.getJSONObject(i);
							// Storing each json item in variable
							String data_url = d.getString(MusicSearch.TAG_DATA_URL);
							data_type = d.getString(MusicSearch.TAG_DATA_TYPE);
							String data_gain = d.getString(MusicSearch.TAG_DATA_GAIN);
							Log.d("ACME-API", "xxxxxxxxx data_url=" + data_url);
							Log.d("ACME-API", "xxxxxxxxx data_type=" + data_type);
							Log.d("ACME-API", "xxxxxxxxx data_gain=" + data_gain);
							uris.add(data_url);
						}
						// An empty data array leaves data_type null, so the name ends in .null,
						// and then uris.get(0) throws; the catch turns that into ERROR.
						file = resolveDownloadFile(info.getMusic_name() + "." + data_type);
						fileStr = file.getPath();
						// writeToLocal catches its own IO errors, so the lyrics step runs whether
						// it returned SUCCESS, EXIST or ERROR; only an exception from
						// resolveDownloadFile or writeLrcToFile jumps to the catch.
						state = writeToLocal(uris.get(0), file);
						File lrcFile = resolveDownloadFile(info.getMusic_name() + ".lrc");
						lrcFileStr = lrcFile.getPath();
						writeLrcToFile(lrcFile, info.getMusic_id(), info.getMusic_name());
					} catch (Exception e) {
						e.printStackTrace();
						state = ERROR;
					}
				}

				switch (state) {
				case SUCCESS:
					MediaScannerConnection.scanFile(mContext,
							new String[] { fileStr, lrcFileStr }, null,
							null);
					break;

				case EXIST:
					break;

				case ERROR:
					// Only the audio file is removed; a lyrics file already written stays.
					if (file != null && file.exists()) {
						file.delete();
					}
					break;

				default:
					break;
				}
			}
		});

	}

	/**
	 * Lyrics come back through onSearchLrcNetEasySuccess; nothing is written to disk.
	 */
	public void getLrcUrl(SearchInfo info) {
		new SearchLrcUrl().execute(info);
	}

	public List<SearchInfo> getSearchResult() {
		return mSearchInfo;
	}

	/**
	 * Throws IOException when base + name canonicalises outside the download directory. Example:
	 * base /sdcard/Music/ with a.mp3 gives /sdcard/Music/a.mp3 under dirPath /sdcard/Music/ and
	 * passes, while ../a.mp3 resolves to /sdcard/a.mp3 and is rejected.
	 */
	private static File resolveDownloadFile(String name) throws IOException {
		String base = Config.config.getDownloadPath();
		File file = new File(base + name);
		// Appending _ and taking the parent yields the directory that any base-prefixed name lands
		// in; canonicalising it lets it compare with the file's canonical path, symlinks and ..
		// resolved.
		File dir = new File(base + "_").getAbsoluteFile().getParentFile().getCanonicalFile();
		String dirPath = dir.getPath();
		// The trailing separator keeps a sibling such as /sdcard/Music2 from matching the prefix
		// /sdcard/Music.
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(dirPath)) {
			throw new IOException("File name outside download path: " + name);
		}
		return file;
	}

	/**
	 * Returns SUCCESS, EXIST or ERROR and never throws IOException. The connection opens before
	 * the existence check, so EXIST still costs a request; finally closes and disconnects on every
	 * path, the early return included.
	 */
	public int writeToLocal(String destination, File file) {
		int state = 0;

		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;

		try {
			url = new URL(destination);
			conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			File dirFile = new File(Config.config.getDownloadPath());
			// mkdir creates only the last directory level, so the parent must already exist.
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			if (file.exists()) {
				state = EXIST;
				return state;
			}
			// A failure part way leaves a partial file; both callers delete it when the state is
			// ERROR.
			os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int temp = 0;
			while ((temp = is.read(buffer)) != -1) {
				os.write(buffer, 0, temp);
			}
			os.flush();
			state = SUCCESS;
		} catch (IOException e) {
			e.printStackTrace();
			state = ERROR;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return state;
	}

	/**
	 * Parsed songs go into the task-local results list and are copied into mSearchInfo only in
	 * onPostExecute, on the main thread.
	 */
	private class SearchMusic extends AsyncTask<String, Integer, Void> {
		private int state;
		private List<SearchInfo> results = new ArrayList<SearchInfo>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			for (MusicSearchCallback cb : callbackList)
				cb.onShowDialog();
		}

		@Override
		protected Void doInBackground(String... p) {
			String keyWord = p[0];
			ServiceHandler search = new ServiceHandler();
			String searchCMD;
			try {
				searchCMD = SEARCH_URL + URLEncoder.encode(keyWord, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				searchCMD = SEARCH_URL + keyWord;
			}

			String jsonStr = search.makeServiceCall(searchCMD, 1);
			// the response text arrives decoded as ISO-8859-1; re-decode it as UTF-8
			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject result = jsonObj.getJSONObject(TAG_RESULT);
					// Getting JSON Array node
					songs = result.getJSONArray(TAG_SONGS);

					// looping through all songs
					for (int i = 0; i < songs.length(); i++) {
						SearchInfo infos = new SearchInfo();
						JSONObject c = songs.getJSONObject(i);
						JSONArray artists = c.getJSONArray(TAG_ARTIST);
						Log.d("ACME-API", "======================================");
						StringBuffer artist = new StringBuffer();
						// Joins artist names with a slash before every name but the first; artists
						// A and B give A/B.
						for (int j = 0; j < artists.length(); j++) {
							JSONObject ar = artists.getJSONObject(j);
							String artist_name = "none";
							try {
								// Encoding to UTF-8 and decoding with the platform default
								// charset, UTF-8 on Android, leaves the name unchanged.
								artist_name = new String(ar.getString(TAG_ARTIST_NAME).getBytes("UTF-8"));
								if (j != 0) {
									artist.append("/");
								}
								artist.append(artist_name);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// Storing each json item in variable
							String artist_id = ar.getString(TAG_ARTIST_ID);
							Log.d("ACME-API", "xxxxx artist_name=" + artist_name);
							Log.d("ACME-API", "xxxxx artist_id=" + artist_id);
						}
						infos.setSinger_name(artist.toString());

						// A missing key makes getString, getInt or getJSONObject throw
						// JSONException and ends the loop; songs already added stay in results
						// while listeners get onSearchMusicError.
						String music_id = c.getString(TAG_TITLE_ID);
						String music_name = c.getString(TAG_TITLE);
						int music_dt = c.getInt(MusicSearch.TAG_DURATION);
						infos.setMusic_id(music_id);
						infos.setMusic_name(music_name);
						infos.setDuration(music_dt);
						Log.d("ACME-API", "xxxxx music_id=" + music_id);
						Log.d("ACME-API", "xxxxx music_name=" + music_name);

						JSONObject ab = c.getJSONObject(TAG_ALBUM);
						String album_name = ab.getString(TAG_ALBUM_NAME);
						String album_id = ab.getString(TAG_ALBUM_ID);
						String album_cover = ab.getString(TAG_ALBUM_COVER_URL);
						infos.setAlbum(album_name);
						infos.setAlbumID(album_id);
						infos.setPic_bg(album_cover);
						Log.d("ACME-API", "xxxxx album_name=" + album_name);
						Log.d("ACME-API", "xxxxx album_id=" + album_id);
						Log.d("ACME-API", "xxxxx album_cover=" + album_cover);
						Log.d("ACME-API", "======================================");

						results.add(infos);
					}
					state = SUCCESS;
				} catch (JSONException e) {
					state = ERROR;
				}
			} else {
				state = ERROR;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Copied even when state is ERROR, so a partly parsed reply still replaces the
			// previous list.
			mSearchInfo.clear();
			mSearchInfo.addAll(results);
			for (MusicSearchCallback cb : callbackList)
				cb.onCancelDialog();

			switch (state) {
			case SUCCESS:
				for (MusicSearchCallback cb : callbackList) {
					try {
						// The argument is the song count of the reply, e.g. 30 when the limit of
						// 30 is filled; the try keeps one throwing listener from stopping the
						// rest.
						cb.onSearchMusicSuccess(songs.length());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case ERROR:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onSearchMusicError();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Resolves a song id to its stream URLs and passes them, in reply order, with the SearchInfo
	 * to onSearchMusicUriSuccess.
	 */
	private class SearchMusicUrl extends AsyncTask<SearchInfo, Integer, String> {
		private int state;
		private SearchInfo info;
		List<String> uris = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			for (MusicSearchCallback cb : callbackList)
				cb.onShowDialog();
		}

		@Override
		protected String doInBackground(SearchInfo... path) {
			ServiceHandler service = new ServiceHandler();
			info = path[0];
			String FILE_CMD = FILE_URL + info.getMusic_id();
			String jsonStr = service.makeServiceCall(FILE_CMD, 1);
			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.w("Response: ", "> " + jsonStr);
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Getting JSON Array node
					data = jsonObj.getJSONArray(TAG_DATA);
					for (int i = 0; i < data.length(); i++) {
						JSONObject d = data.getJSONObject(i);
						// Storing each json item in variable
						String data_url = d.getString(MusicSearch.TAG_DATA_URL);
						String data_type = d.getString(MusicSearch.TAG_DATA_TYPE);
						String data_gain = d.getString(MusicSearch.TAG_DATA_GAIN);
						Log.d("ACME-API", "xxxxxxxxx data_url=" + data_url);
						Log.d("ACME-API", "xxxxxxxxx data_type=" + data_type);
						Log.d("ACME-API", "xxxxxxxxx data_gain=" + data_gain);
						uris.add(data_url);
					}
					state = SUCCESS;
				} catch (JSONException e) {
					state = ERROR;
				}
			} else {
				state = ERROR;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String c) {
			super.onPostExecute(c);
			for (MusicSearchCallback cb : callbackList)
				cb.onCancelDialog();

			switch (state) {
			case SUCCESS:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onSearchMusicUriSuccess(uris, info);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case ERROR:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onSearchMusicUriError();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}

	}

	/**
	 * Downloads the audio and lyrics files of one song and reports by toast; listeners are not
	 * called and no dialog is shown.
	 */
	private class DownloadMusic extends AsyncTask<SearchInfo, Integer, String> {
		private int state;
		private SearchInfo info;
		List<String> uris = new ArrayList<String>();
		String fileStr;
		File file = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(SearchInfo... path) {
			ServiceHandler service = new ServiceHandler();
			info = path[0];
			String FILE_CMD = FILE_URL + info.getMusic_id();
			String jsonStr = service.makeServiceCall(FILE_CMD, 1);
			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.w("Response: ", "> " + jsonStr);
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Getting JSON Array node
					data = jsonObj.getJSONArray(TAG_DATA);
					String data_type = null;
					for (int i = 0; i < data.length(); i++) {
						JSONObject d = data.getJSONObject(i);
						// Storing each json item in variable
						String data_url = d.getString(MusicSearch.TAG_DATA_URL);
						data_type = d.getString(MusicSearch.TAG_DATA_TYPE);
						String data_gain = d.getString(MusicSearch.TAG_DATA_GAIN);
						Log.d("ACME-API", "xxxxxxxxx data_url=" + data_url);
						Log.d("ACME-API", "xxxxxxxxx data_type=" + data_type);
						Log.d("ACME-API", "xxxxxxxxx data_gain=" + data_gain);
						uris.add(data_url);
					}
					file = resolveDownloadFile(info.getMusic_name() + "." + data_type);
					fileStr = file.getPath();
					state = writeToLocal(uris.get(0), file);

					// Lyrics are written whatever writeToLocal returned, replacing any .lrc file
					// of that name.
					File lrcFile = resolveDownloadFile(info.getMusic_name() + ".lrc");
					Log.i("test", "写入的歌词文件路径=" + info.getMusic_name());
					writeLrcToFile(lrcFile, info.getMusic_id(), info.getMusic_name());
				} catch (Exception e) {
					e.printStackTrace();
					state = ERROR;
				}
			} else {
				state = ERROR;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String c) {
			super.onPostExecute(c);

			switch (state) {
			case SUCCESS:
				// Only the audio path is scanned here, while downloadCacheMusic also scans the
				// lyrics file.
				MediaScannerConnection.scanFile(mContext,
						new String[] { fileStr }, null, null);
				Utils.showToast(mContext, info.getMusic_name()
						+ mContext.getResources().getString(
								R.string.download_success));
				break;

			case EXIST:
				// The existing audio file is left alone, though doInBackground has already
				// rewritten the lyrics file.
				Utils.showToast(mContext, R.string.file_exist);
				break;
				
			case ERROR:
				if (file != null && file.exists()) {
					file.delete();
				}
				Utils.showToast(mContext, info.getMusic_name()
						+ mContext.getResources().getString(
								R.string.download_fault));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Fetches lyrics text for one song id; lrc.version is only logged.
	 */
	private class SearchLrcUrl extends AsyncTask<SearchInfo, Integer, String> {
		private int state;
		private String lrcStr;
		SearchInfo info;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			for (MusicSearchCallback cb : callbackList)
				cb.onShowDialog();
		}

		@Override
		protected String doInBackground(SearchInfo... path) {
			ServiceHandler lrc = new ServiceHandler();
			info = path[0];
			String LRC_CMD = LRC_URL + info.getMusic_id();

			Log.d("ACME-API", "xxxxxxxxx cmd=" + info.getMusic_id());
			String jsonStr = lrc.makeServiceCall(LRC_CMD, 1);
			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("ACME-API: ", "Response :" + jsonStr);
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject lrcObj = jsonObj.getJSONObject(TAG_LRC);
					String version = lrcObj.getString(TAG_LRC_VERSION);
					lrcStr = lrcObj.getString(TAG_LRC_VIEW);
					Log.d("ACME-API", "xxxxxxx version=" + version);
					state = SUCCESS;
				} catch (JSONException e) {
					e.printStackTrace();
					state = ERROR;
				}
			} else {
				state = ERROR;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String c) {
			super.onPostExecute(c);

			for (MusicSearchCallback cb : callbackList)
				cb.onCancelDialog();

			switch (state) {
			case SUCCESS:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onSearchLrcNetEasySuccess(info.getMusic_name(),
								lrcStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case ERROR:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onSearchNetEasyLrcError();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * Writes lyrics for musicName as GBK bytes, from CoverList.lrcCache when the name is cached
	 * and from the lyrics query otherwise. A JSON error is only logged and writes no file, while
	 * IO errors from the file propagate and make the calling download ERROR.
	 */
	private void writeLrcToFile(File file, String mid, String musicName)
			throws IOException {
		if (!CoverList.lrcCache.containsKey(musicName)) {
			String jsonStr = null;
			ServiceHandler lrc = new ServiceHandler();
			String LRC_CMD = LRC_URL + mid;

			jsonStr = lrc.makeServiceCall(LRC_CMD, 1);

			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject lrcObj = jsonObj.getJSONObject(TAG_LRC);
					String version = lrcObj.getString(TAG_LRC_VERSION);
					String lrcStr = lrcObj.getString(TAG_LRC_VIEW);
					FileOutputStream fos;
					fos = new FileOutputStream(file);
					try {
						// String.getBytes puts the charset's replacement byte in place of
						// characters GBK cannot represent.
						fos.write(lrcStr.getBytes("gbk"));
					} finally {
						fos.close();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			String str = CoverList.lrcCache.get(musicName);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(str.getBytes("gbk"));
			} finally {
				fos.close();
			}
		}
	}

	/**
	 * Fetches one image URL, decodes it and stores the result with CoverList.setCover before
	 * listeners are told.
	 */
	class LoadImageTask extends AsyncTask<String, Integer, String> {

		private int state;

		@Override
		protected String doInBackground(String... url) {
			InputStream i;
			try {
				i = (InputStream) new URL(url[0]).getContent();
				try {
					Bitmap image = BitmapFactory.decodeStream(i);
					CoverList.setCover(image);
					state = SUCCESS;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					state = ERROR;
				} finally {
					i.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				state = ERROR;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			switch (state) {
			case SUCCESS:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onLoadCoverSuccess();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case ERROR:
				for (MusicSearchCallback cb : callbackList) {
					try {
						cb.onLoadCoverError();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

}
