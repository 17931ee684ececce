/*
 * Codes that tag whether data sent across AIDL is radio or song data.
 */
package com.cyratra.yz_migumusic.miguSDK.remoteControl.constant;

/**
 * 发送信息得编号，用于在AIDL进程间信息传输的时候使用
 */

public class SendMusicDataConstant {
    public static final int SEND_RADIO_DATA = 1;  //发送的数据为电台的数据
    public static final int SEND_SONG_DATA = 2;  //发送的数据为歌曲的数据
}
