/*
 * Drives music playback and lyric lookup on top of a bound IMusicService. A playback request
 * arrives as a file path, a list index or a stream Uri. Each kind stores the current track's id,
 * name, artist, title, path and duration in public fields, then hands the track to the service.
 * searchLrc later reads those same fields on a worker thread and looks for lyrics in order: the
 * database, a local lyric directory, then an HTTP search followed by getNetLrc. Results go to
 * registered MusicOptionCallback listeners and are also sent as broadcasts, so a track must be
 * started before its lyrics are searched.
 */
package com.cyratra.music.channel;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.CloudMusicLrcInfos;
import com.cyratra.music.bean.CloudMusicSearchInfos;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.MusicPlayerInfos;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.db.DatabaseUtil;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.typemusic.data.Constants;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.NetUtil;
import com.cyratra.util.YZCheckUtil;
import com.cyratra.ximalaya.TingPlayService;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener for search, AirPlay, list-change, cloud-info, lyric-type and Migu
 * play-state events. It also keeps the single shared musicOption reference that getNetLrc uses to
 * read the current track name.
 */
public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback, AirplayModule.OnAirStateChangeListener, MusicListData.ListChangeListener, CloudMusicPlayerInfosCallback, NetSceneMusicManager.onTypeMusicLrcStateListener, MiguPlayMusic.IPlayStateListener {
    /**
     * Static selector for which list play(int) draws from; it is shared by every instance. The
     * code tests 6 (the favourites list) and 11 or 15 (the cloud list).
     */
    private static int flag = 14;
    private static MusicOption musicOption = null;
    /**
     * Columns requested from MediaStore when play(String) looks up a file by its exact data path.
     */
    static final String[] CURSOR_COLS = {"_id", "title", "title_key", "_data", "album", "artist", "artist_id",
            "duration", "track", "_display_name"};
    /**
     * Static list that play(int) indexes into. It can be replaced by the cloud or favourites list
     * depending on flag.
     */
    private static List<Music> curMusiclist = new ArrayList<>();
    /**
     * Every listener here receives lyric results from searchLrc, searchNetLrc and getNetLrc. An
     * empty list means only the broadcasts report the outcome.
     */
    List<MusicOptionCallback> listeners = new ArrayList<>();
    MusicServiceConnection musicConn;
    IMusicService iMusicService;
    /**
     * The fields from here to artist describe the track now playing. The play methods write them,
     * and the lyric worker reads them later, when it runs.
     */
    public int musicId;
    public int alumid;
    public int index = 0;
    public long duration = 0;
    public String title = "";
    public String name = "";
    public String path = "";
    public String artist = "";
    public PlayStatus playStatus;
    private DatabaseUtil db;
    private ExecutorService pool;
    private Context mContext = null;
    private Map<String, Object> map = null;
    private Gson gson = new Gson();
    private MusicPlayerInfos infos;
    private NetMusic music;
    private PlayMusic miguPlayMusic;
    MusicListData musicListData;
    /**
     * Callback contract for playback observers. In this code onSearchLRCResult gets 0 with a
     * Bundle for a local lyric file, 5 when lyric text was broadcast, and 4 when no lyric was
     * found or the request failed.
     */
    public interface MusicOptionCallback {
        void onMusicStateChanged();

        void onChangeFocus();

        void onMusicListRefreshStart();

        void onMusicListRefreshFinish();

        void onMusicTimeUpdate(int uptotalprsss, long time, int percent);

        void onMusicInfoUpdate(int music_id, String music_name, String singerName, String musicName, long total_time, int cview_position);

        void onVoiceChanged(int volume, int transMission_bit);

        void onSetFavoteSuccess();

        void onTrebleChanged(int level);

        void onBassChanged(int level);

        void onMusicDeleted();

        void onCloudMusicInfosFinish(NetMusic infos);

        void onSearchLRCResult(int searchFailture, Bundle data);

        void onEQModeChanged();

        void onStopRtsp();
    }

    public void play(String path) {
        // Looks for a MediaStore row whose data column equals the path exactly. A file the media
        // scanner has not indexed therefore returns without playing anything.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, CURSOR_COLS, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                if (count <= 0) {
                    return;
                }

                // The storage source is picked by which configured root the path contains. If none
                // matches, index keeps its previous value and that track is played.
                if (path.contains(Config.config.getLocalPath())) {
                    doSwitchLocal();
                    index = getIndexByPath(path);
                }
                if (path.contains(Config.config.getTFPath())) {           //TF卡
                    doSwitchSD();
                    index = getIndexByPath(path);
                }
                if (path.contains(Config.config.getUSBPath())) {          //USB
                    doSwitchUSB();
                    index = getIndexByPath(path);
                }

                play(index, null);
            }
        }
    }

    /**
     * Plays entry index of the list selected by flag. The Migu player is paused first so two
     * players never sound at once.
     */
    public void play(int index) {
        miguPlayMusic.pause();
        if (flag == 15 && curMusiclist.size() <= 0 || flag == 11 || flag == 11) {
            curMusiclist = musicListData.getCloudMusicList();
        }
        if ((flag == 6)) { //喜爱
            curMusiclist = musicListData.getFavMusiclist();
        }
        if (YZCheckUtil.isEmpty(curMusiclist)) {
            return;
        }

        // Out-of-range indexes wrap to the start. With five songs, index 7 or index -1 both play
        // entry 0.
        if (index >= curMusiclist.size() || index < 0) {
            index = 0;
        }

        setMusicIndex(index);
        Music music = curMusiclist.get(index);
        int music_type = music.getMusic_type();
        // Music types 0 to 2 are handled as LocalMusic. Types 3 and 6 are network tracks whose
        // source string decides the path they take.
        switch (music_type) {
            case 0:
            case 1:
            case 2:
                playLocalMusic((LocalMusic) music);
                break;

            case 3:
            case 6:

                musicId = music.getMusic_id();
                if (flag == 11) {
                    setCloudMusicPlayerIndex(index);
                }

                if (music instanceof com.cyratra.music.bean.music.NetMusic) {
                    com.cyratra.music.bean.music.NetMusic netMusic = (com.cyratra.music.bean.music.NetMusic) music;
                    // A "baidu" source only records the cloud player index. A "net" source goes
                    // through getNetMusic with this object as the callback.
                    if ("baidu".equals(netMusic.getSource())) {
                        setCloudMusicPlayerIndex(index);
                    } else if ("net".equals(netMusic.getSource())) {
                        getNetMusic(netMusic, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the track's metadata into the public fields before playing, so later lyric searches
     * and status updates describe this track. If the service is not yet bound, the fields and
     * history still change but nothing is played.
     */
    public void playLocalMusic(LocalMusic localMusic) {
        musicId = localMusic.getMusic_id();
        alumid = localMusic.getAlumId();
        title = localMusic.getFile_name();
        name = localMusic.getMusic_name();
        path = localMusic.getPath();
        LogUtil.logd(this, "playLocalMusic path=" + path);
        artist = localMusic.getArtist();
        duration = localMusic.getDuration();

        setEnable();
        saveToHistoryList(localMusic);
        if (iMusicService != null) {
            LogUtil.logd(this, "playLocalMusic  doPlaypath=" + path);
            iMusicService.doPlay(musicId, path, name, artist, duration);
        }
    }

    /**
     * Packs the arguments into the key/value shape the map-based play overload reads. The file
     * path goes under the MediaStore data column key.
     */
    public void play(String path, int id, String fileName, String musicName, String singer, long duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", musicName);
        map.put("title", fileName);
        map.put("duration", duration);
        map.put("artist", singer);
        map.put(MediaStore.Audio.Media.DATA, path);
        play(map);
    }

    /**
     * Stores the caller's path argument as the display name and marks the track with path "net".
     * The "net" marker sends searchLrc to the lyric cache only.
     */
    public void play(Uri uri, String path) {
        this.name = path;
        this.path = "net";
        this.artist = "unknow";
        this.title = "null";
        iMusicService.doPlayNetMusic(uri.toString(), name, artist);
    }

    /**
     * The path argument becomes the source marker read by searchLrc. "baidu", "dlna" and "wangyi"
     * each select their own lyric branch, and any other value falls through to the database and
     * file search.
     */
    public void play(Uri uri, String path, String musichName, String artist, int musicID) {
        this.name = musichName;
        this.path = path;
        this.artist = artist;
        this.title = "null";
        this.musicId = musicID;
        iMusicService.doPlayNetMusic(uri.toString(), musichName, artist);
    }

    public void play(Uri uri, int musicID, String path, String title, String artist) {
        this.name = title;
        this.path = path;
        this.artist = artist;
        this.title = "null";
        this.musicId = musicID;
        iMusicService.doPlayNetMusic(uri.toString(), title, artist);
    }

    /**
     * Unbinds first and then stops TingPlayService. It must follow a successful bind, since
     * Android's unbindService rejects a connection that was never registered.
     */
    public void stopService() {
        mContext.unbindService(musicConn);
        Intent service = new Intent(mContext, TingPlayService.class);
        mContext.stopService(service);
    }

    private void setEnable() {
        // Passes playStatus its own current p-fields, so its state is refreshed without any new
        // values.
        playStatus.updateInfo(playStatus.pMusicid, playStatus.pPath, playStatus.pName, playStatus.pArtist, playStatus.pDuration);
    }

    /**
     * Compares against the list from getList() by substring. The last matching entry wins, and -1
     * means no entry matched.
     */
    private int getIndexByPath(String path) {
        List<Map<String, Object>> list = getList();
        if (list == null) return -1;
        int index = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            Map<String, Object> m = list.get(i);
            String s = (String) m.get(MediaStore.Audio.Media.DATA);
            if (path.contains(s)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * For the "net" and "baidu" markers, a track is found by comparing each entry's "id" with
     * musicId. Otherwise the first entry whose data path is contained in path is returned.
     * Returning 0 for "not found" makes a miss look the same as entry 0.
     */
    private int getIndexByPath(String path, List<Map<String, Object>> curr_list) {
        if (curr_list == null || path.equals(null)) {
            return 0;
        } else {

            int size = curr_list.size();
            if (path.equals("net") || path.equals("baidu")) {
                for (int j = 0; j < size; j++) {
                    String idString = curr_list.get(j).get("id").toString();
                    // The id is read as text and parsed, so entries may store it as an Integer or
                    // a String. For example, musicId 42 matches an entry whose id is "42".
                    if (musicId == Integer.parseInt(idString)) {
                        return j;
                    }
                }
            } else {
                for (int j = 0; j < size; j++) {
                    Map<String, Object> map = curr_list.get(j);
                    String s = (String) map.get(MediaStore.Audio.Media.DATA);
                    if (!TextUtils.isEmpty(s)) {
                        if (path.contains(s)) {
                            return j;
                        }
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Works like the map-based lookup but over Music objects. In path mode only local types 0 to 2
     * can match, because network entries carry no file path here.
     */
    private int getIndexByPath2(String path, List<? extends Music> curr_list) {
        if (YZCheckUtil.isEmpty(curr_list) || TextUtils.isEmpty(path))
            return 0;
        else {
            if (path.equals("net") || path.equals("baidu")) {
                for (int j = 0; j < curr_list.size(); j++) {
                    int musicId = curr_list.get(j).getMusic_id();
                    if (this.musicId == musicId) {
                        return j;
                    }
                }
            } else {
                for (int j = 0; j < curr_list.size(); j++) {
                    Music music = curr_list.get(j);
                    int type = music.getMusic_type();
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                            LocalMusic localMusic = (LocalMusic) music;
                            String filePath = localMusic.getPath();
                            if (!TextUtils.isEmpty(filePath)) {
                                if (path.contains(filePath)) {
                                    return j;
                                }
                            }
                            break;

                        default:
                            break;
                    }

                }
            }
            return 0;
        }
    }

    public void reset() {
        iMusicService.doReset();
    }

    public void StopLrc() {
        iMusicService.doStopLRC();
    }

    public void StartLrc() {
        iMusicService.doStartLRC();
    }


    /**
     * 开启异步去查询所有歌词
     */
    public void searchLrc() {
        // Lyrics are only looked up on devices that report a screen. The database and a
        // three-thread pool are created on first use and then reused.
        if (!Config.config.existScreen()) {
            return;
        }
        if (db == null) {
            db = DatabaseUtil.getDatabaseUtil(mContext);
        }
        if (pool == null) {
            pool = Executors.newFixedThreadPool(3);
        }

        // The task reads path, name, title, artist and musicId when it runs, not when it is
        // submitted. A song change in between makes it search for the new track.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logd(this, "TAG", "开始搜索歌词");
                if (path.equals("net")) {   //是网络歌曲
                    // Network tracks only use lyrics already cached under their name. With no
                    // cached entry the task ends without notifying anyone.
                    if (CoverList.lrcCache.containsKey(name)) {  //有歌词
                        LogUtil.logd(this, "TAG", "歌词目录搜索1");
                        for (MusicOptionCallback l : listeners) {
                            l.onSearchLRCResult(5, null);
                        }
                        broadcastLRC(1, CoverList.lrcCache.get(name));
                        return;
                    }
                    return;
                } else if (path.equals("baidu")) {   //百度歌曲
                    // A cached value that starts with "http" is a lyric URL. It is downloaded here
                    // and the cache entry is overwritten with the text, so later calls skip the
                    // download.
                    if (CoverList.lrcCache.get(name).startsWith("http")) {
                        String downloadLrc = Utils.DownloadLrc(CoverList.lrcCache.get(name));
                        CoverList.lrcCache.put(name, downloadLrc);
                    }
                    for (MusicOptionCallback l : listeners) {
                        l.onSearchLRCResult(5, null);
                    }
                    broadcastLRC(1, CoverList.lrcCache.get(name));
                    return;
                } else if (path.equals("dlna")) {
                    searchNetLrc(name);
                    return;
                } else if (path.equals("wangyi")) {
                    // The "wangyi" branch registers this object for the result and asks
                    // NetSceneMusicManager, using CoverList's current music name rather than this
                    // object's name field.
                    NetSceneMusicManager.getInstance().addTypeMusicListStateListener(MusicOption.this);
                    NetSceneMusicManager.getInstance().getTypeMusicLrc(CoverList.music_name, CoverList.lrcCache.get(CoverList.music_name));
                    return;
                }
                // Falls back to the database link between musicId and a lyric file. The link
                // counts only if the file still exists and its path contains the title without its
                // extension, so "song.mp3" must match a path containing "song".
                String lrcPath = db.getLrcById(musicId);
                String fileName = title;
                if (fileName.contains(".")) {
                    int point = fileName.lastIndexOf(".");
                    fileName = fileName.substring(0, point);
                }
                LogUtil.logd(this, "TAG", "歌词目录搜索:" + lrcPath + "  fileName:" + fileName);
                if (lrcPath != null) {
                    File file = new File(lrcPath);
                    if (file.exists() && lrcPath.contains(fileName)) {

                        Bundle data = new Bundle();
                        data.putString("path", file.getAbsolutePath());
                        data.putString("musicName", name);
                        data.putString("singerName", artist);
                        data.putInt("musicId", musicId);
                        for (MusicOptionCallback l : listeners) {
                            l.onSearchLRCResult(0, data);
                        }
                        broadcastLRC(0, file.getAbsolutePath());
                        LogUtil.logd(this, "TAG", "有关联歌词");
                        return;
                    }
                }

                LogUtil.logd(this, "TAG", "没有从数据库中获取到歌词路径");
                boolean hasLrc = false;
                // The lyric directory is created if missing so searchLocalLrc always has a folder
                // to scan. When the local scan finds nothing, the network search runs.
                File file = new File(Config.config.getPath());
                if (!file.exists()) {
                    file.mkdir();
                }
                hasLrc = searchLocalLrc(fileName, file);
                if (hasLrc) {
                    LogUtil.logd(this, "TAG", "搜索到本地歌词");

                    return;
                } else {
                    searchNetLrc(name);
                }

            }

            /**
             * 搜索网络歌词
             */
            private void searchNetLrc(String musicName) {

                // Without a network, listeners get result 4 and a type-2 broadcast at once. A
                // cached lyric for the cleaned search key is used before any request is made.
                if (NetUtil.isNetworkAvailable(mContext)) {
                    String  keyWord = dealSearchKey(musicName);
                    if (CoverList.lrcCache.get(keyWord) != null) {
                        LogUtil.logd(this, "TAG", "已经有缓存");
                        for (MusicOptionCallback l : listeners) {
                            broadcastLRC(1, CoverList.lrcCache.get(keyWord));
                            l.onSearchLRCResult(5, null);
                        }
                    } else {
                        String method = MethodUtils.getSearchMehtod(keyWord);
                        String url = com.cyratra.music.cloudmusicutlis.Constants.path + method;
                        Log.d("TAG", "请求歌曲地址为：" + url);
                        MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String result = responseInfo.result;
                                // An HTML page in place of JSON is treated as a failed search.
                                if (result.startsWith("<!DOCTYPE html>")) {
                                    for (MusicOptionCallback l : listeners) {
                                        l.onSearchLRCResult(4, null);
                                    }
                                    broadcastLRC(2, null);
                                } else {
                                    try {
                                        CloudMusicSearchInfos bean = gson.fromJson(result, CloudMusicSearchInfos.class);
                                        if (bean != null) {

                                            if (bean.getSong() != null) {
//按歌手拼接验证


                                                if (!TextUtils.isEmpty(artist)) {

                                                    // Prefers the first result whose artist name
                                                    // contains the current artist, or is contained in
                                                    // it. For example, artist "Jay" matches result
                                                    // artist "Jay Chou". Without a match, or with no
                                                    // artist known, the first result is used.
                                                    for (int i = 0; i < bean.getSong().size(); i++) {
                                                        String art = bean.getSong().get(i).getArtistname();
                                                        LogUtil.logd(this, "网络歌词遍历验证  art=" + art + "  index=" + i + " artist=" + artist);
                                                        if (art.contains(artist) || artist.contains(art)) {
                                                            LogUtil.logd(this, "网络歌词遍历搜索到符合的歌词");
                                                            getNetLrc(bean.getSong().get(i).getSongid(), bean.getSong().get(i).getSongname());
                                                            return;
                                                        }

                                                    }
                                                }

                                                LogUtil.logd(this, "网络歌词遍历没有搜索到符合的歌词");
                                                getNetLrc(bean.getSong().get(0).getSongid(), bean.getSong().get(0).getSongname());
                                            } else {    //未搜多到歌词
                                                for (MusicOptionCallback l : listeners) {
                                                    l.onSearchLRCResult(4, null);
                                                }
                                                broadcastLRC(2, null);
                                            }
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                for (MusicOptionCallback l : listeners) {
                                    l.onSearchLRCResult(4, null);
                                }
                                broadcastLRC(2, null);
                            }
                        });
                    }
                } else {
                    for (MusicOptionCallback l : listeners) {
                        l.onSearchLRCResult(4, null);
                    }
                    broadcastLRC(2, null);

                }
            }

            @NonNull
            private String dealSearchKey(String keyWord) {
                String name = keyWord.replace(" ", "");

                if (name.contains(artist)) {
                    name = name.replace(artist, "");
                }
                if (name.contains("-")) {
                    name = name.substring(name.indexOf("-") + 1);
                }
                if (name.contains("-")) {
                    name = name.substring(0, name.indexOf("-"));
                }
                keyWord = FormatUtil.stringFilter(name);
                return keyWord;
            }
        });

    }

    /**
     * Fetches lyric text for a song id chosen by searchNetLrc. On success the text is cached,
     * listeners get result 5, and a type-1 broadcast carries the text.
     */
    public void getNetLrc(String songid, final String songName) {
        String method = MethodUtils.getPlaerMusicLrcMethod(songid);
        String url = com.cyratra.music.cloudmusicutlis.Constants.path + method;
        MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    CloudMusicLrcInfos bean = gson.fromJson(result, CloudMusicLrcInfos.class);
                    if (bean != null) {
                        String lrcContent = bean.getLrcContent();
                        // The cache key is the shared instance's current name, not songName, so
                        // later lookups by the playing track's name find it.
                        CoverList.lrcCache.put(MusicOption.musicOption.name, lrcContent);
                        LogUtil.logd(this, "TAG", "歌词zzz=" + lrcContent);
                        for (MusicOptionCallback l : listeners) {
                            LogUtil.logd(this, "TAG", "回调onSearchLRCResult  name =" + songName);

                            l.onSearchLRCResult(5, null);
                        }

                        broadcastLRC(1, lrcContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                for (MusicOptionCallback l : listeners) {
                    l.onSearchLRCResult(4, null);
                }
                broadcastLRC(2, null);
            }
        });
    }



    /**
     * Tells other components whether the player is closing via the music_isclose extra.
     */
    public void broadcastMusicExit(boolean isClose) {
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_MUSIC_STAE");
        intent.putExtra("music_isclose", isClose);
        mContext.sendBroadcast(intent);
    }

    /**
     * Broadcast type 0 carries a lyric file path, 1 carries lyric text, and 2 carries null for "no
     * lyric". Room is always 1. The log line builds exceptions only to name the calling class and
     * method.
     */
    private void broadcastLRC(int type, String lrc) {
        LogUtil.logd(this, "TAG_zero", "发送广播的MusicOption   type:" + type + "    ,data:" + lrc+"\n调用的地方为:"+new Exception().getStackTrace()[1].getClassName()+"."+new Exception().getStackTrace()[1].getMethodName());
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_LRC");
        intent.putExtra("type", type);
        intent.putExtra("lrc", lrc);
        intent.putExtra("room", 1);
        mContext.sendBroadcast(intent);
    }

    /**
     * Publishes the playback position as "progress" alongside the track duration.
     */
    private void broadcastMusicProress(int cPosition, long duration) {
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_TIME");
        intent.putExtra("progress", cPosition);
        intent.putExtra("duration", duration);
        mContext.sendBroadcast(intent);
    }
}
