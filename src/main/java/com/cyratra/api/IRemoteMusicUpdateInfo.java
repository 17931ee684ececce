/*
 * Callbacks that push play time, the song list as JSON, the current song info and play state to a
 * remote service.
 */
package com.cyratra.api;

import com.cyratra.music.PlayMusicInfo;

/**
 * 提供给后台更新服务需要远程服务更新的数据
 */
public interface IRemoteMusicUpdateInfo {
    void onPlayTimeUpdate(int playTime, long playListId);
    void onMusicListChange(String musicJson);
    void onPlayInfoChange(PlayMusicInfo playMusicInfo);
    void onPlayStatusChanged(boolean isPlaying, String musicJson);
}
