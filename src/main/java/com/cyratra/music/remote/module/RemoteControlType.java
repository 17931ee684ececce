/*
 * Names the two kinds of remote control request: play and download.
 */
package com.cyratra.music.remote.module;

public enum RemoteControlType {
    /**
     * 播放
     */
    PLAY,
    /**
     * 下载
     */
    DOWNLOAD
}
