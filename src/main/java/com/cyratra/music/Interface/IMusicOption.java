/*
 * Declares the music-control contract used across the app: switching sources, playback control,
 * seeking, downloading, favorites and preparing search results for playback. It also carries
 * shared integer codes that callers pass around in place of enums: source flags, EQ modes, play
 * modes, Bluetooth play states, download and search action results, and Handler message codes. The
 * favorites screen, for example, passes FLG_LOCAL_FAVORITE as the source when it starts a list.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.Music;

import java.util.List;

/**
 * 音乐操作接口类
 */
public interface IMusicOption {

    /**
     * The action codes below are distinct values from 0 to 5, so they can be told apart in one
     * switch.
     */
    String KEY_DURATION = "duration";
    int ACTION_DOWNLOAD_SUCCESS = 0;
    int ACTION_DOWNLOAD_FAILED = 1;
    int ACTION_SEARCH_SUCCESS = 2;
    int ACTION_HAND_SEARCH_SUCCESS = 3;
    int ACTION_HAND_SEARCH_FAILED = 4;
    int ACTION_HAND_CACHE_SUCCESS = 5;

    /**
     * EQ modes run from 0 to 4 with no gaps, so a mode can be checked as a range.
     */
    int EQ_MODE_NORMAL = 0;
    int EQ_MODE_CLASSIC = 1;
    int EQ_MODE_JAZZ = 2;
    int EQ_MODE_ROCK = 3;
    int EQ_MODE_POP = 4;

    //flag
    int FLG_LOCAL_MUSIC = 0;  //本地音乐
    /**
     * Source flags are mostly consecutive from 0 to 20. FLG_Local_SEARCH and FLG_SEARCH_MUSIC both
     * hold 10, so a flag comparison cannot tell them apart, and a switch can use only one of them
     * as a case label.
     */
    int FLG_LOCAL_SD = 1;   //文件浏览下需要根据flg判断播放
    int FLG_LOCAL_USB = 2;  //本地usb音乐
    int FLG_LOCAL_AUX1 = 3;
    int FLG_local_dlna = 4;
    int FLG_LOCAL_BT = 5;
    int FLG_LOCAL_FAVORITE = 6;
    int FLG_Local_XMLY = 7;
    int FLG_Local_All_MUSIC = 8;
    int FLG_Local_HISTORY = 9;
    int FLG_Local_SEARCH = 10;
    int FLG_SEARCH_MUSIC = 10;
    int FLG_LOCAL_SCENE = 11;
    int FLG_RTSP = 12;
    int FLG_LOCAL_FM = 13;
    int FLG_NO_SOURCE = 14;
    int FLG_CLOUD_MUSIC = 15;
    int FLG_AIRPLAY = 16;
    int FLG_NET_CHILD = 17;
    int FLG_XMLY_RADIO = 18;
    int FLG_MIGU_MUSIC = 19;
    int FLG_QQ_MUSIC = 20;

    //BT BROADCAST KEY
    String alter_bt_state = "com.cyratra.alter_bt_state";
    //BT 播放状态
    int PROTOCOL_CMD_STATE_PLAY = 0x01;
    int PROTOCOL_CMD_STATE_PAUSE = 0x02;
    int PROTOCOL_CMD_STATE_STOP = 0x03;
    //播放模式
    int play_mode_sequence = 0;
    /**
     * Play modes are 0 to 3. Sequence is 0, which is also the default value of an unset int field.
     */
    int play_mode_random = 1;
    int play_mode_repeat_one = 2;
    int play_mode_loop = 3;

    //msg handle
    int MSG_SCENE_SCHEDULE_TIME = 1;
    /**
     * Message codes for a Handler start at 1 and skip 2, so a new code has to avoid the values
     * already taken here.
     */
    int MSG_PLAY_START_MUSIC = 3;
    int MSG_INIT_SOURCE = 4;
    int MSG_LOAD_COVER = 5;
    int MSG_OPEN_AUX = 6;
    int MSG_VOICE_AUX_CHANGER = 7;

    /*********************************表头按钮功能*************************************/
    /**
     * 切换到某个源，并直接显示对应源的UI。
     *
     * @param flg 源标志
     */
    void doSwitchSource(int flg, String... extra);

    /**
     * 退出app
     */
    void exitApp();
    /*********************************表头按钮功能*************************************/


    /*********************************播放控制部分*************************************/

    /**
     * 开始播放
     *
     * @param extra 预留信息
     */
    void start(String... extra);

    /**
     * 暂停
     *
     * @param extra 预留信息
     */
    void pause(String... extra);

    /**
     * 恢复播放
     *
     * @param extra 预留信息
     */
    void resume(String... extra);

    /**
     * 下一曲
     *
     * @param extra 预留信息
     */
    void next(String... extra);

    /**
     * 暂停&播放
     *
     * @param extra 预留信息
     */
    void pauseAndPlay(String... extra);

    /**
     * 上一曲
     *
     * @param extra 预留信息
     */
    void pre(String... extra);

    /**
     * Unlike the other controls, seek needs a position argument before the reserved extra strings.
     */
    void seek(int position, String... extra);
    /*********************************播放控制部分*************************************/


    void downloadMusic();

    boolean verifyFavorite();

    void setMusicFavorite();

    /**
     * 在搜索项中点击某一条的时候，将搜索的数据全部传入进来， 做好准备播放
     *
     * @param remoteMusicList 服务端返回并过滤后的数据
     */
    void setStartMusic(List<Music> remoteMusicList);

    /**
     * setStartMusic is described as receiving the full filtered search results, so that list is
     * supplied before a position is chosen here.
     */
    void playStartMusic(int position);
}
