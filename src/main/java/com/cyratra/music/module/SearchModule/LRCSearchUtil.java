/*
 * Finds lyrics for a track and hands them to registered LRCSearchCallback listeners, keeping the
 * text in lrcCache keyed by music name. searchLrc starts a worker thread. For local tracks it
 * first tries the lyric path stored in the database, then scans the track's folder tree for a
 * matching .lrc file, then asks Data for a network search. For network tracks it only serves text
 * already in the cache. Network results come back through the MusicLrcSearchStatusCallback
 * methods, which this singleton registers for in its constructor, and readLyc with getFileIncode
 * reads a lyric file after guessing its charset.
 */
package com.cyratra.music.module.SearchModule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcSearchStatusCallback;
import com.cyratra.music.config.Config;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.db.DatabaseUtil;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.NetUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * 歌词搜索及缓存工具类
 */

public class LRCSearchUtil implements MusicLrcSearchStatusCallback {

    private Context pContext;
    private DatabaseUtil db;
    /**
     * Lyric text keyed by music name; local entries are stored under the searched track's name,
     * and network results under the name of the track MusicPlayStatus reports as playing when
     * they arrive.
     */
    private Map<String, String> lrcCache = Collections.synchronizedMap(new HashMap<String, String>());
    private Data mdata;
    private MusicPlayStatus musicPlayStatus;
    private static LRCSearchUtil instance;

    /**
     * Returns the live map, so callers see later entries and can change the cached ones.
     */
    public Map<String, String> getLrcCache() {
        return lrcCache;
    }

    public interface LRCSearchCallback {

        public void searchLRCSuccess(String lrc);

        public void searchLRCFault();
    }

    private volatile ArrayList<LRCSearchCallback> listeners = new ArrayList<LRCSearchCallback>();

    /**
     * Duplicate registrations are ignored, so each listener is notified once per result.
     */
    public synchronized void addCallback(LRCSearchCallback callback) {
        if (!listeners.contains(callback)) {
            ArrayList<LRCSearchCallback> copy = new ArrayList<LRCSearchCallback>(listeners);
            copy.add(callback);
            listeners = copy;
        }
    }

    public synchronized void removeCallback(LRCSearchCallback callback) {
        if (listeners.contains(callback)) {
            ArrayList<LRCSearchCallback> copy = new ArrayList<LRCSearchCallback>(listeners);
            copy.remove(callback);
            listeners = copy;
        }
    }

    /**
     * Private so instances come only from getInstance; registering with Data here is what routes
     * network lyric results into the three callback methods at the end of the class.
     */
    private LRCSearchUtil(Context context) {
        pContext = context;
        mdata = Data.getInstance();
        mdata.registerMusicLrcSearchStatusCallback(this);
        musicPlayStatus = MusicPlayStatus.getInstance();
    }

    /**
     * Lazily creates the instance from the application context; once it exists, later calls ignore
     * their context argument.
     */
    public static LRCSearchUtil getInstance(Context context) {
        if (instance == null)
            instance = new LRCSearchUtil(context.getApplicationContext());
        return instance;
    }

    public void searchLrc(final Music music) {

        // Returns at once unless Config.config.existScreen() is true or when the track is null;
        // otherwise all work and every listener call happen on a new thread, not the caller's.
        if (!Config.config.existScreen()) return;

        if (music == null) return;

        // The database helper is fetched on the first search and reused; searchLocalLrc relies on
        // it being set here.
        if (db == null)
            db = DatabaseUtil.getDatabaseUtil(pContext);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.logd(this,"TAG","开始搜索歌词");
                if (music == null)
                    return;
                // Types 0 to 2 are handled only when the object is a LocalMusic, and type 3 as
                // NetMusic; any other value does nothing and no listener is called.
                switch (music.getMusic_type()) {
                    case 0:
                    case 1:
                    case 2:
                        if (!(music instanceof LocalMusic)) {
                            break;
                        }
                        LocalMusic localMusic = (LocalMusic) music;
                        //首先从数据库中获取是否有歌词文件路径
                        String lrcPath = db.getLrcById(localMusic.getMusic_id());
                        //获取歌名用于搜索歌词文件
                        String fileName = localMusic.getFile_name();
                        String artist = localMusic.getAlum();
                        // Strips only the last extension, e.g. "03 - Song.mp3" becomes "03 -
                        // Song".
                        if (fileName != null && fileName.contains(".")) {
                            //去除歌名文件类型后缀
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        }
                        LogUtil.logd(this,"TAG","歌词目录搜索:" + lrcPath + "  fileName:" + fileName);
                        // Uses the stored path only if the file still exists and its path contains
                        // the stripped name, e.g. "/sdcard/lrc/03 - Song.lrc" for "03 - Song.mp3";
                        // otherwise it falls back to scanning the folder.
                        if (lrcPath != null && (new File(lrcPath).exists()&&!TextUtils.isEmpty(lrcPath))&&(!TextUtils.isEmpty(fileName))&&(lrcPath.contains(fileName))) {
                            //有关联歌词
                            lrcCache.put(music.getMusic_name(), readLyc(lrcPath));
                            for (LRCSearchCallback callback : listeners) {
                                callback.searchLRCSuccess(readLyc(lrcPath));
                            }
                            LogUtil.logd(this, "TAG", "有关联歌词");
                        } else {
                            LogUtil.logd(this, "TAG", "没有从数据库中获取到歌词路径 歌曲path=" + localMusic.getPath());
                            // Takes the folder of the track, e.g. "/sdcard/music/a.mp3" gives
                            // "/sdcard/music"; searchLocalLrc then walks it and its subfolders.
                            String path = localMusic.getPath().substring(0, localMusic.getPath().lastIndexOf("/"));
                            LogUtil.logd(this, "TAG", "没有从数据库中获取到歌词路径 歌曲目录=" + path);
                            File file = new File(path);
                            //在歌曲目录中查找相匹配的歌词文件
                            if (searchLocalLrc(localMusic, file)) {
                                LogUtil.logd(this, "TAG", "搜索到本地歌词");
                                return;
                            } else {
                                LogUtil.logd(this, "TAG", "未搜索到本地歌词");
                            }
                            //本地没有则联网搜索歌词
                            if (NetUtil.isNetworkAvailable(pContext)) {
                                String timeLength = "";
                                if (TextUtils.isEmpty(fileName)) fileName = "";
                                // A name like "03 - Song" splits into "03 ", used as timeLength,
                                // and "Song", used as the search title.
                                if (fileName.contains("-")) {
                                    String[] name = fileName.split("-", -1);
                                    timeLength = name[0];
                                    fileName = name[1].trim();
                                }
                                // The presence check and the value sent to listeners both
                                // use the track's music name.
                                if (lrcCache.get(music.getMusic_name()) != null) {
                                    //已经有缓存
                                    LogUtil.logd(this, "TAG", "已经有缓存");
                                    for (LRCSearchCallback callback : listeners) {
                                        callback.searchLRCSuccess(lrcCache.get(music.getMusic_name()));
                                    }
                                    return;
                                }
                                // When no prefix was split off, the playing track's artist is
                                // passed as the third argument instead.
                                if (timeLength == null || timeLength.equals("")) {
                                    timeLength = musicPlayStatus.getMusic().getArtist();
                                }
                                // Nothing is sent to listeners here; they hear back only through
                                // the MusicLrcSearchStatusCallback methods.
                                mdata.searchNetMusicLrc(artist, fileName, timeLength);
                            } else {
                                // Without a network connection, listeners get a fault at once.
                                for (LRCSearchCallback callback : listeners) {
                                    callback.searchLRCFault();
                                }
                            }
                        }
                        break;
                    case 3:
                        NetMusic netMusic = (NetMusic) music;
                        // Only the "net" source is served, and only from the cache; a cache miss,
                        // the "baidu" source or any other source notifies no listener.
                        switch (netMusic.getSource()) {
                            case "baidu":
                                break;
                            case "net":
                                //判断缓存里是否有该歌词
                                if (lrcCache.containsKey(netMusic.getMusic_name())) {
                                    LogUtil.logd(this, "TAG", "歌词目录搜索1");
                                    for (LRCSearchCallback callback : listeners) {
                                        callback.searchLRCSuccess(lrcCache.get(netMusic.getMusic_name()));
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * 搜索和歌曲名相匹配的lrc文件,并在数据库中附上该lrc文件路径
     *
     * @param c    该歌曲
     * @param file 搜索的目录
     */
    private boolean searchLocalLrc(LocalMusic c, File file) {

        if (c == null || file == null) {
            return false;
        }
        // Depth-first walk: the first file ending in .lrc whose name contains the music name, or
        // is contained in it, wins. Its path is saved to the database so the next getLrcById
        // lookup finds it, the text is cached and read for each listener, and true stops the
        // recursion all the way up. Returns false for an unlistable folder or when nothing
        // matches.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File fileItem = files[i];
                if (fileItem.isFile()) {
                    String fileName = fileItem.getName();
                    String musicName = c.getMusic_name();
                    LogUtil.logd(this,"TAG","歌词目录搜索4-1"+"name"+fileName+" music name="+musicName);
                    // An empty music name is rejected because every file name contains the empty
                    // string and would match.
                    if (!TextUtils.isEmpty(musicName)&&fileName.endsWith(".lrc") && (fileName.contains(musicName) ||
                            musicName.contains(fileName))) {
                        LogUtil.logd(this,"TAG","歌词目录搜索4-2="+fileItem.getAbsolutePath());
                        String path = fileItem.getAbsolutePath();
                        db.put(c.getMusic_id(), musicName, path);
                        lrcCache.put(musicName, readLyc(path));
                        LogUtil.logd(this,"TAG","歌词目录搜索4-3=");
                        for (LRCSearchCallback callback : listeners) {
                            callback.searchLRCSuccess(readLyc(path));
                        }
                        return true;
                    }
                } else if (searchLocalLrc(c, fileItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the whole file with each line ended by "\r\n", or an empty string if the file is
     * missing or reading fails; a detected GB18030 charset is read as gbk, and anything else,
     * including no detection, as UTF-8.
     */
    public String readLyc(String url) {
        File file = new File(url);
        StringBuffer buffer = new StringBuffer();
        if (file.exists()) {
            try {
                BufferedReader reader;
                if ("GB18030".equals(getFileIncode(file))) {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "gbk"));
                } else {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
                }
                String str;
                while ((str = reader.readLine()) != null) {
                    buffer.append(str + "\r\n");
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.logd(this, "TAG", "url 的歌词是 = " + buffer.toString());
        return buffer.toString();
    }

    /**
     * 获取文件编码方式
     * **/
    private String getFileIncode(File file) {
        // Feeds the file to UniversalDetector in 4096-byte chunks until the detector is sure or
        // the file ends, then returns the charset name, or null when the file is missing, cannot
        // be opened or read, or nothing was detected.
        if (!file.exists()) {
            System.err.println("getFileIncode: file not exists!");
            return null;
        }

        byte[] buf = new byte[4096];

        java.io.FileInputStream fis = null;
        try {
            fis = new java.io.FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        UniversalDetector detector = new UniversalDetector(null);

        int nread = 0;
        try {
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        // dataEnd makes the detector settle on a result from the bytes it has seen, whether it
        // stopped early or reached the end of the file.
        detector.dataEnd();

        String encoding = detector.getDetectedCharset();
        if (encoding != null) {
            System.out.println("Detected encoding = " + encoding);
        } else {
            System.out.println("No encoding detected.");
        }

        detector.reset();
        try {
            fis.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return encoding;
    }

    /**
     * Completion of the network search is reported to listeners as a fault, the same as a failure.
     */
    @Override
    public void onMusicLrcSearchComplete() {
        for (LRCSearchCallback callback : listeners) {
            callback.searchLRCFault();
        }
    }

    /**
     * Caches the network lyrics under the playing track's name, so later "net" searches for that
     * name are answered from the cache.
     */
    @Override
    public void onMusicLrcSearchSuccess(String lrc) {
        Log.d("cyratraTAG", "歌词回调 LRC：" + lrc);
        lrcCache.put(musicPlayStatus.getMusic().getMusic_name(), lrc);
        for (LRCSearchCallback callback : listeners) {
            callback.searchLRCSuccess(lrc);
        }
    }

    @Override
    public void onMusicLrcSearchFailure() {
        for (LRCSearchCallback callback : listeners) {
            callback.searchLRCFault();
        }
    }
}
