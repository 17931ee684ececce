/*
 * Generic player contract over a track type T, shared by the music sources. The integer constants
 * name the sources (local storage, SD card, USB, AUX, Bluetooth, cloud, AirPlay and others) that
 * getMusicSource, setMusicSource and doSwitchSource take, plus four play modes. Callers hand over
 * a list with setPlayMusicList or playMusicList and then address tracks by position with
 * playByPosition and getPlayIndex, stepping with next and pre.
 */
package com.cyratra.music.Interface;

import java.util.List;

/**
 * description：接口数据类型 T
 */
public interface IMusicOptionManager<T> {
    /**
     * 本地音乐
     */
    int FLG_LOCAL_MUSIC = 0;
    /**
     * TF卡
     */
    int FLG_LOCAL_SD = 1;
    /**
     * U盘
     */
    int FLG_LOCAL_USB = 2;
    /**
     * AUX
     */
    int FLG_LOCAL_AUX1 = 3;
    /**
     * local_DLAN
     */
    int FLG_local_dlna = 4;
    /**
     * 蓝牙音箱
     */
    int FLG_LOCAL_BT = 5;
    /**
     * 我的收藏
     */
    int FLG_LOCAL_FAVORITE = 6;
    /**
     * 喜马拉雅(云平台)
     */
    int FLG_Local_XMLY = 7;
    /**
     * 本地(手机+SD卡)全部音乐
     */
    int FLG_Local_All_MUSIC = 8;
    /**
     * 本地播放历史记录
     */
    int FLG_Local_HISTORY = 9;
    /**
     * 本地搜索
     */
    int FLG_Local_SEARCH = 10;
    /**
     * 场景
     */
    int FLG_LOCAL_SCENE = 11;
    /**
     * RTSP
     */
    int FLG_RTSP = 12;
    /**
     * FM
     */
    int FLG_LOCAL_FM = 13;
    /**
     * 无音源
     */
    int FLG_NO_SOURCE = 14;
    /**
     * 云音乐
     */
    int FLG_CLOUD_MUSIC = 15;
    /**
     * airplay
     */
    int FLG_AIRPLAY = 16;
    /**
     * 智能场景
     */
    int FLG_YZ_SCENE = 17;
    //播放模式
    //顺序播放
    int play_mode_sequence = 0;
    //随机播放
    int play_mode_random = 1;
    //单曲循环
    int play_mode_repeat_one = 2;
    //列表循环
    int play_mode_loop = 3;

    /**
     * 需要执行的操作
     */
    /**
     * 开始播放
     */
    void start();

    /**
     * 播放上一首
     */
    void pre();

    /**
     * 播放下一首
     */
    void next();

    /**
     * 继续播放
     */
    void resume();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * playMusic
     * 传入播放音乐对象 并使该对象播放 T:音乐对象 表示数据类型
     */
    void playMusic(T t);

    /**
     * Sets list as the play list and starts at index, a position within list.
     */
    void playMusicList(List<T> list, int index);

    /**
     * 获取音源类型
     */
    int getMusicSource();

    /**
     * 设置音源
     */
    void setMusicSource(int source);

    //切换音源
    void doSwitchSource(int source);

    //跳转播放进度
    void seek(int sec);

    /**
     * Position of the current track within the list last handed over.
     */
    int getPlayIndex();

    /**
     * Takes no argument, so it acts on whatever the implementation holds as current.
     */
    void download();

    boolean verifyFavorite();

    //暂停或播放
    void pauseAndPlay();

    //按照位置播放
    void playByPosition(int index);

    //设置播放数据源
    void setPlayMusicList(List<T> list);
}
