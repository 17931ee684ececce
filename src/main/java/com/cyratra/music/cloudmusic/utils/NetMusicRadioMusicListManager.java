/*
 * Keeps area 1's cloud radio playlist topped up by fetching the next page of songs as playback
 * nears the end of the current list. It is an eagerly created singleton that, on construction,
 * registers itself both as a play-completed listener on the area 1 player and as an EventBus
 * subscriber. A completion callback checks how many songs remain, advances the stored offset in
 * the area's NetRadioParameter and issues a request. The EventBus callback then appends the
 * converted songs to that area's current list. The two flags isRequest and isArea1Request carry
 * state from the request step to the callback step.
 */
package com.cyratra.music.cloudmusic.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.NetRadioParameter;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetMusicRadioMusicListManager implements MusicOptionDefault.OnMusicPlayCompletedListener {
    private static final String TAG = NetMusicRadioMusicListManager.class.getName();

    /**
     * Created during class initialisation, so the listener and EventBus registrations in the
     * constructor happen on first access to this class, not on the first getInstance() call.
     */
    private static final NetMusicRadioMusicListManager instance = new NetMusicRadioMusicListManager();

    public static NetMusicRadioMusicListManager getInstance() {
        return instance;
    }

    private MusicOptionDefault musicOptionDefault = null;
    private MusicOptionOther musicOptionOther = null;

    /**
     * Set only after a request is issued and cleared by the first type 3 event handled afterwards; while
     * it is false, incoming events are ignored and not released here.
     */
    private boolean isRequest = false;
    /**
     * Chooses which area's list receives the next result; it must be set before requestData so the
     * callback routes the songs to the area that asked for them.
     */
    private boolean isArea1Request = false;

    /**
     * 请求的网络
     */
    private NetMusicData netMusicData;

    /**
     * 保存查询Area1网络请求的条件
     */
    private NetRadioParameter mParameterForArea1;
    /**
     * 保存查询Area2网络请求的条件
     */
    private NetRadioParameter mParameterForArea2;

    /**
     * 网络数据操作类
     */
    private NetMusicDataUtils musicDataUtils = null;

    /**
     * 获取数据的实体类
     */
    public Singleton<NetMusicUtils> mNetMusicUtils = null;

    private NetMusicRadioMusicListManager() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicOptionOther = MusicOptionOther.getInstance(MusicApplication.getInstance());
        musicOptionDefault.addMusicPlayCompletedListener(this);
        musicDataUtils = NetMusicDataUtils.getInstance();
        netMusicData = NetMusicData.getInstance();
        registerEventBusData();
        // create() supplies the NetMusicUtils that is reached through mNetMusicUtils.get() when a
        // playlist is converted.
        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
    }

    /**
     * Only the reference is kept, and the page offset, limit and URL are later written back into
     * this same object; a null argument leaves the previous parameter in place.
     */
    public void attachArea1Parameter(NetRadioParameter parameter) {
        if (parameter != null) {
            mParameterForArea1 = parameter;
            LogUtil.logd(this, TAG, "接收到的房间1数据：" + parameter.toString());
        }
    }

    public void attachArea2Parameter(NetRadioParameter parameter) {
        if (parameter != null) {
            mParameterForArea2 = parameter;
            LogUtil.logd(this, TAG, "接收到的房间2数据：" + parameter.toString());
        }
    }

    private void registerEventBusData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEventBusData() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Only an event of type 3 that arrives while a request is pending
     * loads songs, clears the pending state and is released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType eventType) {
        if (isRequest) {
            if (eventType.getEventType() == 3) {
                //调用加载数据方法
                handlerMusicList(eventType);
                // Cleared only by a type 3 event, so other events leave the wait in place.
                isRequest = false;
                /**
                 * 释放对象
                 */
                netMusicData.releaseNetMusicEventType(eventType);
            }
        }
    }

    /**
     * 结束请求，更新歌曲播放列表
     */
    private void handlerMusicList(NetMusicEventType eventType) {
        // Silently does nothing when the event carries no data or the data is not a
        // NetMusicRadioPlayList.
        if (eventType != null && eventType.getData() != null) {
            if (eventType.getData() instanceof NetMusicRadioPlayList) {
                //把获取到的数据为云音乐播放列表
                NetMusicRadioPlayList radioPlayList = (NetMusicRadioPlayList) eventType.getData();
                List<Music> tempPlayMusicList = mNetMusicUtils.get().getNetMusicRadioMusicList(radioPlayList);
                if (tempPlayMusicList != null && tempPlayMusicList.size() > 0) {
                    if (isArea1Request) {
                        //获取到的是房间1的数据
                        List<Music> currentMusicList = musicOptionDefault.getCurrentMusicList();
                        if (currentMusicList != null && currentMusicList.size() > 0) {
                            currentMusicList.addAll(tempPlayMusicList);
                            musicOptionDefault.setCloudMusicList(currentMusicList, 15);
                        }
                    } else {
                        //获取到的房间2的数据
                        List<Music> currentMusicList = musicOptionOther.getCurrentMusicList();
                        if (currentMusicList != null && currentMusicList.size() > 0) {
                            currentMusicList.addAll(tempPlayMusicList);
                            musicOptionOther.setCloudMusicList(currentMusicList, 15);
                        }
                    }
                }
            }
        }
    }

    /**
     * 进行房间1的数据请求
     */
    private void handlerArea1RadioMusicList(int musicListSize, int currentIndex) {
        //1. 判断Area1的歌曲是否达到条件，进行数据请求
        if (musicListSize - currentIndex < 3) {
            // Fetches only when fewer than 3 songs remain and more songs exist than are loaded,
            // e.g. size 20, next index 18 gives 2 remaining, and a music count of 50 allows the
            // request.
            if (mParameterForArea1 != null && musicListSize < mParameterForArea1.getMusicCount()) {
                int offset = mParameterForArea1.getPlayOffset();
                int playLimit = mParameterForArea1.getPlayLimit();
                // Moves to the next page, e.g. offset 0 with limit 20 becomes 20, and the new
                // offset is stored so the following fetch starts at 40.
                offset += playLimit;
                //重新拼装play_list的url
                String playUrl = MethodUtils.getNetMusicRadioPlayListUrl(mParameterForArea1.getMusicId() + "", playLimit, offset);
                LogUtil.logd(this, TAG, "获取到Area1的Url:" + playUrl);
                mParameterForArea1.setPlayUrl(playUrl);
                mParameterForArea1.setPlayOffset(offset);
                mParameterForArea1.setPlayLimit(playLimit);
                isArea1Request = true;
                //启动请求
                requestData(playUrl);
            }
        } else {
            LogUtil.logd(this, TAG, "不满足播放条件");
        }
    }

    /**
     * 进行房间2的数据请求
     */
    private void handlerArea2RadioMusicList(int musicListSize, int currentIndex) {
        //1. 判断Area2的歌曲是否达到条件，进行数据请求
        if (musicListSize - currentIndex < 3) {
            //进行数据请求
            if (mParameterForArea2 != null) {
                // Continues only when the current list size is below the stored music count.
                if (musicListSize < mParameterForArea2.getMusicCount()) {
                    int offset = mParameterForArea2.getPlayOffset();
                    int playLimit = mParameterForArea2.getPlayLimit();
                    offset += playLimit;
                    //重新拼装play_list的url
                    String playUrl = MethodUtils.getNetMusicRadioPlayListUrl(mParameterForArea2.getMusicId() + "", playLimit, offset);
                    Log.d(TAG, "获取到Area2的url:" + playUrl);
                    mParameterForArea2.setPlayOffset(offset);
                    mParameterForArea2.setPlayLimit(playLimit);
                    mParameterForArea2.setPlayUrl(playUrl);
                    isArea1Request = false;
                    //启动请求
                    requestData(playUrl);
                }
            }
        }
    }

    /**
     * Synchronized around issuing the request and raising the flag; an empty URL sends nothing and
     * leaves isRequest unchanged.
     */
    private synchronized void requestData(String appendUrl) {
        if (!TextUtils.isEmpty(appendUrl)) {
            //调用加载数据方法
            netMusicData.getNetMusicRadioMusicList(appendUrl, NetMusicRadioPlayList.class);
            isRequest = true;
        }
    }

    @Override
    public void onArea1PlayCompleted(int flg, int musicListSize, int nextPlayIndex) {
        // Reacts only to completions reported with flag 15 while the area 1 data is on page 1;
        // otherwise no page is fetched.
        if (flg == 15 && musicDataUtils.getArea1CurrentPlayPage() == 1) {
            //进行拉取数据
            handlerArea1RadioMusicList(musicListSize, nextPlayIndex);
        }
    }

}
