/*
 * Fetches an album's songs from a URL and replaces the player's cloud list with them, starting at
 * a chosen index. playNetMusic stores the index and registers this singleton for reply type 2004
 * before requesting through getList. Every reply unregisters it first, so one request gets one
 * answer.
 */
package com.cyratra.music.phone;

import com.cyratra.music.bean.NewAlbumPlayBean;
import com.cyratra.music.bean.music.Music;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.callback.NetMusicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取最新的音乐马上播放
 */

public class PlayCloudNewAlbumMusicUtils extends PlayCloudManager implements NetMusicCallback<MusicData<NewAlbumPlayBean>> {


    private static final String TAG = PlayCloudNewAlbumMusicUtils.class.getName();
    private static int REMOTE_PLAY_ALBUM_MUSIC = 2004;

    private static final PlayCloudNewAlbumMusicUtils instance = new PlayCloudNewAlbumMusicUtils();

    private List<Music> playMusicList = new ArrayList<>();    //播放列表

    private PlayCloudNewAlbumMusicUtils(){

    }

    public static PlayCloudNewAlbumMusicUtils getInstance(){
        return instance;
    }

    @Override
    public void playNetMusic(String url, int position) {
        super.playPosition = position;
        netMusicData.addNetMusicDataCallback(this, REMOTE_PLAY_ALBUM_MUSIC);
        netMusicData.getList(url, NewAlbumPlayBean.class, REMOTE_PLAY_ALBUM_MUSIC);
    }


    @Override
    public void onSuccess(MusicData<NewAlbumPlayBean> result) {
        netMusicData.removeNetMusicDataCallback(REMOTE_PLAY_ALBUM_MUSIC);
        // Data for any other type is skipped, but the result is still released below.
        if (result.getType() == REMOTE_PLAY_ALBUM_MUSIC){
            NewAlbumPlayBean data = result.getData();
            if (data != null){
                playMusicList.clear();
                playMusicList.addAll(musicUtils.getAlbumMusicList(data));
                // Pausing first stops the old track before the list is replaced; play then uses
                // the index saved in playNetMusic.
                musicOption.pause();
                musicOption.setCloudMusicTypeMusicList(playMusicList);
                musicOption.play(playPosition);
            }
        }
        netMusicData.releaseMusicData(result);
    }

    @Override
    public void onFailure(Exception e) {
        // A failure leaves the current list and playback as they were.
        netMusicData.removeNetMusicDataCallback(REMOTE_PLAY_ALBUM_MUSIC);
    }

    @Override
    public void onMessage(String message) {
        netMusicData.removeNetMusicDataCallback(REMOTE_PLAY_ALBUM_MUSIC);
    }
}
