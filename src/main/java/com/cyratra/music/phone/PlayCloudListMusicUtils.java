/*
 * Loads a playlist from a URL and plays its songs from a given index. playNetMusic stores the
 * index, registers this singleton for reply type 2003 and requests the list through getListMusic.
 * onSuccess converts the reply with getNewMusicToMusic, pauses the player, hands it the refilled
 * list and plays at the stored index.
 */
package com.cyratra.music.phone;

import android.util.Log;

import com.cyratra.music.bean.NewMusicPlayBean;
import com.cyratra.music.bean.music.Music;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.callback.NetMusicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌单播放音乐
 */

public class PlayCloudListMusicUtils extends PlayCloudManager implements NetMusicCallback<MusicData<NewMusicPlayBean>> {

    private static final String TAG = PlayCloudListMusicUtils.class.getName();
    private static final int REMOTE_PLAY_LIST_MUSIC = 2003;

    private static final PlayCloudListMusicUtils instance = new PlayCloudListMusicUtils();

    private List<Music> playMusicList = new ArrayList<>();    //播放列表

    private PlayCloudListMusicUtils(){

    }

    public static PlayCloudListMusicUtils getInstance(){
        return instance;
    }

    @Override
    public void playNetMusic(String url, int position) {
        Log.d(TAG, "接收到的链接：" + url);
        super.playPosition = position;
        netMusicData.addNetMusicDataCallback(this, REMOTE_PLAY_LIST_MUSIC);
        netMusicData.getListMusic(url, NewMusicPlayBean.class, REMOTE_PLAY_LIST_MUSIC);
    }

    @Override
    public void onSuccess(MusicData<NewMusicPlayBean> result) {
        // The type is read before the callback is unregistered. The check below skips data for any
        // other request type, and the result is released either way.
        int type = result.getType();
        netMusicData.removeNetMusicDataCallback(REMOTE_PLAY_LIST_MUSIC);
        if (type == REMOTE_PLAY_LIST_MUSIC){
            NewMusicPlayBean data = result.getData();
            if (data != null){
                playMusicList.clear();
                playMusicList.addAll(musicUtils.getNewMusicToMusic(data));
                musicOption.pause();
                musicOption.setCloudMusicTypeMusicList(playMusicList);
                musicOption.play(playPosition);
            }
        }
        netMusicData.releaseMusicData(result);
    }

    @Override
    public void onFailure(Exception e) {
        // Failures and messages only unregister the callback, so the current list and playback
        // stay as they were.
        netMusicData.removeNetMusicDataCallback(REMOTE_PLAY_LIST_MUSIC);
    }

    @Override
    public void onMessage(String message) {
        netMusicData.removeNetMusicDataCallback(REMOTE_PLAY_LIST_MUSIC);
    }
}
