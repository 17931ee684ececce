/*
 * Plain holder for one player snapshot with a flag, a file path, a network URL and a playing
 * status.
 */
package com.cyratra.module.restore.entity;

/**
 * 当前app播放器的状态
 */
public class PlayerState {
    int flag = 0;
    String path;        //播放的文件路径
    String netUrl;      //播放的网络url
    boolean isPlaying; //记录当时是否正在播放
}
