/*
 * Exposes one process-wide music player whose playback calls are all forwarded to a single held
 * MediaPlayerService.a reference, while listener registration and picture-size, tone-quality and
 * media-button settings go to b.a() and PlayMusicModuleInit.a(). The only instance comes from an
 * enum holder, so the JVM creates it once, lazily on the first getInstance call, without explicit
 * locking. Nothing can be played until setConbinder has been called from inside this package.
 * Before that, or after it is set back to null, every playback method silently does nothing and
 * every query returns a sentinel: -1 for numbers, false for flags, null for the list. Settings and
 * listener calls do not depend on that reference at all.
 */
package com.rich.player.sdk;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.b.b;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playservice.MediaPlayerService;

import java.util.LinkedList;

/**
 * 音乐播放器
 */

public class PlayMusicClient2 {

    /**
     * Enum holder for the singleton: INSTANCE is built when the enum class is first initialized,
     * so exactly one PlayMusicClient2 exists per class loader.
     */
    private enum Instance {
        INSTANCE;
        private PlayMusicClient2 playMusicManager;

        Instance() {
            playMusicManager = new PlayMusicClient2();
        }

        public PlayMusicClient2 getInstance() {
            return playMusicManager;
        }
    }

    public static PlayMusicClient2 getInstance() {
        return Instance.INSTANCE.getInstance();
    }

    /**
     * Null until setConbinder is called; every playback method checks it first and drops the call
     * or returns a sentinel while it is null.
     */
    private MediaPlayerService.a conbinder;

    /**
     * Package-private, so only code in com.rich.player.sdk can attach the object all playback
     * calls go to; passing null detaches it again.
     */
    void setConbinder(MediaPlayerService.a conbinder) {
        this.conbinder = conbinder;
    }



    /**
     * 注册播放监听
     */
    public void registerPlayEventListener(IPlayEventListener playEventListener) {
        // No listener state is kept here; registering, removing and clearing all go to b.a() and
        // work whether or not the binder is set.
        b.a().a(playEventListener);
    }
    /**
     * 删除监听
     */
    public void unRegisterPlayEventListener(IPlayEventListener playEventListener) {
        b.a().b(playEventListener);
    }
    /**
     * 清空所有监听
     */
    public void clearAllRegisterPlayEventListener() {
        b.a().b();
    }
    /**
    播放操作
     */
    public void play() {
        // Null guard shared by every playback method: commands issued before setConbinder are lost
        // without any error or return value telling the caller.
        if (conbinder == null) {
            return;
        }
        conbinder.d();
    }

    public void pause() {
        if (conbinder == null) {
            return;
        }
        conbinder.c();
    }

    public void stop() {
        if (conbinder == null) {
            return;
        }
        conbinder.b();
    }

    public void next(boolean isAutomatic) {
        if (conbinder == null) {
            return;
        }
        conbinder.b(isAutomatic);
    }

    public void preSong(boolean isAutomatic) {
        if (conbinder == null) {
            return;
        }
        conbinder.a(isAutomatic);
    }

    public void play(LinkedList<MusicInfo> musicInfos, MusicInfo musicInfo, int audioStreamType) {
        if (conbinder == null) {
            return;
        }
        // The list, the chosen track and the stream type are passed through unchanged; nothing
        // here checks that musicInfo is in musicInfos or that the list is non-empty.
        conbinder.a(musicInfos, musicInfo, audioStreamType);
    }


    public void play(MusicInfo musicInfo, boolean addToFirst) {
        if (conbinder == null) {
            return;
        }
        conbinder.a(musicInfo, addToFirst);
    }

    public void seek(long seekSec) {
        if (conbinder == null) {
            return;
        }
        conbinder.a(seekSec);
    }

    public void setVolume(float volumeVale) {
        if (conbinder == null) {
            return;
        }
        conbinder.a(volumeVale);
    }

    public void setAudioStreamTypeByUser(int audioStreamTypeByUser) {
        if (conbinder == null) {
            return;
        }
        conbinder.b(audioStreamTypeByUser);
    }

    public long getDuration() {
        if (conbinder == null) {
            // -1 only means no binder is attached, so callers must not use it as a real duration,
            // for example when computing a progress fraction.
            return -1;
        }
        return conbinder.f();

    }


    public long getCurPlayingTime() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.m();
    }
    /**
    是否播放
     */
    public boolean isPlaying() {
        if (conbinder == null) {
            return false;
        }
        return conbinder.h();
    }
    /**
    是否准备
     */
    public boolean isPreparing() {
        if (conbinder == null) {
            return false;
        }
        return conbinder.i();
    }
    /**
    设置当前播放列表
     */
    public void reSetPlayList(int startIndex, int endIndex) {
        if (conbinder == null) {
            return;
        }
        conbinder.a(startIndex, endIndex);
    }

    public int getPlaySize() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.j();
    }

    public int getPlayPos() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.k();
    }

    public LinkedList<MusicInfo> getPlayingMusic() {
        if (conbinder == null) {
            // Null rather than an empty list when no binder is attached, so callers that iterate
            // the result must check for null first.
            return null;
        }
        return conbinder.e();
    }

    public void setRepeatMode(int repeatMode) {
        if (conbinder == null) {
            return;
        }
        conbinder.a(repeatMode);

    }

    public int getRepeatMode() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.g();
    }


  /**===============================================================================================
   以下是图片和音质设置接口
   ===============================================================================================**/
    /**
    设置图片大小
     */
    public PlayMusicClient2 setPicSize(PlayMusicClient.PicSize picSize) {
        // Returns this so settings can be chained, e.g. setPicSize(size).setToneQuality(quality);
        // unlike playback calls these never check the binder.
        PlayMusicModuleInit.a().a(picSize);
        return this;
    }

    public PlayMusicClient.PicSize getCurPicSize() {
        return PlayMusicModuleInit.a().f();
    }

    /**
    设置音质
     */
    public PlayMusicClient2 setToneQuality(PlayMusicClient.ToneQuality localToneQuality) {
        PlayMusicModuleInit.a().a(localToneQuality);
        return this;
    }

    public PlayMusicClient.ToneQuality getToneQuality() {
        return PlayMusicModuleInit.a().g();
    }

    public PlayMusicClient.ToneQuality getCurPlayMusicQuality() {
        return PlayMusicModuleInit.a().h();
    }

    /**
     * 是否为本地音乐
     */
    public boolean isMusicLocal() {
        // false covers both a non-local track and a missing binder, so the two cases cannot be
        // told apart from the result.
        if (conbinder == null) return false;

        return conbinder.l();
    }

    public void releasePlayListener() {
        PlayMusicModuleInit.a().j();
    }

    /**
    设置媒体监听
     */
    public PlayMusicClient2 setMediaButtonListener() {
        PlayMusicModuleInit.a().i();
        return this;
    }

    /**
    设置媒体按钮监听
     */
    public PlayMusicClient2 setMediaButtonEventListener(MediaButtonEventListener mediaButtonEventListener) {
        PlayMusicModuleInit.a().a(mediaButtonEventListener);
        return this;
    }

  /**===============================================================================================
   以下是service接口
   ===============================================================================================**/
    public void stopPlayMusic() {
        if (conbinder == null) {
            return;
        }
        conbinder.n();
    }
    public void resumePlayMusic() {
        if (conbinder == null) {
            return;
        }
        conbinder.o();
    }

    public boolean removeMusic(MusicInfo musicInfo) {
        if (conbinder == null) {
            // false is returned both when no binder is attached and when the binder itself reports
            // false.
            return false;
        }
        return conbinder.a(musicInfo);
    }






}
