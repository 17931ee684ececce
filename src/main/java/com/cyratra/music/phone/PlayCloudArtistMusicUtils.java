/*
 * Fetches a singer's song list over the network and replaces the player's cloud list with it,
 * starting at a chosen index. playNetMusic stores the index in the shared playPosition, registers
 * this singleton as the callback for reply type 2002 and sends the request. Every reply, whether
 * success, failure or message, first unregisters that callback, so each request gets one answer.
 */
package com.cyratra.music.phone;

import com.cyratra.music.bean.SingerMusicBean;
import com.cyratra.music.bean.music.Music;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.callback.NetMusicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌手音乐播放
 */

public class PlayCloudArtistMusicUtils extends PlayCloudManager implements NetMusicCallback<MusicData<SingerMusicBean>> {

    private static final int REMOTE_SINGER_MUSIC = 2002;    //标志
    private static final String TAG = PlayCloudArtistMusicUtils.class.getName();

    private static final PlayCloudArtistMusicUtils instance = new PlayCloudArtistMusicUtils();

    private List<Music> playMusicList = new ArrayList<>();    //播放列表

    private PlayCloudArtistMusicUtils(){

    }

    public static PlayCloudArtistMusicUtils getInstance(){
        return instance;
    }

    @Override
    public void playNetMusic(String singerName, int position) {
        super.playPosition = position;
        netMusicData.addNetMusicDataCallback(this, REMOTE_SINGER_MUSIC);
        netMusicData.getSingerMusicList(singerName, SingerMusicBean.class, REMOTE_SINGER_MUSIC);
    }

    @Override
    public void onSuccess(MusicData<SingerMusicBean> result) {
        netMusicData.removeNetMusicDataCallback(REMOTE_SINGER_MUSIC);
        // Replies of any other type are ignored, but they are still released below.
        if (result.getType() == REMOTE_SINGER_MUSIC){
            SingerMusicBean data = result.getData();
            if (data != null){
                List<Music> readyMusicList = musicUtils.getSingerMusicList(data);
                playMusicList.clear();
                playMusicList.addAll(readyMusicList);
                // Playback is paused before the list is swapped, then restarted at the index saved
                // by playNetMusic. The list is cleared and refilled rather than replaced, so
                // musicOption is handed the same list object each time.
                musicOption.pause();
                musicOption.setCloudMusicTypeMusicList(playMusicList);
                musicOption.play(playPosition);
            }
        }
        netMusicData.releaseMusicData(result);
    }

    @Override
    public void onFailure(Exception e) {
        netMusicData.removeNetMusicDataCallback(REMOTE_SINGER_MUSIC);
    }

    @Override
    public void onMessage(String message) {
        netMusicData.removeNetMusicDataCallback(REMOTE_SINGER_MUSIC);
    }
}
