/*
 * Wraps a remote music service behind one shared instance that searches songs by name, resolves a
 * song id to download links, fetches lyrics and a cover image, and saves audio plus lyric files
 * under the configured download folder. Each request starts an AsyncTask, or for cache downloads a
 * pooled Runnable. Its background step fetches JSON through ServiceHandler, re-decodes and parses
 * it, and records a state code. onPostExecute then passes the outcome to every registered
 * MusicSearchCallback on the UI thread. Search results collect in a shared list read through
 * getSearchResult. getInstance(Context) must run before the no-argument getInstance, which returns
 * null until then.
 */
package com.cyratra.music.module.SearchModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.music.config.Config;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.util.UITools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicSearch {

	/** 搜索结果字段**/
	public static final String TAG_RESULT = "result";
	
	/** 歌曲列表**/
	public static final String TAG_SONGS = "songs";
	
	/** 艺术家字段**/
	public static final String TAG_ARTIST = "ar";
	
	/**
	 * These keys are looked up inside each element of the "ar" array, so they can share literals
	 * with the album and title keys; each lookup runs on a different JSONObject.
	 */
	public static final String TAG_ARTIST_NAME = "name";
	public static final String TAG_ARTIST_ID = "id";
	
	public static final String TAG_ALBUM = "al";
	public static final String TAG_ALBUM_NAME = "name";
	public static final String TAG_ALBUM_ID = "id";
	
	/**
	 * Read from the album object and stored with setCoverUrl; it is the kind of address
	 * loadCoverUrl downloads.
	 */
	public static final String TAG_ALBUM_COVER_URL = "picUrl";
	
	/** 歌名**/
	public static final String TAG_TITLE = "name";
	public static final String TAG_TITLE_ID = "id";

	/** 时间**/
	public static final String TAG_DURATION = "dt";

	/** 下载链接区域**/
	private static final String TAG_DATA ="data";
	/**
	 * Each element of the "data" array carries these three keys. The url is what gets played or
	 * saved. The type becomes the file extension in DownloadMusic and downloadCacheMusic, and the
	 * gain is only logged.
	 */
	private static final String TAG_DATA_URL ="url"; //下载链接
	private static final String TAG_DATA_GAIN ="gain";  //下载增益
	private static final String TAG_DATA_TYPE ="type";  //下载类型，如mp3
	
	/** 查找歌词标记**/
	private static final String TAG_LRC = "lrc";
	private static final String TAG_LRC_VIEW = "lyric";
	private static final String TAG_LRC_VERSION = "version";

	/** 返回码**/
	private static final int ERROR = 0;
	private static final int SUCCESS = 1;
	private static final int EXIST = -1;
	
	/**
	 * Cleared at the start of every searchMusic and refilled on the UI thread when the search task
	 * finishes, so its contents are complete only once onSearchMusicSuccess fires.
	 */
	private List<SearchInfo> mSearchInfo = new ArrayList<SearchInfo>();
	/**
	 * Static and replaced on every getInstance(Context) call; the latest context is used for
	 * toasts, resource strings, media scanning and the lyric cache lookup.
	 */
	private static Context mContext;
	private static MusicSearch instance = null;
	
	private String version = "ACME@MusicSearch-v20160801";
	private String revision = "20160801-initial version\r\n";
	
	
	/**
	 * Query prefixes. The URL-encoded search text or the numeric music id is appended at the end,
	 * with nothing else added.
	 */
	private String SEARCH_URL = "http://music.service.example/search/?token=YOUR_SEARCH_TOKEN&limit=30&offset=0&type=1&s=";
	private String FILE_URL = "http://music.service.example/search/?token=YOUR_FILE_TOKEN&id=";  
	private String LRC_URL = "http://music.service.example/search/?token=YOUR_LRC_TOKEN&id=";  
	
	
	/**
	 * Shared by all tasks. The count sent to onSearchMusicSuccess is read from songs after the
	 * search task finishes, and data is overwritten by whichever link lookup ran last.
	 */
	private JSONArray songs = null;
	private JSONArray data = null;
	/**
	 * Hold at most one live task each, because every new link or cover request cancels and removes
	 * the earlier ones first.
	 */
	private ArrayList<SearchMusicUrl> musicList=new ArrayList<SearchMusicUrl>();
	private ArrayList<LoadImageTask> coverList=new ArrayList<LoadImageTask>();
	
	/**
	 * A cached pool grows threads as needed; it is used only by downloadCacheMusic.
	 */
	ExecutorService pool; //线程池
	private List<MusicSearchCallback> callbackList;
	
	 
	private MusicSearch(Context context) {
		mContext=context;
		pool=Executors.newCachedThreadPool();
		callbackList = new ArrayList<MusicSearchCallback>();
	}
	
	/**
	 * The first call builds the instance. Later calls keep it and its callbacks and only swap the
	 * stored context.
	 */
	public static MusicSearch getInstance(Context context){
		if(instance==null){
			instance=new MusicSearch(context);
		}else{
			mContext=context;
		}
		
		return instance;
	}
	
	public static MusicSearch getInstance(){
		return instance;
	}

	/**
	 * Callbacks run on the UI thread. The search, link and lyric tasks wrap their work in
	 * onShowDialog/onCancelDialog. The cover task and both download paths never show the dialog.
	 */
	public static interface MusicSearchCallback{
		void onLoadCoverSuccess();
		void onLoadCoverError();
		
		void onSearchMusicSuccess(int number);
		void onSearchMusicError();
		
		void onSearchMusicUriSuccess(List<String> uri,SearchInfo info);
		void onSearchMusicUriError();
		
		void onSearchLrcNetEasySuccess(String music_name,String lrc);
		void onSearchNetEasyLrcError();
		
		void onShowDialog();
		void onCancelDialog();
	};
	
	
	
	/**
	 *  注册回调
	 * @param callback
	 */
	public void setMusicSerarchCallback(MusicSearchCallback callback){
		// Null is ignored. Duplicates are not checked, so a callback added twice receives every
		// event twice.
		if(callback==null) return;
		callbackList.add(callback);
	}
	
	
	/**
	 * 移除回调
	 * @param callback
	 */
	public void removeMusicSerarchCallback(MusicSearchCallback callback){
		if(callback==null) return;
		// List.remove drops only the first matching entry, so a callback registered twice needs
		// two removals.
		callbackList.remove(callback);
	}
	

	public String getVersion(){
		return version;
	}
	
	
	public String getRevision(){
		return revision;
	}
	
	
	/**
	 * 搜索音乐，启动异步任务处理，结果通过回调通知
	 * @param name
	 */
	public void searchMusic(String name){
		// Emptied before the task starts, so a reader sees no stale results from a previous search
		// while the new one runs.
		mSearchInfo.clear();
		new SearchMusic().execute(name);
	}
	
	
	/**
	 * 获取音乐的下载链接
	 * @param info
	 */
	public void getMusicUrl(SearchInfo info){
		// cancel(true) interrupts a running lookup, and AsyncTask then skips its onPostExecute.
		// Only the newest request reports onSearchMusicUriSuccess or onSearchMusicUriError.
		for(Iterator<SearchMusicUrl> it=musicList.iterator();it.hasNext();){
			it.next().cancel(true);
			it.remove();
		}
		SearchMusicUrl smu= new SearchMusicUrl();
		musicList.add(smu);
		smu.execute(info);
	}
	
	
	public void loadCoverUrl(String coverUrl){
		// Same replace-the-previous pattern as getMusicUrl: an older cover load that is cancelled
		// never calls onLoadCoverSuccess or onLoadCoverError.
		for(Iterator<LoadImageTask> it=coverList.iterator();it.hasNext();){
			it.next().cancel(true);
			it.remove();
		}
		LoadImageTask task= new LoadImageTask();
		coverList.add(task);
		task.execute(coverUrl);
	}
	
	/**
	 * 下载指定歌曲
	 * @param info
	 */
	public void downloadMusic(SearchInfo info){
		// Tasks are not tracked, so several downloads can run at once; results appear only as
		// toasts, never through callbacks.
		new DownloadMusic().execute(info);
	}
	
	// 下载服务器端歌曲文件及歌词文件，供缓存使用
	public void downloadCacheMusic(final SearchInfo info) {
		// Runs off the UI thread with no callbacks or toasts; the only visible result is the files
		// and the media scan.
		pool.submit(new Runnable() {
			@Override
			public void run() {
				List<String> uris = new ArrayList<String>();
				String fileStr = null;
				File file = null;
				String lrcPath = null;
				int state = ERROR;

				ServiceHandler sh = new ServiceHandler();
				String jsonStr = sh.makeServiceCall(FILE_URL + info.getMusic_id(),
						1);

				try {
					// Reads each char back as one ISO-8859-1 byte and decodes the bytes as UTF-8.
					// Example: the three chars for E6 AD 8C become one Chinese character. If this
					// throws, the text is left as it was.
					jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.w("Response: ", "> " + jsonStr);

				if (jsonStr != null) {
					try {
						JSONObject jsonObj = new JSONObject(jsonStr);

						// Getting JSON Array node
						JSONArray data = jsonObj.getJSONArray(TAG_DATA);

						String type = null;
						for (int i = 0; i < data.length(); i++) {
							JSONObject j = data.getJSONObject(i);

							// getting DATA url
							String data_url = j.getString(TAG_DATA_URL);
							Log.d("ACME-API", "xxxxxxxxx data_url=" + data_url);

							type = j.getString(TAG_DATA_TYPE);
							Log.d("ACME-API", "xxxxxxxxx data_type=" + type);

							uris.add(data_url);
						}

						fileStr = Config.config.getDownloadPath() + info.getMusic_name() + "."
								+ type;
						file = checkInDownloadPath(new File(fileStr));

						// Only the first link is saved; any others are collected but not used. An
						// empty data array makes get(0) throw, and the catch turns that into
						// ERROR.
						state = writeToLocal(uris.get(0), file);
						// The lyric file shares the audio file's base name. It is written whatever
						// writeToLocal returned, including EXIST.
						lrcPath = Config.config.getDownloadPath() + info.getMusic_name() + ".lrc";
						File lrcFile = checkInDownloadPath(new File(lrcPath));
						writeLrcToFile(lrcFile, String.valueOf(info.getMusic_id()), info.getMusic_name());
					} catch (Exception e) {
						e.printStackTrace();
						state = ERROR;
					}
				} else {
					state = ERROR;
				}

				// EXIST matches no case, so an already present file is left alone and no scan is
				// made.
				switch (state) {
				case ERROR:// 下载不成功删除文件
					if (file != null && file.exists()) {
						file.delete();
					}
					break;
				case SUCCESS:
					// Scanning both paths makes the media library pick up the new audio and lyric
					// files.
					MediaScannerConnection.scanFile(mContext,
							new String[] { fileStr,lrcPath }, null, null);
					
					break;

				}
			}
			
		});
	}
	
	/**
	 * 获取音乐的歌词
	 * @param info
	 */
	public void getLrcUrl(SearchInfo info){
		new SearchLrcUrl().execute(info);
	}
	
	
	/**
	 * 获得搜索的列表
	 * @return
	 */
	public List<SearchInfo> getSearchResult(){
		return mSearchInfo;
	}
	
	/**
	 * 取得远程文件的输入流,并将数据写入本地文件
	 */
	public int writeToLocal(String destUrl, File file) {
		// The remote stream is opened before the existence check, so an existing file still costs
		// one request but is never overwritten.
		int state  = ERROR; //错误状态
		
		
		FileOutputStream fos = null;
		InputStream is = null;
		HttpURLConnection httpUrl = null;
		URL url = null;
		byte[] buf = new byte[1024];
		int size = 0;
		
		// 建立链接
		try {
			url = new URL(destUrl);
			httpUrl = (HttpURLConnection) url.openConnection();
			// 获取网络输入流
			is = httpUrl.getInputStream();

			File lagBook_file = new File(Config.config.getDownloadPath());
			// mkdir creates only the last folder level; if a parent folder is missing, creation
			// fails and the later FileOutputStream throws, which gives ERROR.
			if (!lagBook_file.exists())
				lagBook_file.mkdir();

			// 如果文件已经存在，则跳过
			if (file.exists()) {
				// The finally block still runs on this return and closes the stream and
				// connection.
				state = EXIST;
				return state;
			}
			// 建立一个新的文件
			fos = new FileOutputStream(file);

			// 保存文件
			while ((size = is.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}
			fos.flush();
			state = SUCCESS;
		} catch (IOException e) {
			e.printStackTrace();
			state = ERROR;
		} finally {
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
				if (httpUrl != null) httpUrl.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return state;
	}
	
	private static File checkInDownloadPath(File file) throws IOException {
		// Both paths are made canonical, so ".." and symbolic links are resolved before they are
		// compared.
		File base = new File(Config.config.getDownloadPath()).getCanonicalFile();
		// Walks up the target's parents looking for the download folder. Example: with base
		// /sdcard/music, the name "../x" resolves to /sdcard/x, whose parents /sdcard and / never
		// match, so it throws. "a/b" resolves to /sdcard/music/a/b and is accepted.
		for (File p = file.getCanonicalFile().getParentFile(); p != null; p = p.getParentFile()) {
			if (p.equals(base)) return file;
		}
		throw new IOException("Invalid file name: " + file.getName());
	}
	
	/**
	 * 从缓存或服务器取得歌词，并保存到本地
	 * @param file
	 * @param id
	 * @param music_name
	 * @throws IOException
	 */
	private void writeLrcToFile(File file, String id,String music_name) throws IOException {
		
		// The cache is keyed by music name, so a cached lyric is written without any network call.
		if(LRCSearchUtil.getInstance(mContext).getLrcCache().containsKey(music_name)){
			String lrc=LRCSearchUtil.getInstance(mContext).getLrcCache().get(music_name);
			FileOutputStream outStream = new FileOutputStream(file);
			// Both branches write the lyric as GBK bytes, not as UTF-8.
			try {
				outStream.write(lrc.getBytes("gbk"));
			} finally {
				outStream.close();
			}
		}else{
			ServiceHandler sh = new ServiceHandler();
			String jsonStr = sh.makeServiceCall(LRC_URL + id,
					1);

			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A response without an "lrc" object only prints the JSONException and writes no file.
			// An IOException while writing goes up to the caller, whose catch sets ERROR.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					JSONObject lrcObj = jsonObj.getJSONObject(TAG_LRC);

					String version = lrcObj.getString(TAG_LRC_VERSION);

					String lrc = lrcObj.getString(TAG_LRC_VIEW);
					
					
					FileOutputStream outStream = new FileOutputStream(file);
					try {
						outStream.write(lrc.getBytes("gbk"));
					} finally {
						outStream.close();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Each task keeps its own state, so results from two searches running at once do not mix their
	 * state codes.
	 */
	private class SearchMusic extends AsyncTask<String, Integer, Void> {
		private int state = ERROR;
		private List<SearchInfo> results = new ArrayList<SearchInfo>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			for(MusicSearchCallback callback:callbackList){
				callback.onShowDialog();
			}
		}

		@Override
		protected Void doInBackground(String... name) {

			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Only the first argument is used; any further names passed to execute are ignored.
			String query = name[0];
			try {
				query = URLEncoder.encode(name[0], "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String jsonStr = sh.makeServiceCall(SEARCH_URL + query, 1);
			try {
				jsonStr = new String(jsonStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					JSONObject result = jsonObj.getJSONObject(TAG_RESULT);
					// A missing key throws JSONException and gives ERROR, but entries already
					// added in earlier iterations still reach mSearchInfo.
					songs = result.getJSONArray(TAG_SONGS);

					// looping through all songs
					for (int i = 0; i < songs.length(); i++) {
						SearchInfo info=new SearchInfo();
						
						JSONObject d = songs.getJSONObject(i);

						JSONArray artist = d.getJSONArray(TAG_ARTIST);
						Log.d("ACME-API", "======================================");
						// Artist names are joined with "/"; for example ["A","B"] gives "A/B". If
						// an encoding error skips a name, the join just leaves it out.
						StringBuffer artistBuffer = new StringBuffer();
						for (int j = 0; j < artist.length(); j++) {
							JSONObject a = artist.getJSONObject(j);
							String buf = "none";
							try {
								// Encodes as UTF-8 and decodes with the platform default charset,
								// so the name stays unchanged where that default is UTF-8.
								buf=new String(a.getString("name").getBytes("UTF-8"));
								if(j!=0)artistBuffer.append("/");
								artistBuffer.append(buf);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							String artist_id = a.getString(TAG_ARTIST_ID);
							
							Log.d("ACME-API", "xxxxx artist_name=" + buf);
							Log.d("ACME-API", "xxxxx artist_id=" + artist_id);
						}
						
						info.setArtist(artistBuffer.toString());

						int music_id = Integer.parseInt(d.getString(TAG_TITLE_ID));
						info.setMusic_id(music_id);

						String music_name = d.getString(TAG_TITLE);
						info.setMusic_name(music_name);

						int duration = d.getInt(TAG_DURATION);
						info.setDuration(duration);
						
						Log.d("ACME-API", "xxxxx music_id=" + music_id);
						Log.d("ACME-API", "xxxxx music_name=" + music_name);

						JSONObject album = d.getJSONObject(TAG_ALBUM);

						String album_name = album.getString(TAG_ALBUM_NAME);
						info.setAlbum(album_name);
						
						String album_id = album.getString(TAG_ALBUM_ID);
						info.setAlbumID(album_id);
						
						String albumCover=album.getString(TAG_ALBUM_COVER_URL);
						info.setCoverUrl(albumCover);
						
						Log.d("ACME-API", "xxxxx album_name=" + album_name);
						Log.d("ACME-API", "xxxxx album_id=" + album_id);
						Log.d("ACME-API", "xxxxx album_cover=" + albumCover);
						
						
						Log.d("ACME-API", "======================================");
						
						results.add(info);
					}
					// SUCCESS is set even when the songs array is empty, so listeners then get
					// onSearchMusicSuccess(0).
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

			mSearchInfo.clear();
			mSearchInfo.addAll(results);

			// The dialog is dismissed before either result callback. These dismiss calls are not
			// wrapped in try/catch, but each result callback is, so one failing listener does not
			// stop the others.
			for(MusicSearchCallback callback:callbackList){
				callback.onCancelDialog();
			}

			switch (state) {
			case SUCCESS:
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onSearchMusicSuccess(songs.length());
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;

			case ERROR:
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onSearchMusicError();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Collects every link for one song; the state stays ERROR unless the whole response parses.
	 */
	private class SearchMusicUrl extends AsyncTask<SearchInfo, Integer, String> {
		private int state = ERROR;
		private SearchInfo info;
		List<String> uris = new ArrayList<String>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			for(MusicSearchCallback callback:callbackList){
				callback.onShowDialog();
			}
		}

		@Override
		protected String doInBackground(SearchInfo... arg) {

			ServiceHandler sh = new ServiceHandler();
			info=arg[0];
			
			String jsonStr = sh.makeServiceCall(FILE_URL + info.getMusic_id(), 1);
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

						JSONObject j = data.getJSONObject(i);

						// getting DATA url
						String data_url = j.getString(TAG_DATA_URL);
						Log.d("ACME-API", "xxxxxxxxx data_url=" + data_url);

						// Type and gain are read with getString, so if either key is missing the
						// whole lookup fails with ERROR, even though only the url is kept.
						String data_type = j.getString(TAG_DATA_TYPE);
						Log.d("ACME-API", "xxxxxxxxx data_type=" + data_type);

						String data_gain = j.getString(TAG_DATA_GAIN);
						Log.d("ACME-API", "xxxxxxxxx data_gain=" + data_gain);

						uris.add(data_url);
					}
					state = uris.isEmpty() ? ERROR : SUCCESS;
				} catch (JSONException e) {
					state = ERROR;
				}
			} else {
				state = ERROR;
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			for(MusicSearchCallback callback:callbackList){
				callback.onCancelDialog();
			}

			switch (state) {
			case ERROR:
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onSearchMusicUriError();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;
			case SUCCESS:
				// The first link becomes the song's file link and its source is marked "net"
				// before the full list is passed to listeners.
				info.setFilelink(uris.get(0));
				info.setSource("net");
				
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onSearchMusicUriSuccess(uris,info);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;

			}
		}
	}
	
	/**
	 * It shows no dialog.
	 */
	class LoadImageTask extends AsyncTask<String, Integer, String> {
		private int state=ERROR;
		private Bitmap mBitmap=null;  
		
		
		@Override
		protected String doInBackground(String... arg) {
			try {
				if (mBitmap!=null && !mBitmap.isRecycled()){  
					mBitmap.recycle();
					System.gc();
					mBitmap=null;
				}
				    
			    //取得图片  
			    InputStream in =(InputStream) new URL(arg[0]).getContent();
			    BitmapFactory.Options options=new BitmapFactory.Options();
			    options.inJustDecodeBounds = false;
			    // The decoder rounds inSampleSize down to a power of two, so 10 acts as 8.
			    // Example: an 800x800 image decodes to 100x100.
			    options.inSampleSize = 10;   //width，hight设为原来的十分一
			    mBitmap=BitmapFactory.decodeStream(in,null,options);
			    in.close();
			    // The bitmap is put into MusicPlayStatus before listeners hear of it, so
			    // onLoadCoverSuccess handlers can read it from there.
			    MusicPlayStatus.getInstance().setCover(mBitmap);
			    
			    state=SUCCESS;
			} catch (IOException e) {
				e.printStackTrace();
				state=ERROR;
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			switch (state) {
			case ERROR:
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onLoadCoverError();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;
			case SUCCESS:
				
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onLoadCoverSuccess();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;

			}
		}
	}
	
	/**
	 * Only passes the lyric text and song name to listeners; it writes no file and does not touch
	 * the lyric cache.
	 */
	private class SearchLrcUrl extends AsyncTask<SearchInfo, Integer, String> {
		private int state = ERROR;
		SearchInfo info;
		private String lrcStr;

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			for(MusicSearchCallback callback:callbackList){
				callback.onShowDialog();
			}
		}

		@Override
		protected String doInBackground(SearchInfo... arg) {

			ServiceHandler sh = new ServiceHandler();
			info=arg[0];

			Log.d("ACME-API", "xxxxxxxxx cmd=" + LRC_URL + info.getMusic_id());
			String jsonStr = sh.makeServiceCall(LRC_URL + info.getMusic_id(), 1);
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

					Log.d("ACME-API", "xxxxxxx version=" + version);

					// Kept in a field because onPostExecute runs later on the UI thread and needs
					// the text.
					lrcStr = lrcObj.getString(TAG_LRC_VIEW);
					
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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			for(MusicSearchCallback callback:callbackList){
				callback.onCancelDialog();
			}

			switch (state) {
			case ERROR:
				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onSearchNetEasyLrcError();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				break;
			case SUCCESS:

				for(MusicSearchCallback callback:callbackList){
					try{
						callback.onSearchLrcNetEasySuccess(info.getMusic_name(),lrcStr);
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
				break;

			}
		}
	}
	
	/**
	 * Saves a song and its lyrics to the download folder. Results are shown as toasts through the
	 * stored context, not through callbacks.
	 */
	private class DownloadMusic extends AsyncTask<SearchInfo, Integer, String> {
		private int state = ERROR;
		private SearchInfo info;
		List<String> uris = new ArrayList<String>();
		private String fileStr;
		File file=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(SearchInfo... arg) {

			ServiceHandler sh = new ServiceHandler();
			info=arg[0];
			
			String jsonStr = sh.makeServiceCall(FILE_URL + info.getMusic_id(), 1);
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

					String type=null;
					for (int i = 0; i < data.length(); i++) {
						JSONObject j = data.getJSONObject(i);

						// getting DATA url
						String data_url = j.getString(TAG_DATA_URL);

						String data_type = j.getString(TAG_DATA_TYPE);
						// Ends up holding the last entry's type, while the bytes come from the
						// first entry's url; with a single entry the two match.
						type=data_type;

						String data_gain = j.getString(TAG_DATA_GAIN);

						Log.d("ACME-API", "xxxxxxxxx data_url=" + data_url);
						Log.d("ACME-API", "xxxxxxxxx data_type=" + data_type);
						Log.d("ACME-API", "xxxxxxxxx data_gain=" + data_gain);
						
						uris.add(data_url);
					}
					
					fileStr = Config.config.getDownloadPath() + info.getMusic_name() + "." + type;
					file = checkInDownloadPath(new File(fileStr));

					
					state = writeToLocal(uris.get(0), file);
					// The lyric path goes through the same folder check, so a name that leaves the
					// folder throws and gives ERROR.
					File lrcFile= checkInDownloadPath(new File(Config.config.getDownloadPath() +info.getMusic_name()+ ".lrc"));
					Log.i("test", "写入的歌词文件路径="+info.getMusic_name());
					writeLrcToFile(lrcFile, String.valueOf(info.getMusic_id()),info.getMusic_name());
					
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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			switch (state) {
			case EXIST:
				// EXIST only shows a notice; the existing audio file is kept.
				UITools.showToast(mContext, R.string.file_exist);
				break;
			case ERROR:
				//下载不成功删除文件
				if(file!=null&&file.exists()){
					file.delete();
				}
				
				UITools.showToast(mContext, info.getMusic_name()+mContext.getResources().getString(R.string.download_fault));
				break;
			case SUCCESS:
				// Only the audio file is scanned here, while downloadCacheMusic scans the lyric
				// path too.
				MediaScannerConnection.scanFile(mContext,
						new String[] { fileStr }, null, null);
				UITools.showToast(mContext,  info.getMusic_name()+mContext.getResources().getString(R.string.download_success));
				break;

			}
		}
	}
	
}
