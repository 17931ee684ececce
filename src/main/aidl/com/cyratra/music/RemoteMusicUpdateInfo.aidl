// 播放信息推送服务 (com.cyratra.music.api_RemoteMusicUpdateInfo)
package com.cyratra.music;

import com.cyratra.music.PlayMusicInfo;

interface RemoteMusicUpdateInfo {
    void onPlayTimeUpdate(int playTime, long playListId);
    void onMusicListChange(String musicJson);
    void onPlayInfoChange(in PlayMusicInfo playMusicInfo);
    void onPlayStatusChanged(boolean isPlaying, String musicJson);
}
