/*
 * Plays a cloud radio station's track list, requested by URL, starting at a chosen index on the
 * playback area being controlled. playNetMusic first tries the list cached from the previous call
 * with the same URL; failing that it registers this singleton on the default EventBus and asks
 * NetMusicData for a RadioMusicListBean. OnNetMusicCallBack, delivered on the main thread,
 * converts the bean to Music items, starts playback and unregisters. musicList, url and
 * playPosition are shared between the two methods and describe only the latest request.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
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
 * 播放云端电台音乐
 */
public class PlayCloudRadioMusicUtils {
    private static final String TAG = PlayCloudRadioMusicUtils.class.getName();

    /**
     * Created once when the class loads and returned by getInstance, so every caller works on the
     * same cached station list.
     */
    private static PlayCloudRadioMusicUtils playCloudMusicUtils = new PlayCloudRadioMusicUtils();
    private Context mContent = MusicApplication.getInstance();
    private NetMusicData netMusicData = NetMusicData.getInstance();
    private AreaManager areaManager = AreaManager.getInstance();
    private MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(mContent);
    private MusicOptionOther musicOptionOther = MusicOptionOther.getInstance(mContent);
    private NetMusicUtils netMusicUtils = new NetMusicUtils();
    /**
     * Holds the most recently set listener; only one can be set at a time.
     */
    private OnRadioPlayChangeListener radioPlayChangeListener;
    /**
     * Tracks of the last requested station, refilled by the callback after each network request.
     */
    private List<Music> musicList;
    /**
     * Index to start from once the asynchronous callback delivers the list.
     */
    private int playPosition;
    /**
     * Station URL of the last request, compared against new calls to decide whether the cache
     * applies.
     */
    private String url;

    private PlayCloudRadioMusicUtils() {

    }

    public static PlayCloudRadioMusicUtils getInstance() {
        return playCloudMusicUtils;
    }

    /**
     * 播放云端的电台音乐
     *
     * @param url      电台的url(不是id)
     * @param position 当前列表歌曲对应的选择下标
     */
    public void playNetMusic(String url, int position) {
        LogUtil.logd(this, TAG, "远端传过来的数据:" + url + "  播放歌曲的position为:" + position);
        // Replay from cache needs the same URL, a non-null list and an index under its size; e.g.
        // 8 cached tracks with index 3 plays at once, index 8 refetches.
        if (this.url != null) {
            if (url.equals(this.url)) {
                if (musicList != null) {
                    if (musicList.size() > position) {
                        // Area 1 or synchronized control goes to the default area, area 2 to the
                        // other one; otherwise nothing plays but the call still ends here.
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
        // Skips registration when a previous request is still waiting, since EventBus throws if
        // the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new empty list is set before the URL, so a repeat call while loading fails the size
        // check and fetches again.
        musicList = new ArrayList<>();
        this.url = url;
        playPosition = position;
        netMusicData.getRadioMusicList(url, RadioMusicListBean.class);
    }


    /**
     * Called for every NetMusicEventType posted while registered, on the main thread; type 0 logs,
     * 3 carries the loaded data, 1 reports a network failure.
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
                    // Data of another bean type is ignored, and the subscription stays.
                    if (event.getData() != null && event.getData() instanceof RadioMusicListBean) {
                        RadioMusicListBean allListBean = (RadioMusicListBean) event.getData();
                        if (allListBean != null) {
                            // Tracks are appended to the list created by playNetMusic, which is
                            // empty at that point.
                            musicList.addAll(netMusicUtils.radioMusicListToMusicList(allListBean));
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
                // Unregisters after its own success event, so the next playNetMusic registers
                // again.
                if (event.getData() instanceof RadioMusicListBean) {
                    EventBus.getDefault().unregister(this);
                }
                break;
            case 1:
                Log.d(TAG, "网络加载失败");
                EventBus.getDefault().unregister(this);
                break;
        }
        // Every event, matched or not, is returned to NetMusicData after handling.
        netMusicData.releaseNetMusicEventType(event);
    }


    // 回調
    public interface OnRadioPlayChangeListener {
        /**
         * Called without arguments; implementers get no details about the change.
         */
        void onRadioPlayChange();
    }


    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setRadioPlayChangeListener(OnRadioPlayChangeListener radioPlayChangeListener) {
        this.radioPlayChangeListener = radioPlayChangeListener;
    }


}
