/*
 * Callback contract through which the main-area player reports playback events. Every method takes
 * the AreaControlType of the area the event came from. The string and int arguments carry the
 * player engine's own values, which MiguMainPlayMusic passes through unchanged.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface;

import com.cyratra.music.utils.AreaControlType;

/**
 * 咪咕音乐sdk播放状态监听
 */
public interface IPlayStateListener {
    public void onPlayModeCustom(AreaControlType type,int i);//自定义播放模式
    public void onOtherMessage(AreaControlType type,String s, String s1);//其他的一些消息
    public void onPlaying(AreaControlType type);//播放中
    public void onPlayError(AreaControlType type,String s, String s1);//播放出错监听
    public void onPlayPause(AreaControlType type);//播放暂停
    public void onPlayChange(AreaControlType type);//播放切歌中
    public void onBufferChange(AreaControlType type,String s);//缓冲中
    public void onStopPlay(AreaControlType type);//音乐播放停止
    public void onResumePlay(AreaControlType type);//恢复播放
    public void onPlayListEnd(AreaControlType type);//播放列表结束
}
