/*
 * A lazily created singleton that passes playback commands on to MusicOptionDefault, but only
 * while AreaManager reports Area1 control; when it does not, every command is dropped silently.
 * The constructor fetches the three collaborators once, and every later call reuses them.
 * pauseAndPlay also checks MusicPlayStatusDefault before it acts.
 */
package com.cyratra.tmall;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;

/**
 * 播放的帮助类
 */

public class PlayHelper {

    private static volatile PlayHelper instance = null;

    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;


    private PlayHelper() {
        musicOptionDefault = MusicOptionDefault.getInstance((MusicApplication.getInstance()));
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager=AreaManager.getInstance();
    }

    public static PlayHelper getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PlayHelper.class) {
                if (instance == null) {
                    instance = new PlayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭音乐
     */
    public void stop() {
        if (isArea1()) {
            // A stop command is carried out as reset() on the music options.
            musicOptionDefault.reset();
        }
    }

    /**
     * 暂停音乐
     */
    public void pause() {
        if (isArea1()) {
            musicOptionDefault.pause();
        }
    }

    /**
     * 播放音乐(未在播放时)
     */
    public void pauseAndPlay() {
        if (isArea1()) {
            // This acts only when getPlayState returns false, so a play request that arrives while
            // music is playing is ignored.
            if(!musicPlayStatusDefault.getPlayState())
                musicOptionDefault.pauseAndPlay();
        }
    }

    /**
     * 上一曲
     */
    public void pre() {
        if (isArea1()) {
            musicOptionDefault.pre();
        }
    }

    /**
     * 下一曲
     */
    public void next() {
        if (isArea1()) {
            musicOptionDefault.next();
        }
    }

    /**
     * 设置播放模式
     */

    public void setPlayMode(int mode) {
        if (isArea1()) {
            musicOptionDefault.setPlayMode(mode, false);
        }
    }

    /**
     * 设置EQ模式
     */
    public void setEQMode(int mode) {
        if (isArea1()) {
            musicOptionDefault.setEQMode(mode, false);
        }
    }



    /*
     * 判断是否由Area1控制
     */
    private boolean isArea1() {
        // This is queried on every command and never cached, so a change of control takes effect
        // on the next call.
        return areaManager.isArea1Control();
    }

}
