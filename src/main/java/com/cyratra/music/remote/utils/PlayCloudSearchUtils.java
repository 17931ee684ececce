/*
 * Handles a remote request about one searched song: it fetches songs by the song's first artist,
 * finds the requested song by id, and either plays that list from it or downloads it. playNetMusic
 * stores the request in remoteSearchBean and remoteControlType, registers this singleton on the
 * default EventBus and asks NetMusicData for a search. OnNetMusicCallBack, run on the main thread,
 * converts the SearchBean to Music items and acts on the first entry whose id matches. Unlike the
 * other remote players there is no cache; every call issues a fresh search.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.RemoteSearchBean;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.remote.module.RemoteControlType;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放云端的搜索歌曲
 */
public class PlayCloudSearchUtils {
    private static final String TAG = PlayCloudSearchUtils.class.getName();

    private Context mContext = MusicApplication.getInstance();
    private NetMusicData netMusicData = NetMusicData.getInstance();
    private NetMusicUtils netMusicUtils = new NetMusicUtils();
    private AreaManager areaManager = AreaManager.getInstance();
    private MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(mContext);
    private MusicOptionOther musicOptionOther = MusicOptionOther.getInstance(mContext);
    /**
     * Search results for the current request, rebuilt empty on every call to playNetMusic.
     */
    private List<Music> musicList;
    /**
     * The song being asked for; its id picks the entry to act on.
     */
    private RemoteSearchBean remoteSearchBean;
    /**
     * Decides whether a match is played or downloaded; other values do nothing.
     */
    private RemoteControlType remoteControlType;
    /**
     * Built eagerly when the class loads, so all callers share one pending request.
     */
    private static PlayCloudSearchUtils searchUtils = new PlayCloudSearchUtils();


    private PlayCloudSearchUtils() {

    }

    public static PlayCloudSearchUtils getInstance() {
        return searchUtils;
    }

    /**
     * The bean must list at least one artist, because only the first one is searched.
     */
    public void playNetMusic(RemoteSearchBean bean, RemoteControlType remoteControlType) {
        // Guarded because EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        musicList = new ArrayList<>();
        remoteSearchBean = bean;
        this.remoteControlType = remoteControlType;
        // Asks for results starting at 0 with a count of 50; a song missing from that page is
        // never matched.
        netMusicData.getTypeMusicList(SearchBean.class, bean.getAr().get(0), 0, 50);
    }


    /**
     * Receives every NetMusicEventType posted while registered, on the main thread; 0 logs, 3
     * carries search data, 1 reports a network failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType event) {
        switch (event.getEventType()) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 3:
                if (event != null) {
                    // Only SearchBean data is handled; a success event with other data leaves the
                    // subscription in place.
                    if (event.getData() != null && event.getData() instanceof SearchBean) {
                        SearchBean allListBean = (SearchBean) event.getData();
                        musicList.addAll(netMusicUtils.searBeanToMusic(allListBean));
                        LogUtil.logd(this, TAG, "当前获取到的音乐长度为:" + musicList.size());
                        if (musicList.size() > 0) {
                            for (int i = 0; i < musicList.size(); i++) {
                                Music music = musicList.get(i);
                                // The loop stops at the first match, so only the first entry
                                // with the requested id is acted on; e.g. a match at index 7 plays
                                // the whole result list from position 7.
                                if (music.getMusic_id() == remoteSearchBean.getId()) {
                                    if (remoteControlType == RemoteControlType.PLAY) {
                                        // The default area's source is switched before the list is
                                        // handed to either area.
                                        musicOptionDefault.doSwitchIntentSource(15);
                                        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                                            musicOptionDefault.setCloudMusicList(musicList, 15);
                                            musicOptionDefault.playByPosition(i);
                                        } else if (areaManager.isArea2Control()) {
                                            musicOptionOther.setCloudMusicList(musicList, 15);
                                            musicOptionOther.playByPosition(i);
                                        }
                                    } else if (remoteControlType == RemoteControlType.DOWNLOAD) {
                                        // Only NetMusic entries can be downloaded; other Music
                                        // types are skipped.
                                        if (music instanceof NetMusic) {
                                            NetMusic netMusic = (NetMusic) music;
                                            netMusicData.remoteDownloadMusic(netMusic);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Unregisters once a SearchBean is handled, matched or not.
                        EventBus.getDefault().unregister(this);
                    }
                }
                break;
            case 1:
                Log.d(TAG, "网络加载失败");
                break;
        }
        // The event is handed back to NetMusicData after every case.
        netMusicData.releaseNetMusicEventType(event);
    }
}
