/*
 * Loads a cloud playlist named by a URL and starts it at a given track on whichever playback area
 * is being controlled. playNetMusic either replays the list cached from the previous request, or
 * registers this singleton on the default EventBus and asks NetMusicData to fetch the list. The
 * result arrives later in OnNetMusicCallBack on the main thread, which turns the bean into Music
 * items, plays through playMethod and unregisters. musicList, url and playPosition carry one
 * request across that asynchronous gap, so a newer call overwrites a pending one.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.ListMusicBean;
import com.cyratra.music.cloudmusic.bean.NewMusicPlayBean;
import com.cyratra.music.cloudmusic.constants.Constants;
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
 * 播放云端歌单
 */
public class PlayCloudListMusicUtils {
    private static final String TAG = PlayCloudListMusicUtils.class.getName();
    /**
     * Built eagerly when the class loads; every caller shares this instance and therefore the one
     * cached list.
     */
    private static PlayCloudListMusicUtils playCloudMusicUtils = new PlayCloudListMusicUtils();
    private Context mContent = MusicApplication.getInstance();
    private NetMusicData netMusicData = NetMusicData.getInstance();
    private AreaManager areaManager = AreaManager.getInstance();
    private MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(mContent);
    private MusicOptionOther musicOptionOther = MusicOptionOther.getInstance(mContent);
    private NetMusicUtils netMusicUtils = new NetMusicUtils();
    /**
     * Songs of the last requested playlist; a fresh empty list is made for each network request
     * and filled by the callback.
     */
    private List<Music> musicList;
    /**
     * Start index kept for the callback, because the fetch answers asynchronously.
     */
    private int playPosition;
    /**
     * URL of the last request, used by playNetMusic as the cache key.
     */
    private String url;

    private PlayCloudListMusicUtils() {

    }

    public static PlayCloudListMusicUtils getInstance() {
        return playCloudMusicUtils;
    }

    public void playNetMusic(String url, int position) {
        LogUtil.logd(this, TAG, "远端传过来的数据:" + url + "  播放歌曲的position为:" + position);
        // Cache hit needs the same URL, a loaded list and a position inside it; e.g. with 20
        // cached songs position 5 plays at once, while position 20 falls through to a refetch.
        if (this.url != null) {
            if (url.equals(this.url)) {
                if (musicList != null) {
                    if (musicList.size() > position) {
                        // Area 1 and synchronized control both use the default area, area 2 uses
                        // the other one; in any other state nothing plays but the method still
                        // returns.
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
        // Registering only when not yet registered keeps a second request, made before the first
        // callback, from making EventBus throw on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list is replaced before the URL is stored, so a cache check during loading sees an
        // empty list and refetches.
        musicList = new ArrayList<>();
        this.url = url;
        playPosition = position;
        // URLs containing this album number go to the playlist endpoint built by
        // Constants.getPlayList; every other URL goes through getListsMusicList.
        if (this.url.contains("3779629")) {
            // 此歌单使用新的访问api
            int albumId = 3779629;
            String url1 = Constants.getPlayList(albumId);
            netMusicData.getNewMusicList(NewMusicPlayBean.class, url1);
        } else {
            netMusicData.getListsMusicList(ListMusicBean.class, url, 0);
        }
    }

    /**
     * Gets every NetMusicEventType posted while registered, on the main thread; type 0 only logs,
     * 3 carries the loaded data, 1 means the network load failed.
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
                    // The bean type shows which request answered: ListMusicBean from the list
                    // endpoint, NewMusicPlayBean from the album-number endpoint.
                    if (event.getData() != null && event.getData() instanceof ListMusicBean) {
                        ListMusicBean allListBean = (ListMusicBean) event.getData();
                        if (allListBean != null) {
                            musicList.addAll(netMusicUtils.listMusicBeanToMusic(allListBean));
                            LogUtil.logd(this, TAG, "获取到歌手音乐的长度为:" + musicList.size());
                            playMethod();
                        }
                    } else if (event.getData() != null && event.getData() instanceof NewMusicPlayBean) {
                        // 新的播放列表
                        NewMusicPlayBean newMusicPlayBean = (NewMusicPlayBean) event.getData();
                        musicList.clear();
                        musicList.addAll(netMusicUtils.getNewMusicToMusic(newMusicPlayBean));
                        playMethod();
                    }
                }
                // Only a success event carrying one of the playlist beans ends the subscription,
                // so the next fetch registers again.
                if (event.getData() instanceof ListMusicBean || event.getData() instanceof NewMusicPlayBean) {
                    EventBus.getDefault().unregister(this);
                }
                break;
            case 1:
                Log.d(TAG, "网络加载失败");
                EventBus.getDefault().unregister(this);
                break;
        }
        // Every event, including types the switch does not match, is handed back to NetMusicData
        // after handling.
        netMusicData.releaseNetMusicEventType(event);
    }


    /**
     * Shared by both success branches; sends the loaded list and the stored playPosition to the
     * controlled area with the same routing as the cache-hit path.
     */
    private void playMethod() {
        LogUtil.logd(this, TAG, "获取到音乐的长度为:" + musicList.size());
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            musicOptionDefault.setCloudMusicList(musicList, 15);
            musicOptionDefault.playByPosition(playPosition);
        } else if (areaManager.isArea2Control()) {
            musicOptionOther.setCloudMusicList(musicList, 15);
            musicOptionOther.playByPosition(playPosition);
        }
    }

}
