/*
 * Shared integer codes and string keys for remote music control: list selectors, play modes, EQ
 * modes, source keys and volume operations. The play-mode and EQ values match the encodings
 * written beside PlayerState's ex_PlayMode and ex_EQMode fields, so those fields can be compared
 * directly with these constants.
 */
package com.cyratra.music.mqtt.constant;

public class RemoteConstant {

    // 当前列表
    public static final int MUSIC_CURR_LIST = 0;
    // 本地列表
    public static final int MUSIC_LOCAL_LIST = 1;
    // 内存卡列表
    public static final int MUSIC_TF_LIST = 2;
    // USB列表
    public static final int MUSIC_USB_LIST = 3;
    //我的收藏
    public static final int MUSIC_FAVORITE_LIST = 4;
    //所有列表
    public static final int MUSIC_ALL_LIST = 5;
    /**
     * A string key, kept apart from the integer list codes above.
     */
    public static final String Music_List_Name = "MusicList";


    // 顺序播放
    public static final int play_mode_sequence = 0;
    // 随机播放
    public static final int play_mode_random = 1;
    // 单曲循环
    public static final int play_mode_repeat_one = 2;
    // 列表循环
    public static final int play_mode_loop = 3;

    /**
     * EQ codes run from 0 to 4 with no gaps, in the same order as the ex_EQMode comment in
     * PlayerState.
     */
    public static final int EQ_MODE_NORMAL = 0;
    public static final int EQ_MODE_CLASSIC = 1;
    public static final int EQ_MODE_JAZZ = 2;
    public static final int EQ_MODE_ROCK = 3;
    public static final int EQ_MODE_POP = 4;

    /**
     * Source keys; CURRENT, LOCAL, SD and USB sit alongside list codes 0 to 3, and FAVORITE
     * alongside 4.
     */
    public static final String KEY_CURRENT = "CURRENT";
    public static final String KEY_FAVORITE = "FAVORITE";
    public static final String KEY_LOCAL = "LOCAL";
    public static final String KEY_SD = "SD";
    public static final String KEY_USB = "USB";
    public static final String KEY_MUSIC_SOURCE = "Source";

    /**
     * Volume operation codes, ranging from 0 to 2.
     */
    public static final int VOLUME = 0;
    public static final int VOLUME_ADD = 1;
    public static final int VOLUME_REDUCE = 2;

    public static final String REMOTE_ALL_IP = "REMOTE_ALL_IP";

    public static final String ALL_MUSIC_LIST = "all";

}
