/*
 * Loads a radio playlist from a URL and plays a random track from it. Unlike the other helpers, it
 * passes itself as a list listener straight to getNetMusicRadioMusicList, so no callback is
 * registered, removed or released.
 */
package com.cyratra.music.phone;

import android.util.Log;

import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.bean.music.Music;
import com.cyratra.netData.NetMusicData;
import com.cyratra.voice.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络播放电台
 */

public class PlayCloudRadioUtils extends PlayCloudManager implements NetMusicData.OnMusicListListener<NetMusicRadioPlayList> {
    private static final String TAG = PlayCloudRadioUtils.class.getName();
    private static final int REMOTE_PLAY_RADIO = 2005;

    private static final PlayCloudRadioUtils instance = new PlayCloudRadioUtils();

    private List<Music> playMusicList = new ArrayList<>();    //播放列表

    private PlayCloudRadioUtils(){

    }

    public static PlayCloudRadioUtils getInstance(){
        return instance;
    }

    @Override
    public void playNetMusic(String url, int position) {
        super.playPosition = position;
        Log.d(TAG, "请求链接：" + url);
        netMusicData.getNetMusicRadioMusicList(url, NetMusicRadioPlayList.class, this);
    }

    @Override
    public void onResult(NetMusicRadioPlayList netMusicRadioPlayList) {
        if (netMusicRadioPlayList != null){
            playMusicList.clear();
            playMusicList.addAll(musicUtils.getNetMusicRadioMusicList(netMusicRadioPlayList));
            musicOption.pause();
            musicOption.setCloudMusicTypeMusicList(playMusicList);
            // The index saved by playNetMusic is not used here; the starting track comes from
            // RandomUtils over the list size.
            int random = RandomUtils.getRandomValues(playMusicList.size());
            musicOption.play(random);
        }
    }

    /**
     * Failures are ignored, leaving the current list and playback as they were.
     */
    @Override
    public void onFailure(Exception e) {
        //获取异常
    }
}
