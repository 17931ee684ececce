/*
 * Defines the integer message codes shared with the DLNA service, plus the control methods that
 * DlnaServiceManager implements.
 */
package com.cyratra.music.dlnamusicservice;

/**
 * 和dlna服务进行通信的方法
 */
public interface IDlnaServiceManager {
    /**
     * NOTIFY_ codes go out through setString, while DLNA_ codes are matched against callback
     * types, so 0x0c appearing in both groups does not clash.
     */
    int NOTIFY_DLNA_NAME = 0x09;
    int NOTIFY_DLAN_PRE = 0x0c;
    int NOTIFY_DLNA_NEXT = 0x0b;
    int NOTIFY_DLNA_VOLUME = 0x08;
    int NOTIFY_DLNA_PLAY_DURATION  = 0x04;
    int NOTIFY_DLNA_PLAY_PROGRESS = 0x0a;
    int NOTIFY_DLNA_PAUSE = 0x05;
    int NOTIFY_DLNA_PLAY = 0x06;

    int DLNA_PAUSE = 0x0c;
    int DLNA_SEEK = 0x0e;
    int DLNA_SET_VOLUME = 0x0f;
    int DLNA_SET_MUSIC = 0x10;
    int DLNA_STOP = 0x12;

    int DLNA_GET_NAME = 0x11;


    String getDlnaName();
    void play();
    void pause();
    void next();
    void previous();
    void setDlnaName(String name);
}
