/*
 * Stand-in for the app that follows the player's state for other devices (another app, a host):
 * the service api.RemoteMusicUpdateInfoImp binds with the action
 * "com.cyratra.music.api_RemoteMusicUpdateInfo" (AIDL RemoteMusicUpdateInfo). It keeps the last
 * music list, song, play state and play time it is sent.
 */
package com.cyratra.stubserver.musicinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyratra.music.PlayMusicInfo;
import com.cyratra.music.RemoteMusicUpdateInfo;

public class MusicUpdateInfoApp extends Service {
    public static volatile String musicList;
    public static volatile PlayMusicInfo playInfo;
    public static volatile boolean playing;
    public static volatile int playTime;

    private final RemoteMusicUpdateInfo.Stub binder = new RemoteMusicUpdateInfo.Stub() {
        @Override
        public void onPlayTimeUpdate(int time, long playListId) {
            playTime = time;
        }

        @Override
        public void onMusicListChange(String musicJson) {
            musicList = musicJson;
        }

        @Override
        public void onPlayInfoChange(PlayMusicInfo info) {
            playInfo = info;
        }

        @Override
        public void onPlayStatusChanged(boolean isPlaying, String musicJson) {
            playing = isPlaying;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
