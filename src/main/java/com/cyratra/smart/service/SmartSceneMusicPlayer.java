/*
 * Plays music for smart scenes through one shared instance. The sources are scene music fetched
 * over HTTP, the local list, the SD list, or, on the deprecated path, a network playlist whose
 * result arrives later as an EventBus event. playSmartSceneMusic reads the scene's action and its
 * JSON music description and picks a source. playSceneMusic instead sets the play mode, registers
 * for events and asks NetMusicData to load a playlist; onNetMusicCallBack then plays a random
 * track and unregisters. isPlaySmartScene records that a scene started playback, so onVoiceEnd
 * calls start on the player once afterwards.
 */
package com.cyratra.smart.service;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.cloudmusic.bean.NewMusicPlayBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.entity.YZCloudMusic;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.RandomUtils;
import com.cyratra.smartui.bean.CheckedMusic;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSceneMusicPlayer {
    private static final String TAG = SmartSceneMusicPlayer.class.getName();

    /**
     * Built eagerly when the class is first used, so the lookups in the constructor run at that
     * moment.
     */
    private static SmartSceneMusicPlayer instance = new SmartSceneMusicPlayer();

    private MusicOptionDefault musicOptionDefault = null;

    /**
     * The last scene music list parsed from an HTTP reply; it is overwritten on each successful
     * fetch.
     */
    private List<SceneMusic> musicList;

    public NetMusicData netMusicData = null;

    public Singleton<NetMusicUtils> mNetMusicUtils = null;

    private MusicListData musicListData = null;
    /**
     * Passed as the playlist offset. Nothing in this class changes it, so playlist requests always
     * use 0.
     */
    private int offset = 0;

    /**
     * 判断当前是否是——播放场景音乐
     */
    private boolean isPlaySmartScene = false;

    private SmartSceneMusicPlayer() {
        musicListData = MusicListData.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());

        netMusicData = NetMusicData.getInstance();

        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
    }

    public static SmartSceneMusicPlayer getInstance() {
        return instance;
    }

    /**
     * The guard keeps repeated scene calls from registering twice, which EventBus rejects with an
     * exception.
     */
    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放智能场景的音乐
     */
    @Deprecated
    public void playSceneMusic(SmartScene scene) {
        if (scene != null) {
            //  非null就注册事件
            registerEvent();

            // 解析scene中的参数，设置播放模式，以及播放那个列表！！！
            setPlayMode(scene.isCycle());
            getMusicList(scene);
        }
    }

    /**
     * A null scene does nothing, and any action other than the two handled below is ignored.
     */
    public void playSmartSceneMusic(SmartScene scene) {
        if (scene != null) {
            String musicAction = scene.getMusicAction();
            switch (musicAction) {
                case "music_play":
                    playMusic(scene);
                    break;
                case "music_stop":
                    musicOptionDefault.reset();
                    break;
            }
        }
    }

    /**
     * 选择播放的列表
     * 播放音乐文件分为： 0： 场景音乐，1： 本地音乐，2： TF卡音乐
     */
    private void playMusic(SmartScene scene) {
        // The scene's music field holds JSON for a CheckedMusic whose type selects the source. An
        // empty field does nothing, and types other than 0, 1 and 2 are ignored.
        String musicInfo = scene.getSceneMusic();
        if (!TextUtils.isEmpty(musicInfo)) {
            Log.d(TAG, "播放的音乐：" + musicInfo);
            CheckedMusic musicItem = GsonUtil.fromJson(musicInfo, CheckedMusic.class);
            int type = musicItem.getType();
            switch (type) {
                case 0:
                    handlePlaySceneMusic(musicItem);
                    break;
                case 1:
                    playLocalMusic();
                    break;

                case 2:
                    playTFCardMusic();
                    break;

            }
        }
    }

    /**
     * Switches the source and plays the SD list from index 0 with list type 1. A null list leaves
     * playback and the flag unchanged.
     */
    private void playTFCardMusic() {
        List<Music> playMusicList = musicListData.getSdMusiclist();
        if (playMusicList != null) {
            musicOptionDefault.doSwitchIntentSource(1);
            musicOptionDefault.playMusicList(playMusicList, 1, 0);
            isPlaySmartScene = true;
        }
    }

    /**
     * The URL is derived from the item's sub name and the config file name. The reply is handled
     * in OkhttpUtil's callback, and a failed request leaves playback and the flag unchanged.
     */
    private void handlePlaySceneMusic(CheckedMusic musicInfo) {
        String sceneName = musicInfo.getSubName();
        String url = SceneMusicUtil.getInstance(MusicApplication.getInstance()).getSceneMusicUrl(sceneName, "music.config");
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: 场景音乐请求到数据 = " + response);
                // Any parsing or playback error is caught and logged, so an empty or malformed
                // reply also leaves the flag unchanged.
                if (!android.text.TextUtils.isEmpty(response)) {
                    try {
                        YZCloudMusic cloudMusic = GsonUtil.fromJson(response, YZCloudMusic.class);
                        List<Music> musics = SceneFactory.toSceneMusicList(cloudMusic.getMusic());
                        musicList = SceneFactory.music2SceneMusic(musics);
                        Log.d(TAG, "onResponse: 场景音乐请求到数据 size = " + cloudMusic.getMusic().size());

                        musicOptionDefault.playMusicList(musics, 11, 0);
                        isPlaySmartScene = true;

                        // The converted list is stored in MusicListData as the scene list only
                        // after playback has been requested.
                        musicListData.setSceneMusiclist(musics);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "onResponse: 右转服务器音乐数据转换失败");
                    }
                }
            }
        });
    }



    /**
     * Same steps as the SD path, but with the local list, source 0 and list type 0, starting at
     * index 0.
     */
    private void playLocalMusic() {
        List<Music> playMusicList = musicListData.getLocalMusicList();
        if (playMusicList != null) {
            musicOptionDefault.doSwitchIntentSource(0);
            musicOptionDefault.playMusicList(playMusicList, 0, 0);

            isPlaySmartScene = true;
        }
    }

    /**
     * 唤醒词结束
     */
    public void onVoiceEnd() {
        if (isPlaySmartScene) {
            musicOptionDefault.start();
            isPlaySmartScene = false;
        }
    }

    /**
     * Expects the scene's music JSON to carry a playlist id. The URL built from it and the offset
     * go to NetMusicData, whose result comes back later as an event.
     */
    private void getMusicList(SmartScene scene) {
        NewListBean.MusicList music = GsonUtil.fromJson(scene.getSceneMusic(), NewListBean.MusicList.class);
        String url = Constants.getPlayList(music.getId());
        netMusicData.getListsMusicList(NewMusicPlayBean.class, url, offset);
    }

    /**
     * 设置播放模式
     */
    private void setPlayMode(boolean isCycle) {
        if (isCycle) {
            musicOptionDefault.setPlayMode(3, false);
            musicOptionDefault.setPlayMode(3, false);
        } else {
            musicOptionDefault.setPlayMode(0, false);
            musicOptionDefault.setPlayMode(0, false);
        }
    }

    /**
     * Runs on the main thread. Event type 3 with a NewMusicPlayBean payload is converted to Music
     * items, and one of them is played at random if the list is non-empty. Type 1 only
     * unregisters. Every event, including ignored types, is passed to releaseNetMusicEventType
     * afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetMusicCallBack(NetMusicEventType type) {
        switch (type.getEventType()) {
            case 3:
                if (type != null && type.getData() != null && type.getData() instanceof NewMusicPlayBean) {
                    NewMusicPlayBean listMusicBean = (NewMusicPlayBean) type.getData();
                    List<Music> tempPlayList = mNetMusicUtils.get().getNewMusicToMusic(listMusicBean);
                    if (tempPlayList != null) {
                        if (tempPlayList.size() > 0) {
                            playMusicList(tempPlayList);
                        }
                    }
                }
                break;

            case 1:
                unregister();
                break;
        }
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * 随机播放缓存列表中的一首歌
     */
    private void playMusicList(List<Music> list) {
        // Unregisters first, so further playlist events are not handled here until the next
        // playSceneMusic call registers again.
        unregister();
        // The caller only gets here with a non-empty list, so the range passed to RandomUtils
        // always covers at least one track.
        int playIndex = RandomUtils.getIntByRandom(0, list.size()); // 获取随机歌曲索引
        musicOptionDefault.doSwitchIntentSource(15);
        musicOptionDefault.playMusicList(list, 15, playIndex);
    }
}
