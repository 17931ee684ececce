/*
 * Keeps the app's in-memory song lists. It reads audio rows from the Android MediaStore and sorts
 * them into local, TF and USB lists, plus per-folder maps for local and TF songs. It also
 * refreshes favorites from CyratraDB and pushes the lists to remote clients through
 * RemoteListUpdateModule. A single lazily created instance registers a ContentObserver on the
 * external audio table and a broadcast receiver for remote-control requests, then queues the first
 * scan. Each scan runs on one HandlerThread in the order getMusic, dealMusic, scanFavoriteMusic,
 * remote push, with ScanListener and ListChangeListener callbacks around it. The getters return
 * the live list fields, so callers see each rescan clear and refill them in place.
 */
package com.cyratra.music.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.ExternalMusic;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.constant.Rs485Constant;
import com.cyratra.music.module.RemoteListUpdateModule;
import com.cyratra.music.utils.TypeFilter;
import com.cyratra.utils.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 歌曲列表数据监听类
 */
public class MusicListData {
    private static final String TAG = MusicListData.class.getName();
    /**
     * The only message code the scan handler receives; scanMusic and DBContent remove and resend
     * it to collapse pending scans into one.
     */
    public static final int SCAN_MUSIC = 100;
    /**
     * volatile, so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile MusicListData instance = null;
    /**
     * The most recent listener given to setScanState, held weakly; the same reference is also
     * appended to musicStateCallBack, which is what the scan thread iterates.
     */
    private WeakReference<ScanListener> listener = null;
    private MusicDataUpdateReceiver musicDataReceiver = null;
    private RemoteListUpdateModule updateModule = null;   //远程列表更新的模块
    /**
     * getMusic fills these lists: localMusiclist gets type 0 songs, sdMusiclist type 2,
     * usbMusiclist type 1, and allMusiclist all three in cursor order until dealMusic sorts it.
     */
    private ArrayList<Music> localMusiclist = new ArrayList<>();
    private ArrayList<Music> sdMusiclist = new ArrayList<>();
    private ArrayList<Music> usbMusiclist = new ArrayList<>();
    private ArrayList<Music> allMusiclist = new ArrayList<>();
    /**
     * favMusiclist is rebuilt by scanFavoriteMusic; historyMusiclist changes only through
     * refreshHisList.
     */
    private ArrayList<Music> favMusiclist = new ArrayList<>();
    private ArrayList<Music> historyMusiclist = new ArrayList<>();
    /**
     * searchMusiclist and searchMusicList are separate fields: this one is returned by
     * getSearchResultList, the other is replaced by setSearchMusicList and returned by
     * getSearchMusicList.
     */
    private ArrayList<Music> searchMusiclist = new ArrayList<>();
    /**
     * Keys are the name of a song's immediate parent directory, so folders with the same name in
     * different places share one bucket.
     */
    private Map<String, ArrayList<Music>> folderLocalMusicList = new HashMap<>();   // 本地音乐按文件夹进行分类
    private Map<String, ArrayList<Music>> folderSdMusicList = new HashMap<>();      // SD卡音乐按文件夹进行分类
    private List<Music> sceneMusiclist = new ArrayList<>();
    private List<Music> cloudMusicList = new ArrayList<>();
    private ArrayList<Music> searchMusicList = new ArrayList<>();

    private CyratraDB cyratraDB = null;
    private DBContent DbContent = null;
    /**
     * Weak references to every listener passed to setScanState; entries whose target was collected
     * are skipped when iterating but stay in the list.
     */
    private List<WeakReference<ScanListener>> musicStateCallBack = null;
    private Context mContext = null;
    /**
     * getMusic, scanFavoriteMusic and dealMusic each set one of these three flags; realScanMusic
     * fires the finish callbacks only when all three are true and then clears them.
     */
    private boolean musicisScan = false;
    private boolean faisScan = false;
    private boolean dealMusicIsScan = false;
    /**
     * True from construction until the first scan finishes. While it is true, queryScanState
     * defers its callback and DBContent ignores MediaStore changes.
     */
    private boolean isInitScan = false;
    /**
     * Guards musicStateCallBack between callers of setScanState and the scan thread iterating it.
     */
    private Lock mLock = null;  // 同步锁
    private Handler scanHandler;
    private HandlerThread scanThread;
    /**
     * Milliseconds since epoch, used by DBContent: the latest change notification and the latest
     * rescan it started directly.
     */
    private long lastTimeofCall = 0;
    private long lastTimeofUpdate = 0;

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the lock stops two threads from both constructing it.
     */
    public static MusicListData getInstance() {
        if (instance == null) {
            synchronized (MusicListData.class) {
                if (instance == null) {
                    instance = new MusicListData();
                }
            }
        }
        return instance;
    }

    /**
     * The argument is ignored; the instance always uses the MusicApplication context taken in the
     * constructor.
     */
    public static MusicListData getInstance(Context context) {
        return getInstance();
    }

    private MusicListData() {
        mContext = MusicApplication.getInstance();
        mLock = new ReentrantLock();
        cyratraDB = CyratraDB.getInstance();
        DbContent = new DBContent();
        // Observes the whole external audio table including descendant URIs, so any MediaStore
        // audio change reaches DBContent.onChange.
        mContext.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true, DbContent);
        // init queues the first scan before musicStateCallBack is created on the next line, which
        // is why setScanState and realScanMusic test that list for null.
        init();
        musicStateCallBack = new ArrayList<>();
    }

    private void init() {
        isInitScan = true;
        updateModule = new RemoteListUpdateModule(mContext);
        scanMusic();//加载歌曲文件
        registerRemoteUpdateReceiver();
    }

    /**
     * 设置音乐加载回调
     *
     * @param listener
     */
    public void setScanState(ScanListener listener) {
        // Held so the scan thread never iterates musicStateCallBack while a listener is being
        // appended.
        mLock.lock();
        this.listener = new WeakReference<ScanListener>(listener);
        if (musicStateCallBack != null) {
            LogUtil.logd(TAG, "scanListenerWeakReference = ffff = ");
            // Registering the same listener twice adds a second entry, so it would get each
            // callback twice.
            musicStateCallBack.add(this.listener);
        }
        mLock.unlock();
    }

    /**
     * 更新收藏列表
     */
    public void updateFavoriteMusicList() {
        // Rescans favorites on the caller's thread without notifying anyone; updateFavMusicList
        // does the same and then calls ListChangeListener.onFavListChange.
        scanFavoriteMusic();
    }

    public interface ScanListener {
        void onMusicScanStart();

        void onMusicScanFinish();
    }

    /**
     * 注销远程列表的广播接收器
     */
    public void unregisterRemoteUpdateReceiver() {
        // The null check and reset make repeated calls harmless, including the one made by
        // release.
        if (musicDataReceiver != null) {
            mContext.unregisterReceiver(musicDataReceiver);
            musicDataReceiver = null;
        }
    }

    private void registerRemoteUpdateReceiver() {
        // Unregistering first means calling this again never leaves two receivers answering the
        // same broadcast.
        unregisterRemoteUpdateReceiver();

        musicDataReceiver = new MusicDataUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FROM_REMOTE_CONTROL_SERVER");
        mContext.registerReceiver(musicDataReceiver, filter);
    }

    /**
     * 查询扫描状态：首次扫描未结束时等扫描结束再回调，否则立即回调扫描完成
     */
    public void queryScanState(ScanListener listener) {
        // During the first scan the listener is queued for the finish callback; afterwards it is
        // answered at once on the caller's thread, so it is never left waiting for a scan that has
        // already ended.
        if (isInitScan) {
            setScanState(listener);
        } else {
            listener.onMusicScanFinish();
        }
    }

    public boolean isInitScan() {
        return isInitScan;
    }

    /**
     * 加载歌曲文件
     */
    public void scanMusic() {
        // Frame 1 of a fresh stack trace is the method that called scanMusic, which is logged to
        // trace who triggered each rescan.
        LogUtil.logd(this, TAG, "scanMusic 调用地方：" +
                new Exception().getStackTrace()[1].getClassName() + "." +
                new Exception().getStackTrace()[1].getMethodName());
        // The thread is created once and reused; release quits it and sets it to null, so a later
        // call builds a new thread and handler.
        if (scanThread == null) {
            scanThread = new HandlerThread("ScannMusicThread");
            scanThread.start();
            // The handler is bound to the background looper, so handleMessage and the whole scan
            // run off the caller's thread; the message's contents are ignored.
            scanHandler = new Handler(scanThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LogUtil.logd(this, "扫描音乐线程启动");
                    realScanMusic();
                }

                /**
                 * 在后台线程加载歌曲文件
                 * 加载完毕后进行回调
                 */
                private void realScanMusic() {
                    // musicStateCallBack is null when the first scan starts before the constructor
                    // has finished creating it.
                    if (musicStateCallBack != null) {
                        mLock.lock();
                        for (WeakReference<ScanListener> scanListenerWeakReference : musicStateCallBack) {
                            if (scanListenerWeakReference != null && scanListenerWeakReference.get() != null) {
                                scanListenerWeakReference.get().onMusicScanStart();
                            }
                        }
                        mLock.unlock();
                    }
                    if (listChangeListener != null) {
                        listChangeListener.onMusicScanStart();
                    }
                    // getMusic must run first: dealMusic flags and sorts the lists getMusic fills,
                    // and the remote push sends whatever the lists hold at that moment.
                    getMusic();
                    dealMusic(); // 标记U盘与SD卡歌曲是否已拷贝
                    scanFavoriteMusic(); // 将收藏的歌曲进行刷新
                    updateRemoteMusicList("REMOTE_ALL_IP", 1);
                    // In the shown code all three flags are set whenever the three steps return,
                    // so the finish callbacks follow each completed scan.
                    if (musicisScan && faisScan && dealMusicIsScan) {
                        if (musicStateCallBack != null) {
                            mLock.lock();
                            for (WeakReference<ScanListener> scanListenerWeakReference : musicStateCallBack) {
                                if (scanListenerWeakReference != null && scanListenerWeakReference.get() != null) {
                                    scanListenerWeakReference.get().onMusicScanFinish();
                                }
                            }
                            mLock.unlock();
                        }
                        if (listChangeListener != null) {
                            listChangeListener.onMusicScanFinsh();
                        }
                        Log.d(TAG, "扫描音乐线程结束");
                        musicisScan = false;
                        faisScan = false;
                        dealMusicIsScan = false;
                        // Once this is false, queryScanState answers immediately and DBContent
                        // starts reacting to MediaStore changes.
                        isInitScan = false;
                    }
                }
            };
        }
        // Removing before sending keeps at most one scan pending: several quick calls lead to one
        // scan, and a scan already running still finishes before the queued one starts.
        scanHandler.removeMessages(SCAN_MUSIC);
        scanHandler.sendEmptyMessage(SCAN_MUSIC);
    }

    /**
     * The map holds references to the live lists, not copies, under the four fixed keys. The async
     * send goes to the given address and type, and then updateRemoteList sends the same lists
     * again to REMOTE_ALL_IP with type 1.
     */
    private void updateRemoteMusicList(String strRemoteIp, int type) {
        Map<String, List<Music>> musics = new HashMap<>();
        musics.put("LOCAL", localMusiclist);
        musics.put("SD", sdMusiclist);
        musics.put("USB", usbMusiclist);
        musics.put("FAVORITE", favMusiclist);
        updateModule.doSendMusicListAsync(type, strRemoteIp, musics);
        updateRemoteList();
    }

    /**
     * 扫描收藏列表
     */
    private void scanFavoriteMusic() {
        try {
            // Favorites come from the database, not from MediaStore; each entry is then matched
            // against the current media rows below.
            List<Music> musicListByListId = cyratraDB.getFavoriteMusicList();
            // A null or empty result takes the else branch, which clears the list and still pushes
            // the empty favorites to remotes.
            if (musicListByListId != null && musicListByListId.size() > 0) {
                favMusiclist.clear();
                for (Music tempMusic : musicListByListId) {
                    int type = tempMusic.getMusic_type();
                    Log.d(TAG, "scanFavoriteMusic: type = " + type);
                    // Types 0, 1 and 2 are the values getMusic assigns to local, USB and TF songs;
                    // such entries are looked up again by exact file path so their ID, names,
                    // duration and album reflect the current MediaStore row.
                    if (type == 0 || type == 1 || type == 2) {
                        String path = ((LocalMusic) tempMusic).getPath();
                        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                null, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
                        try {
                        if (cursor != null && cursor.moveToFirst()) {

                            path = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Audio.Media.DATA));
                            int id = cursor
                                    .getInt(cursor
                                            .getColumnIndex(MediaStore.Audio.Media._ID));
                            String name = cursor
                                    .getString(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String title = cursor
                                    .getString(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                            long duration = cursor.getLong(cursor
                                    .getColumnIndex(MediaStore.Audio.Media.DURATION));
                            String artist = cursor
                                    .getString(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                            int alumid = cursor
                                    .getInt(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                            String album = cursor
                                    .getString(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.ALBUM));
                            // Contrast returning false means the MediaStore title is replaced by
                            // DISPLAY_NAME, the same rule getMusic applies.
                            if (!TextUtils.isEmpty(title) && !Contrast(name, title))
                                name = title;
                            LocalMusic music = (LocalMusic) tempMusic;
                            music.setMusic_id(id);
                            // When both title and display name are empty, the last path segment
                            // (the file name) is used as the song name.
                            music.setMusic_name(!TextUtils.isEmpty(name) ? name
                                    : new File(path).getName());
                            music.setFile_name(title);
                            music.setDuration((int) duration);
                            if (!TextUtils.isEmpty(artist)) {
                                // MediaStore's literal "<unknown>" artist is swapped for the app's
                                // localized string before it is stored.
                                artist = artist.replace("<unknown>",
                                        mContext.getResources().getString(R.string.unknow)).trim();
                            }
                            music.setArtist(artist);
                            music.setPath(path);
                            music.setAlumId(alumid);
                            music.setAlum(album);
                            favMusiclist.add(music);
                            Log.d(TAG, " favorite MusicName = " + name);
                        } else {
                            // A favorite whose file is no longer in MediaStore keeps its stored
                            // record unchanged rather than being dropped.
                            favMusiclist.add(tempMusic);
                        }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (type == 3 || type == 8 || type == 10) {
                        favMusiclist.add(tempMusic);
                    }
                    // The whole list is sorted by Music's natural order after every entry, so it
                    // is ordered when the loop ends.
                    Collections.sort(favMusiclist);
                }
                LogUtil.logd(this, "TAG_zero", "当前收藏的音乐的个数为:" + favMusiclist.size() + "从数据库中拿到的长度:" + musicListByListId.size());
                updateRemoteMusicList("REMOTE_ALL_IP", 1);
                faisScan = true;
            } else {
                favMusiclist.clear();
                updateRemoteMusicList("REMOTE_ALL_IP", 1);
            }
        } catch (Exception e) {
            // On any exception the list keeps whatever was added before the failure, and the scan
            // still counts this step as done.
            faisScan = true;
            e.printStackTrace();
        }
        // Reached on every path, so realScanMusic's completion check never waits on favorites.
        faisScan = true;
    }

    /**
     * 标记U盘与SD卡歌曲是否已拷贝，并排序各列表
     */
    private void dealMusic() {
        // The cast needs every entry to be an ExternalMusic, which getMusic ensures for the TF and
        // USB lists; the copy flag is 1 when isLocalExist returns true and 0 otherwise.
        for (int i = 0; i < sdMusiclist.size(); i++) {
            ExternalMusic externalMusic = (ExternalMusic) sdMusiclist.get(i);
            if (isLocalExist(externalMusic)) {
                externalMusic.setIsCopyed(1);
            } else {
                externalMusic.setIsCopyed(0);
            }
        }
        for (int i = 0; i < usbMusiclist.size(); i++) {
            ExternalMusic externalMusic = (ExternalMusic) usbMusiclist.get(i);
            if (isLocalExist(externalMusic)) {
                externalMusic.setIsCopyed(1);
            } else {
                externalMusic.setIsCopyed(0);
            }
        }
        // The lists are sorted by Music's natural order once per scan. trimToSize then releases
        // spare capacity left from earlier, larger scans.
        Collections.sort(localMusiclist);
        Collections.sort(sdMusiclist);
        Collections.sort(usbMusiclist);
        Collections.sort(allMusiclist);
        localMusiclist.trimToSize();
        sdMusiclist.trimToSize();
        usbMusiclist.trimToSize();
        allMusiclist.trimToSize();
        dealMusicIsScan = true;
    }

    /**
     * 判断是否已拷贝过同样的歌曲
     *
     * @param music
     * @return
     */
    private boolean isLocalExist(Music music) {
        return false;
    }

    /**
     * 从系统媒体库获取音乐并按存储位置分类
     */
    public void getMusic() {
        Log.d(TAG, "getMusic: 准备获取音乐");
        // 清空历史数据
        localMusiclist.clear();
        sdMusiclist.clear();
        usbMusiclist.clear();
        allMusiclist.clear();
        folderLocalMusicList.clear();
        folderSdMusicList.clear();
        // 调用系统查询音频方法
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media.MIME_TYPE + " like ?",
                new String[]{"%audio/%"}, null);
        // 表示一个返回的结果
        if (cursor != null) {
            // The loop runs exactly count times and advances with moveToNext itself, so every
            // path, including the skip below, must call moveToNext or the same row would be read
            // again.
            int count = cursor.getCount();
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                // 系统会把内部存储设备和外部存储sd卡的所有歌曲都添加到这个表
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATA));

                int id = cursor
                        .getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media._ID));
                String data_name = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.TITLE));

                // 此目的是暂时提取到的名字为乱码的问题
                String name = toUTF8(data_name);
                String title = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                Log.d(TAG, "getMusic: name = " + name + "    title = " + title);
                if (!TextUtils.isEmpty(title) && !Contrast(name, title)) {
                    name = title;
                }
                long duration = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DURATION));
                String data_artist = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String artist = toUTF8(data_artist);
                int alumid = cursor
                        .getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String album = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ALBUM));
                LogUtil.logd(this, "musiclist", "播放列表  name=" + name + "  durantion=" + duration + " ;path=" + path);
                // TypeFilter.isCacheFile decides from path and duration; matching rows are skipped
                // without entering any list.
                if (TypeFilter.isCacheFile(path, duration)) {
                    LogUtil.logd(this, "时间太短，不加入列表，musiclist", "播放列表  name=" + name
                            + "  durantion=" + duration);
                    cursor.moveToNext();
                    continue;
                }
                if (!TextUtils.isEmpty(artist)) {
                    artist = artist.replace("<unknown>",
                            mContext.getResources().getString(R.string.unknow)).trim();
                }
                // The checks run local, TF, USB in that order, so the first match decides a song's
                // list. Paths matching none are not added anywhere, and USB songs get no folder
                // map.
                if (TypeFilter.isMusicFile(path)) {
                    if (TypeFilter.isLocalMusic(path)) {
                        Log.d(TAG, "getMusic: local music path = " + path);
                        LocalMusic music = new LocalMusic();
                        music.setMusic_id(id);
                        music.setMusic_name(name);
                        music.setFile_name(title);
                        music.setDuration((int) duration);
                        music.setArtist(artist);
                        music.setPath(path);
                        music.setAlumId(alumid);
                        music.setAlum(album);
                        // These type codes are what scanFavoriteMusic tests when deciding which
                        // favorites to look up again in MediaStore.
                        music.setMusic_type(0);
                        localMusiclist.add(music);
                        allMusiclist.add(music);
                        classifyLocalMusic(music);
                    } else if (TypeFilter.isTFMusic(path)) {
                        ExternalMusic music = new ExternalMusic();
                        music.setMusic_id(id);
                        music.setMusic_name(name);
                        music.setFile_name(title);
                        music.setDuration((int) duration);
                        music.setArtist(artist);
                        music.setPath(path);
                        music.setAlumId(alumid);
                        music.setAlum(album);
                        music.setMusic_type(2);
                        Log.d(TAG, "getMusic: 获取到的当前的音乐名称为 = " + name);
                        sdMusiclist.add(music);
                        allMusiclist.add(music);
                        // An ExternalMusic is passed where LocalMusic is expected, so
                        // ExternalMusic is a LocalMusic subtype and the folder helpers accept
                        // both.
                        classifySDMusic(music);
                    } else if (TypeFilter.isUSBMusic(path)) {
                        ExternalMusic music = new ExternalMusic();
                        music.setMusic_id(id);
                        music.setMusic_name(name);
                        music.setFile_name(title);
                        music.setDuration((int) duration);
                        music.setArtist(artist);
                        music.setPath(path);
                        music.setAlumId(alumid);
                        music.setAlum(album);
                        music.setMusic_type(1);
                        usbMusiclist.add(music);
                        allMusiclist.add(music);
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        musicisScan = true;
    }

    /**
     * 本地音乐分类算法
     *
     * @param music 本地音乐
     * @return
     */
    public boolean classifyLocalMusic(LocalMusic music) {
        // Returns true when the song was added, false for null input or when the folder key exists
        // but maps to null.
        if (music == null) {
            return false;
        }
        Set<String> folderNameSet = folderLocalMusicList.keySet();
        // Example: "/storage/emulated/0/Music/a.mp3" splits so the second-to-last segment is
        // "Music". The path must contain at least one '/', since with a single segment the index
        // is -1 and the access throws ArrayIndexOutOfBoundsException.
        String[] pathNames = music.getPath().split("/");
        String folderName = pathNames[pathNames.length - 2];
        if (folderNameSet.contains(folderName)) {
            ArrayList<Music> tempMusic = folderLocalMusicList.get(folderName);
            if (tempMusic != null) {
                tempMusic.add(music);
                folderLocalMusicList.put(folderName, tempMusic);
            } else {
                return false;
            }
        } else {
            ArrayList<Music> tempMusic = new ArrayList<>();
            tempMusic.add(music);
            folderLocalMusicList.put(folderName, tempMusic);
        }
        return true;
    }

    /**
     * SD卡音乐分类算法
     *
     * @param music
     * @return
     */
    public boolean classifySDMusic(LocalMusic music) {
        // Same rules as classifyLocalMusic, but for folderSdMusicList.
        if (music == null) {
            return false;
        }
        Set<String> folderNameSet = folderSdMusicList.keySet();
        String[] pathNames = music.getPath().split("/");
        String folderName = pathNames[pathNames.length - 2];
        if (folderNameSet.contains(folderName)) {
            ArrayList<Music> tempMusic = folderSdMusicList.get(folderName);
            if (tempMusic != null) {
                tempMusic.add(music);
                folderSdMusicList.put(folderName, tempMusic);
            } else {
                return false;
            }
        } else {
            ArrayList<Music> tempMusic = new ArrayList<>();
            tempMusic.add(music);
            folderSdMusicList.put(folderName, tempMusic);
        }
        return true;
    }

    /**
     * 本地音乐分类算法
     *
     * @param localList 本地音乐
     * @return
     */
    private Map<String, ArrayList<Music>> classifyFolder(ArrayList<Music> localList) {
        Map<String, ArrayList<Music>> folderMusic = new HashMap<>();
        for (int i = 0; i < localList.size(); i++) {
            LocalMusic music = (LocalMusic) localList.get(i);
            if (music != null) {
                Set<String> folderNameSet = folderMusic.keySet();
                String[] pathNames = music.getPath().split("/");
                String folderName = pathNames[pathNames.length - 2];
                if (folderNameSet.contains(folderName)) {
                    ArrayList<Music> tempMusic = folderMusic.get(folderName);
                    if (tempMusic != null) {
                        LogUtil.logd(this, "按照文件夹分类", "文件夹名称:" + folderName + "   ,歌曲名称:" + music.getFile_name());
                        tempMusic.add(music);
                        folderMusic.put(folderName, tempMusic);
                    } else {
                        continue;
                    }
                } else {
                    LogUtil.loge(this, "按照文件夹分类", "创建文件夹名称:" + folderName + "   ,歌曲名称:" + music.getFile_name());
                    ArrayList<Music> tempMusic = new ArrayList<>();
                    tempMusic.add(music);
                    folderMusic.put(folderName, tempMusic);
                }
            }
        }

        return folderMusic;
    }

    /**
     * Returns true to keep the MediaStore title as the song name and false to let the caller use
     * the display name instead. Both arguments must be non-null, since contains on null throws
     * NullPointerException.
     */
    private boolean Contrast(String name, String title) {
        char[] chars = null;
        char[] chars2 = null;
        int namecount = 0;
        int titlecount = 0;
        // Each string containing the other means they are equal, so the title is kept.
        if (name.contains(title) && title.contains(name)) {
            return true;
        }

        // A title starting with "??" is taken as garbled, and the display name is used.
        if (!TextUtils.isEmpty(name) && name.startsWith("??")) {
            return false;
        }

        chars = name.trim().toCharArray();
        chars2 = title.trim().toCharArray();
        // A title at least as long as the display name always returns false.
        if (chars2.length > chars.length) {
            for (int a = 0; a < chars.length; a++) {
                if (chars[0] == chars[a]) {
                    namecount++;
                }
            }
            for (int b = 0; b < chars2.length; b++) {
                if (chars2[0] == chars2[b]) {
                    titlecount++;
                }
            }

            // Example: name "aaa", title "aaaa": namecount 3 equals the length, titlecount is 4,
            // so false and the title wins. Name "abc", title "abc.mp3": namecount 1, so true and
            // "abc" is kept.
            if (namecount == chars.length) {
                return namecount == titlecount;
            }
            return true;

        } else {
            return false;
        }
    }

    /**
     * UTF8转码功能
     *
     * @param str
     * @return
     */
    public static String toUTF8(String str) {
        // Null in gives null out; otherwise the input is returned unchanged unless a high byte is
        // found.
        if (str == null) {
            return null;
        }
        String retStr = str;
        try {
            // ISO-8859-1 maps each char up to U+00FF to one byte and turns any higher char into
            // '?', so text that is already proper Unicode hits a '?' byte.
            byte[] b = str.getBytes("ISO8859_1");
            for (int i = 0; i < b.length; i++) {
                byte b1 = b[i];
                // A '?' before any high byte stops the scan and leaves the string as it was.
                if (b1 == '?') {
                    break;
                }
                if (b1 >= 0) {
                    continue;
                }
                // The first byte at or above 0x80 triggers one conversion of the whole byte array
                // as BIG5 or GBK, chosen by isBig5; ASCII bytes alone never do.
                if (MusicListData.isBig5(str)) {
                    retStr = new String(b, "BIG5");
                } else {
                    retStr = new String(b, "GBK");
                }
                // The decoded text is encoded with the platform default charset and read back as
                // UTF-8.
                retStr = new String(retStr.getBytes(), "UTF-8");
                break;
            }
        } catch (UnsupportedEncodingException e) {
            // Returns the original string if any named charset is unsupported.
            return retStr;
        }
        return retStr;
    }

    /**
     * Counters shared by every isBig5 call, reset to zero before it returns.
     */
    static int lnBIG5 = 0;
    static int lnBG = 0;

    /**
     * Counts adjacent byte pairs falling in fixed lead/trail ranges: three kinds of pair add to
     * lnBIG5 and one adds to lnBG. The result is true only when lnBIG5 ends up strictly larger, so
     * a tie or no matches gives false.
     */
    private static boolean isBig5(String str) {
        boolean isBig5 = false;
        if (str == null) {
            return false;
        }
        try {
            byte[] b = str.getBytes("ISO8859_1");
            // Stops one byte early so b[i + 1] stays in bounds; inputs shorter than two bytes
            // match nothing and return false.
            for (int i = 0; i < b.length - 1; i++) {
                if ((b[i] & 0xFF) >= 0xA1 && (b[i] & 0xFF) <= 0xFE
                        && (b[i + 1] & 0xFF) >= 0x40
                        && (b[i + 1] & 0xFF) <= 0x7E) {
                    lnBIG5++;
                }
                if ((b[i] & 0xff) >= 0xA4 && (b[i] & 0xff) <= 0xA9
                        && (b[i + 1] & 0xff) >= 0xA1
                        && (b[i + 1] & 0xFF) <= 0xFE) {
                    lnBIG5++;
                }
                if ((b[i] & 0xFF) >= 0xAA && (b[i] & 0xFF) <= 0xAF
                        && (b[i + 1] & 0xFF) >= 0xA1
                        && (b[i + 1] & 0xFF) <= 0xFE) {
                    lnBIG5++;
                }
                if ((b[i] & 0xFF) >= 0xC4 && (b[i] & 0xFF) <= 0xD7
                        && (b[i + 1] & 0xFF) >= 0xA1
                        && (b[i + 1] & 0xFF) <= 0xFE) {
                    lnBG++;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (lnBIG5 > lnBG) {
            isBig5 = true;
        }
        lnBIG5 = 0;
        lnBG = 0;
        return isBig5;
    }

    /**
     * Synchronous send through the shared RemoteListUpdateModule instance, always type 1 to
     * REMOTE_ALL_IP, with the same four live lists as updateRemoteMusicList.
     */
    private void updateRemoteList() {
        Map<String, List<Music>> musics = new HashMap<>();
        musics.put("LOCAL", localMusiclist);
        musics.put("SD", sdMusiclist);
        musics.put("USB", usbMusiclist);
        musics.put("FAVORITE", favMusiclist);
        RemoteListUpdateModule.getInstance(mContext).doSendMusicList(1, "REMOTE_ALL_IP", musics);
    }

    public Map<String, ArrayList<Music>> getFolderLocalMusicList() {
        // These getters hand out the live fields, so callers see every later clear and refill made
        // by getMusic and scanFavoriteMusic.
        return folderLocalMusicList;
    }

    public Map<String, ArrayList<Music>> getFolderSdMusicList() {
        return folderSdMusicList;
    }

    public List<Music> getSdMusiclist() {
        return sdMusiclist;
    }

    public List<Music> getFavMusiclist() {
        return favMusiclist;
    }

    public List<Music> getUsbMusiclist() {
        return usbMusiclist;
    }

    /**
     * 旧版控制类(com.cyratra.music.MusicOption)的列表变化监听: 扫描开始/结束, 收藏、历史、场景列表变化
     */
    public interface ListChangeListener {
        /**
         * This class calls onMusicScanStart, onMusicScanFinsh, onFavListChange, onHisListChange
         * and onSceneListChange; list callbacks run on the caller's thread, and scan callbacks on
         * the scan thread.
         */
        void onLocalListChange();

        void onTFListChange();

        void onUSBListChange();

        void onFavListChange();

        void onHisListChange();

        void onNetListChange();

        void onSceneListChange();

        void onMusicScanStart();

        void onMusicScanFinsh();
    }

    /**
     * Holds a single strong reference, null until setListener and cleared by release.
     */
    private ListChangeListener listChangeListener = null;

    public void setListener(ListChangeListener listener) {
        // Replaces any earlier listener; only one receives the callbacks.
        this.listChangeListener = listener;
    }

    public List<Music> getSceneMusiclist() {
        return sceneMusiclist;
    }

    public void updateFavMusicList() {
        // The favorites rescan runs on the caller's thread and the listener is told only after it
        // returns.
        updateFavoriteMusicList();
        if (listChangeListener != null) {
            listChangeListener.onFavListChange();
        }
    }

    /**
     * 播放过的歌曲放到历史列表的最前面
     */
    public void refreshHisList(Music music) {
        // Null is ignored without notifying the listener.
        if (music == null) {
            return;
        }
        // remove(Object) drops the first equal entry, so a song appears once. Example: [A, B, C]
        // then playing C gives [C, A, B].
        historyMusiclist.remove(music);
        historyMusiclist.add(0, music);
        if (listChangeListener != null) {
            listChangeListener.onHisListChange();
        }
    }

    /**
     * 从485按键服务的场景歌曲表(按场景ID和场景键)读出歌曲编号, 在全部歌曲里找出这些歌曲作为场景列表
     */
    public void updateSceneMusic(String sceneId, String sceneKey) {
        List<Music> list = new ArrayList<>();
        // Rows are matched on both the scene ID and the scene key columns of the 485 button
        // service's provider.
        Cursor cursor = mContext.getContentResolver().query(Rs485Constant.CONTENT_QUERY_MUSIC_URI, null,
                Rs485Constant.SCREEN_ID + "=? and " + Rs485Constant.SCREEN_KEY + "=?", new String[]{sceneId, sceneKey}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int musicId = cursor.getInt(cursor.getColumnIndex(Rs485Constant.ID));
                // Linear search by music ID in allMusiclist; the first match is taken, and IDs not
                // in the current scan are left out.
                for (Music music : allMusiclist) {
                    if (music.getMusic_id() == musicId) {
                        list.add(music);
                        break;
                    }
                }
            }
            cursor.close();
        }
        // The field gets a new list rather than being refilled, so callers still holding the old
        // list keep its old contents.
        sceneMusiclist = list;
        if (listChangeListener != null) {
            listChangeListener.onSceneListChange();
        }
    }

    public void release() {
        // Undoes what the constructor registered, though the singleton itself stays in place.
        unregisterRemoteUpdateReceiver();
        mContext.getContentResolver().unregisterContentObserver(DbContent);
        listChangeListener = null;
        if (scanThread != null) {
            // quit discards pending messages, including a delayed rescan queued by DBContent.
            scanThread.quit();
            scanThread = null;
        }
    }

    public List<Music> getAllMusiclist() {
        return allMusiclist;
    }

    public List<Music> getHistoryMusiclist() {
        return historyMusiclist;
    }

    public List<Music> getSearchResultList() {
        return searchMusiclist;
    }

    public List<Music> getSceneMusicList() {
        return sceneMusiclist;
    }

    public void setSceneMusiclist(List<Music> sceneMusiclist) {
        // Replaces the reference; updateSceneMusic later replaces it again with its own list.
        this.sceneMusiclist = sceneMusiclist;
    }

    public List<Music> getCloudMusicList() {
        return cloudMusicList;
    }

    public ArrayList<Music> getSearchMusicList() {
        return searchMusicList;
    }

    public int getLocalMusicListLen() {
        return localMusiclist.size();
    }

    public ArrayList<Music> getLocalMusicList() {
        return localMusiclist;
    }

    public void setCloudMusic(List<Music> list) {
        // Stores the caller's list itself, so later changes the caller makes show through
        // getCloudMusicList.
        cloudMusicList = list;
    }

    public void setSearchMusicList(ArrayList<Music> list) {
        searchMusicList = list;
    }

    /**
     * 远程广播接收器
     */
    public class MusicDataUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the one action is handled; other intents are ignored.
            String action = intent.getAction();
            if ("ACTION_FROM_REMOTE_CONTROL_SERVER".equals(action)) {
                // A missing TYPE extra defaults to 0, which matches no case, so nothing is sent.
                int type = intent.getIntExtra("TYPE", 0);
                switch (type) {
                    case 8:
                        String strRemoteIp = intent.getStringExtra("REMOTE_IP");
                        String strPath = intent.getStringExtra("SUB_MUSIC_ITEM_PATH");
                        // Type 8 sends only the remote address and item path, with no song lists.
                        updateModule.doSendTingCoverAsync(type, strRemoteIp, strPath);
                        break;

                    case 2:
                        String strRemoteIp2 = intent.getStringExtra("REMOTE_IP");
                        String strPath2 = intent.getStringExtra("SUB_MUSIC_ITEM_PATH");
                        Map<String, List<Music>> musics = new HashMap<String, List<Music>>();
                        musics.put("LOCAL", localMusiclist);
                        musics.put("SD", sdMusiclist);
                        musics.put("USB", usbMusiclist);
                        musics.put("FAVORITE", favMusiclist);
                        // Type 2 sends the item path together with the four live lists to the
                        // given remote address.
                        updateModule.doSendMusicCoverAsync(type, strRemoteIp2, strPath2, musics);
                        break;

                    case 1:
                        String strRemoteIp3 = intent.getStringExtra("REMOTE_IP");
                        // Type 1 pushes the four lists to the requesting address, and then
                        // updateRemoteMusicList also sends them to REMOTE_ALL_IP.
                        updateRemoteMusicList(strRemoteIp3, type);
                        break;
                }
            }
        }
    }

    class DBContent extends ContentObserver {

        public DBContent() {
            // With no Handler, onChange runs directly on the thread that delivers the
            // notification, not on the main thread.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, "data onChange :" + selfChange);
            lastTimeofCall = System.currentTimeMillis();
            // Changes arriving within ten seconds of the last direct rescan are deferred instead
            // of scanned at once.
            long threshold_time = 10 * 1000;
            // Example: last direct rescan at t = 0 ms and a change at t = 4000 ms, so 4000 < 10000
            // and the scan is queued after 6000 ms. Because lastTimeofUpdate starts at 0, the
            // first change after startup scans right away.
            if (lastTimeofCall - lastTimeofUpdate < threshold_time) {
                Log.d(TAG, "data onChange 一秒内调用多次");
                // While the first scan is running, or before the handler exists, the change is
                // dropped rather than deferred.
                if (!isInitScan && scanHandler != null && scanThread != null) {
                    scanHandler.removeMessages(SCAN_MUSIC);
                    scanHandler.sendEmptyMessageDelayed(SCAN_MUSIC,
                            threshold_time - (lastTimeofCall - lastTimeofUpdate));
                }
                return;
            }
            if (!isInitScan) {
                // Only direct rescans update this timestamp; delayed scans fired from the branch
                // above do not reset the window.
                lastTimeofUpdate = System.currentTimeMillis();
                scanMusic();
            }
        }
    }
}
