package com.cyratra.music.cloudmusic.musicinterface;

/** 云音乐请求失败的原因 */
public enum MusicRequestFailState {
    Request_State_Fail_is_Exception,
    Request_State_Fail_Data_is_Null
}
