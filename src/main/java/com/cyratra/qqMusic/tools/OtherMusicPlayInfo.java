/*
 * Holds the last third-party app's package name, track and play state in one process-wide object
 * and forwards changes to MusicPlayStatusDefault and MusicOptionDefault. The instance initializer
 * fetches both singletons when the object is built, and setMusic and setPlayState depend on those
 * references. MediaControllerService feeds it from notification and media-session events.
 */
package com.cyratra.qqMusic.tools;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;

/**
 * 其他播放设置都放在这个单例里 供我们的业务逻辑使用
 */

public class OtherMusicPlayInfo {

    /**
     * 单例实体
     */
    private static OtherMusicPlayInfo instance = null;

    /**
     * 单例的获取方法
     *
     * @return 类实体
     */
    public static OtherMusicPlayInfo getInstance() {
        if (instance == null) {
            synchronized (OtherMusicPlayInfo.class) {
                if (instance == null) {
                    instance = new OtherMusicPlayInfo();
                }
            }
        }
        return instance;
    }

    private OtherMusicPlayInfo() {
    }

    /**
     * 当前在播音乐的包名
     */
    private String playMusicPackage = "";

    public String getPlayMusicPackage() {
        return playMusicPackage;
    }

    public void setPlayMusicPackage(String playMusicPackage) {
        this.playMusicPackage = playMusicPackage;
    }

    /**
     * 对象保存当前播放的音乐内容
     */
    private Music music = null;

    public Music getMusic() {
        return music;
    }

    /**
     * A new Music is built only when none is stored, the stored one has no name, or the title
     * differs. For example, with "A" stored, a call with "A" and a new artist keeps the old
     * object, artist included.
     */
    public void setMusic(String musicName, String artist, String album) {
        if (music == null || TextUtils.isEmpty(music.getMusic_name()) || !music.getMusic_name().equals(musicName)) {
            Music music = new Music();
            music.setMusic_name(musicName);
            music.setArtist(artist);
            music.setAlbum(album);
            this.music = music;
            // Each replacement is pushed to the main status singleton right away, whatever the
            // current play state.
            musicPlayStatusDefault.setMusic(music);
        }
    }

    /**
     * 其他app是否在播放中
     */
    private boolean playState;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicOptionDefault musicOptionDefault;

    public boolean isPlayState() {
        return playState;
    }

    /**
     * A true value pauses all own playback on every call. Setting flag 20 and re-pushing the
     * stored music happen only when the flag was not already 20. A false value just records the
     * state in both singletons.
     */
    public void setPlayState(boolean playState) {
        this.playState = playState;
        //是否正在播放 设置主单例
        musicPlayStatusDefault.setOtherIsPlay(playState);
        //如果是正在播放
        if (playState) {
            //暂停我们所有播放
            MusicOptionDefault.getInstance(MusicApplication.getInstance()).pauseAll();
            //需要改成其他app播放
            if (musicOptionDefault.getFlag() != 20) {
                //设置主单例的 flag 表示当前在播放的是第三方音乐
                musicOptionDefault.setFlag(20);
                //如果信息不为空
                if (music != null)
                    //设置主单例的 播放信息
                    musicPlayStatusDefault.setMusic(music);
            }
        }
    }

    /**
     * 初始化时获取单例
     */
    {
        // The initializer block runs before the constructor body, so both references are set by
        // the time getInstance returns the instance.
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }
}
