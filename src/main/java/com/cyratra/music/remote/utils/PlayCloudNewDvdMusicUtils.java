/*
 * Fetches the track list of a cloud album named by a URL and plays it from a chosen index on the
 * controlled playback area. A repeat request for the same URL with an index inside the cached list
 * plays at once; otherwise the singleton registers on the default EventBus and asks NetMusicData
 * for a NewAlbumPlayBean. OnNetMusicCallBack, run on the main thread, converts that bean into
 * Music items, starts playback and unregisters. The fields musicList, url and playPosition hold
 * the single outstanding request.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.NewAlbumPlayBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放远程的新专辑
 */
public class PlayCloudNewDvdMusicUtils {
    private static final String TAG = PlayCloudNewDvdMusicUtils.class.getName();

    /**
     * One eagerly built instance, so all callers share the same cached album and pending request.
     */
    private static PlayCloudNewDvdMusicUtils playCloudMusicUtils = new PlayCloudNewDvdMusicUtils();
    private Context mContent = MusicApplication.getInstance();
    private NetMusicData netMusicData = NetMusicData.getInstance();
    private AreaManager areaManager = AreaManager.getInstance();
    private MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(mContent);
    private MusicOptionOther musicOptionOther = MusicOptionOther.getInstance(mContent);
    private NetMusicUtils netMusicUtils = new NetMusicUtils();
    /**
     * Tracks of the last requested album; empty from the moment a fetch starts until its callback
     * fills it.
     */
    private List<Music> musicList;
    /**
     * Index to play once the asynchronous fetch returns.
     */
    private int playPosition;
    private String url;

    private PlayCloudNewDvdMusicUtils() {

    }

    public static PlayCloudNewDvdMusicUtils getInstance() {
        return playCloudMusicUtils;
    }


    /**
     * Returns before the network result exists; playback starts later from the callback unless the
     * cache can serve the request.
     */
    public void playNetMusic(String url, int position) {
        LogUtil.logd(this, TAG, "远端传过来的数据:" + url + "  播放歌曲的position为:" + position);
        // Cache is used only for the same URL and an index below the cached size; with 12 cached
        // tracks, index 11 plays immediately and index 12 triggers a new fetch.
        if (this.url != null) {
            if (url.equals(this.url)) {
                if (musicList != null) {
                    if (musicList.size() > position) {
                        // Area 1 or synchronized control plays on the default area, area 2 on the
                        // other area; with neither set nothing plays.
                        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                            musicOptionDefault.setCloudMusicList(musicList, 15);
                            musicOptionDefault.playByPosition(position);
                        } else if (areaManager.isArea2Control()) {
                            musicOptionOther.setCloudMusicList(musicList, 15);
                            musicOptionOther.playByPosition(position);
                        }
                        return;
                    }
                }
            }
        }
        // Guarded so a request issued while one is still pending does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starting from a new empty list means a cache check made during loading fails and
        // refetches.
        musicList = new ArrayList<>();
        this.url = url;
        playPosition = position;
        netMusicData.getNewMusicList(NewAlbumPlayBean.class, this.url);
    }


    /**
     * Handles every NetMusicEventType on the bus while registered, on the main thread: 0 logs the
     * start, 3 carries data, 1 reports a network failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType event) {
        switch (event.getEventType()) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 3:
                Log.d(TAG, "歌曲列表加载成功");
                if (event != null) {
                    // Only an album bean is used; a success event with other data plays nothing.
                    if (event.getData() != null && event.getData() instanceof NewAlbumPlayBean) {
                        NewAlbumPlayBean allListBean = (NewAlbumPlayBean) event.getData();
                        if (allListBean != null) {
                            musicList.addAll(netMusicUtils.getAlbumMusicList(allListBean));
                            LogUtil.logd(this, TAG, "获取到歌手音乐的长度为:" + musicList.size());
                            if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                                musicOptionDefault.setCloudMusicList(musicList, 15);
                                musicOptionDefault.playByPosition(playPosition);
                            } else if (areaManager.isArea2Control()) {
                                musicOptionOther.setCloudMusicList(musicList, 15);
                                musicOptionOther.playByPosition(playPosition);
                            }
                        }
                    }
                }
                // Unregisters after its own success event, so a success event for another request
                // leaves it waiting for the album.
                if (event.getData() instanceof NewAlbumPlayBean) {
                    EventBus.getDefault().unregister(this);
                }
                break;
            case 1:
                Log.d(TAG, "网络加载失败");
                EventBus.getDefault().unregister(this);
                break;
        }
        // Each event goes back to NetMusicData once handled, whatever its type.
        netMusicData.releaseNetMusicEventType(event);
    }
}
