package com.cyratra.music.cloudmusic.Utils;

import com.cyratra.music.cloudmusic.musicinterface.MusicListInfosChangeCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerInfosCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerModeChangeCallback;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.Interface.SettingsAutoPlayCallback;

import java.util.HashMap;

/**
 * 云音乐运行时的缓存：当前播放列表的标题与位置、当前页面、各界面注册的回调、网络歌词缓存。
 */
public class cacheUtils implements MusicListInfosChangeCallback {
    private static cacheUtils instance;

    private String title = "";
    private int playIndex = -1;
    private int currentPageIndex;
    private MusicSourceType type;
    private MusicPlayerInfosCallback callback;
    private MusicLrcCallback lrcCallback;
    private MusicPlayerModeChangeCallback modeCallback;
    private SettingsAutoPlayCallback settingsAutoPlayCallback;
    private final HashMap<String, String> lrcCache = new HashMap<>();

    public static synchronized cacheUtils getInstance() {
        if (instance == null) {
            instance = new cacheUtils();
        }
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public MusicSourceType getType() {
        return type;
    }

    public void setType(MusicSourceType type) {
        this.type = type;
    }

    public MusicPlayerInfosCallback getCallback() {
        return callback;
    }

    public void setCallback(MusicPlayerInfosCallback callback) {
        this.callback = callback;
    }

    public MusicLrcCallback getLrcCallback() {
        return lrcCallback;
    }

    public void setLrcCallback(MusicLrcCallback lrcCallback) {
        this.lrcCallback = lrcCallback;
    }

    public MusicPlayerModeChangeCallback getModeCallback() {
        return modeCallback;
    }

    public void setModeCallback(MusicPlayerModeChangeCallback modeCallback) {
        this.modeCallback = modeCallback;
    }

    public SettingsAutoPlayCallback getSettingsAutoPlayCallback() {
        return settingsAutoPlayCallback;
    }

    public void setSettingsAutoPlayCallback(SettingsAutoPlayCallback settingsAutoPlayCallback) {
        this.settingsAutoPlayCallback = settingsAutoPlayCallback;
    }

    public String getNetMusicCacheLrc(String name, String singer) {
        return lrcCache.get(name + "-" + singer);
    }

    public void setNetMusicLrcCache(String name, String singer, String lrc) {
        lrcCache.put(name + "-" + singer, lrc);
    }

    /** 列表中正在播放的位置与列表标题变化时记录下来 */
    @Override
    public void OnMusicPlayIndexAndTitleChange(int index, String title) {
        this.playIndex = index;
        this.title = title;
    }

    /** 播放界面退出 */
    public void freePlayPage() {
        modeCallback = null;
        lrcCallback = null;
    }

    /** 云音乐退出 */
    public void free() {
        callback = null;
        modeCallback = null;
        lrcCallback = null;
        settingsAutoPlayCallback = null;
    }
}
