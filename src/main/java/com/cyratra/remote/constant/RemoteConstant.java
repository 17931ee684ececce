/*
 * Shared string keys and integer codes for remote control: music source labels, list indices,
 * volume actions, EQ modes, play modes and a key for the device IP.
 */
package com.cyratra.remote.constant;

/**
 * 远程控制常量
 */

public class RemoteConstant {
        public static final String KEY_MUSIC_SOURCE = "Source";
        public static final String KEY_CURRENT = "CURRENT";
        public static final String KEY_LOCAL = "LOCAL";
        public static final String KEY_FAVORITE = "FAVORITE";
        public static final String KEY_USB = "USB";
        public static final String KEY_SD = "SD";

        /**
         * MUSIC_ALL_LIST is 5, one above the highest per-list index MUSIC_FAVORITE_LIST (4), so
         * the all-music code never collides with the list codes 0 to 4.
         */
        public static final String Music_List_Name = "MusicList";
        public static final String ALL_MUSIC_LIST = "all";
        public static final int MUSIC_ALL_LIST = 5;


        /**
         * Volume action codes: the plain VOLUME code 0 is kept apart from the two step directions,
         * add (1) and reduce (2).
         */
        public static final int VOLUME = 0;
        public static final int VOLUME_ADD = 1;
        public static final int VOLUME_REDUCE = 2;

        public static final int MUSIC_CURR_LIST = 0;//当前播放列表
        public static final int MUSIC_LOCAL_LIST = 1;//本地列表
        public static final int MUSIC_TF_LIST = 2;//TF卡列表
        public static final int MUSIC_USB_LIST = 3;//USB列表

        /**
         * The EQ mode codes run without gaps from 0 to 4, so a received code is valid only if it
         * lies between EQ_MODE_NORMAL and EQ_MODE_POP.
         */
        public static final int EQ_MODE_NORMAL = 0; // 正常
        public static final int EQ_MODE_CLASSIC = 1;    // 经典
        public static final int EQ_MODE_JAZZ = 2;       // 爵士
        public static final int EQ_MODE_ROCK = 3;   // 摇滚
        public static final int EQ_MODE_POP = 4;    // 流行



        public static final String REMOTE_ALL_IP = "REMOTE_ALL_IP";//当前设备IP

        /**
         * Index 4 completes the list index range 0 to 4 that MUSIC_CURR_LIST starts.
         */
        public static final int MUSIC_FAVORITE_LIST = 4;//我收藏的歌单

        /**
         * The play mode codes run without gaps from 0 to 3.
         */
        public static final int play_mode_sequence = 0;//顺序循环
        public static final int play_mode_random = 1;//随机播放
        public static final int play_mode_repeat_one = 2;//单曲循环
        public static final int play_mode_loop = 3;//列表循环

}
