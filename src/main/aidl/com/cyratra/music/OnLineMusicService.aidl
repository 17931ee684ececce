// 在线音乐数据服务 (OnLineMusicRemoteService)
package com.cyratra.music;

import com.cyratra.music.OnLineMusicCallback;

interface OnLineMusicService {
    void register(OnLineMusicCallback callback);
    void getMusicData(int viewType);
    void getMusicInfo(int viewType, String id);
    void getMusicInfoByListId(int viewType, in List<String> idArray);
    void playMusicById(in List<String> idArray);
    void getMusicInfoList(int viewType, String listIdInfo);
    void playMusicList(int listType, String data);
    void getAlbumMusicByAlbumId(String albumId, int page);
}
