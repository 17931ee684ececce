/*
 * Plain holder for a device's playback state: current track, progress, volume, EQ, source and play
 * mode, plus a separate xmly_ group of track fields. The int constants give the values these
 * fields take, and the groups reuse the same numbers, so 0 means pause, sequence mode or normal EQ
 * depending on the field it sits in.
 */
package com.cyratra.music.module.rtspclient.client;

import android.graphics.Bitmap;

public class RPlayState {
    public static final int PLAY_PAUSE = 0;							//暂停

    public static final int PLAY_PLAYING = 1;							//播放中

    /**
     * Values for ex_PlayMode; the constructor starts it at PLAY_MODE_LOOP.
     */
    public static final int PLAY_MODE_SEQUENCE = 0;//顺序模式
    public static final int PLAY_MODE_RANDOM = 1;						//随机模式
    public static final int PLAY_MODE_REPEAT_ONE = 2;					//单曲模式
    public static final int PLAY_MODE_LOOP = 3;//循环模式

    public static final int EQ_MODE_NORMAL = 0;
    public static final int EQ_MODE_CLASSIC = 1;
    public static final int EQ_MODE_JAZZ = 2;
    public static final int EQ_MODE_ROCK = 3;
    public static final int EQ_MODE_POP = 4;


    /**
     * Values for ex_FlagLocal, which starts at FLG_LOCAL_MUSIC.
     */
    public static final int FLG_LOCAL_MUSIC = 0;						//手机音乐
    public static final int FLG_LOCAL_SD = 1;							//SD卡音乐
    public static final int FLG_LOCAL_USB = 2;							//u盘音乐
    public static final int FLG_LOCAL_AUX1 = 3;							//AUX1
    public static final int FLG_LOCAL_DLNA = 4;							//DLNA
    public static final int FLG_LOCAL_BT = 5;							//BLUETOOTH
    public static final int FLG_LOCAL_FAVORITE = 6;                    //收藏 net
    public static final int FLG_LOCAL_XMLY = 7;//喜马拉雅

    public String music_path = "";                                    //音乐路径
    public String music_name = "";                                    //音乐名
    public String music_artist = "";                                    //歌手
    public Bitmap mFileCover = null;                                //音乐封面
    public int mPlayStatus = PLAY_PAUSE;                            //音乐播放状态
    public int music_time;                                            //音乐当前播放时间
    public int music_duration;                                        //音乐总时间

    public int music_alumid;
    public int music_musicid;

    // 扩展信息
    public int ex_VolumeMax;                                        //最大声音
    public int ex_Mute;                                                //静音
    public int ex_VolumeCur;                                        //当前音量
    public int ex_VolumeTmp;
    public int ex_EQMode;
    public int ex_FlagLocal = FLG_LOCAL_MUSIC;                        //音乐来源
    public int ex_PlayMode;                                            //播放模式

    public long ex_TickCountTmp;

    public int xmly_playOrPause;
    public String xmly_album_name = "";
    public String xmly_track_name = "";
    public int xmly_duration;
    public int xmly_time;
    public int xmly_track_position;
    public int xmly_play_mode;

    /**
     * Starts unmuted with normal EQ, loop mode and a volume ceiling of 30; current volume, time
     * and duration start at 0.
     */
    public RPlayState() {
        ex_Mute = 0;
        ex_EQMode = EQ_MODE_NORMAL;
        ex_PlayMode = PLAY_MODE_LOOP;
        ex_VolumeMax = 30;
        ex_TickCountTmp = 0;
    }
}
