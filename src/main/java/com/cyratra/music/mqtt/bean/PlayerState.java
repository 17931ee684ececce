/*
 * Plain holder of player state that is serialized through its public fields; strings default to
 * empty and numbers to zero, so an untouched instance describes an idle, unmuted player with
 * musicid 0.
 */
package com.cyratra.music.mqtt.bean;

/**
 * @remark 播放器状态，用于序列化
 */
public class PlayerState {
    public String path = "";// 播放路径
    public int musicid = 0;//播放音乐的ID，0就是本地音频
    public String name = "";//播放音频的名字
    public String artist = "";// 艺术家
    public int alumid = 0;//同播放音频ID
    public int duration = 0;//播放音频总长度【秒】-1为获取失败
    public int time = 0;//播放器当前时间，时间：秒（s）-1为获取失败
    public int playing = 0;//播放状态，0为空闲（暂停），1为播放
    public int ex_PlayMode = 0;//播放模式：0：顺序，1：随机，2：单曲，3：列表循环
    public int ex_Mute = 0;//静音  0：非静音  1：静音
    public int ex_VolumeCur = 0;// 当前音量
    public int ex_VolumeMax = 0;// 最大音量
    public int ex_EQMode = 0;//当前EQ模式：0正常，1古典，2爵士，3摇滚，4流行
    public int ex_FlagLocal = 0;//内外端盒记录标志，0：内端盒  1：外端盒  -1：无效

    /**
     * Unlike the other string fields, these two have no initializer and start as null.
     */
    public String room1Name;
    public String room2Name;

    /**
     * Defaults to 1, while every other numeric field starts at 0.
     */
    public int room = 1;
}
