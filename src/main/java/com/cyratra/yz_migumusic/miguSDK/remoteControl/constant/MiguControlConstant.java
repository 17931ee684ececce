/*
 * Integer codes for voice playback control: the play-state operations, the player's temporary play
 * modes, and the five seek styles that VoiceControlService.seek switches on. Values are plain
 * ints, so a caller can send any number. Unrecognised ones are ignored by the switches that read
 * them.
 */
package com.cyratra.yz_migumusic.miguSDK.remoteControl.constant;

/**
 * 语音控制所有常量
 */

public class MiguControlConstant {
    //播放控制操作(0代表暂停或播放，1代表播放，2 代表暂停，3代表停止)
    public static final int PLAY_OR_PAUSE = 0;
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    //播放器内零时播放模式编码
    //0：顺序播放  1：循环播放  2：随机播放

    public static final int PLAY_MODE_SEQUENCE = 0; //顺序播放
    public static final int PLAY_MODE_REPEAT_ONE = 1; //循环播放
    public static final int PLAY_MODE_RANDOM = 2; //随机播放


    //语音快进和快退的方式(0. 跳到指定的进度,1.快进多少秒,2.快退多少秒,3.按住快进键,4.按住快退键)
    public static final int TO_TIME = 0; //跳到指定的进度
    public static final int SPEED_TIME = 1; //快进多少秒
    public static final int REWIND_TIME = 2; //快退多少秒
    public static final int SPEED = 3; //按住快进键
    public static final int REWIND = 4; //按住快退键
}
