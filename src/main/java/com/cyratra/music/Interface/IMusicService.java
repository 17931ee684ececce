/*
 * Declares the low-level playback operations of the music service. Local and network tracks have
 * separate entry points that take their own bean types, next to pause, resume, seek, stop and
 * reset. Paired calls start and stop the play-time and lyric updates.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.NetMusic;

/**
 * app操作服务接口
 */
public interface IMusicService {


    /**
     * 当音乐开始播放,显示播放时间
     */
    void doStartUpdateTime();

    /**
     * 开始歌词
     */
    void doStartLRC();

    /**
     * 停止歌词
     */
    void doStopLRC();

    /**
     * 当音乐停止播放,停止显示播放时间
     */
    void doStopUpdateTime();

    void doPlay(LocalMusic localmusic);

    void doPlayNetMusic(NetMusic musicBean);

    void doPause();

    void doResume();

    void doStart();

    void doReset();

    void doPauseAndResume();

    /**
     * The position parameter is final, so an implementation can capture it in an inner class or
     * lambda.
     */
    void doSeek(final int position);

    /**
     * 停止播放
     */
    void doStop();
}
