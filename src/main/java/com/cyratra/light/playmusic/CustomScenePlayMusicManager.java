/*
 * Starts playback for a scene whose music source is 0 by finding the scene's stored path in the
 * shared local music list and handing that list and the match position to MusicOptionDefault. The
 * single instance is built eagerly. Its constructor fetches the MusicOptionDefault and
 * MusicListData instances, which it keeps for every call.
 */
package com.cyratra.light.playmusic;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;

/**
 * 在这里实现自定义灯光音乐模块
 */
public class CustomScenePlayMusicManager {

    private static final String TAG = "CustomScenePlayMusicMan";

    private static final CustomScenePlayMusicManager instance = new CustomScenePlayMusicManager();

    //本地音乐列表
    private List<Music> localMusicList = new ArrayList<>();

    //默认音乐操作类
    private MusicOptionDefault musicOptionDefault;
    private MusicListData musicListData;

    private CustomScenePlayMusicManager() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicListData = MusicListData.getInstance();
    }

    public static CustomScenePlayMusicManager getInstance() {
        return instance;
    }

    /**
     * 开始播放音乐场景
     * @param customScene
     */
    public void runScenePlay(CustomScene customScene) {
        if (customScene != null) {
            int sourceId = customScene.getMusicSource();
            //本地音乐
            if (sourceId == 0) {
                handlePlayLocalMusic(customScene);
            }
        }
    }

    /**
     * 播放本地音乐
     * @param customScene
     */
    private void handlePlayLocalMusic(CustomScene customScene) {
        String musicName = customScene.getMusicName();
        String musicPath = customScene.getMusicPath();
        List<Music> totalList = musicListData.getLocalMusicList();
        if (totalList != null && totalList.size() > 0) {
            localMusicList.clear();
            localMusicList.addAll(totalList);
            LocalMusic localMusic;
            for (int i = 0; i < localMusicList.size(); i++) {
                // The cast assumes every entry is a LocalMusic; any other Music type throws
                // ClassCastException.
                localMusic = (LocalMusic) localMusicList.get(i);
                // Tracks are matched by path only, and the name is not compared. For example, if
                // the third entry matches, i is 2 and the loop stops there, so with duplicate
                // paths the first one wins.
                if (localMusic.getPath().equals(musicPath)) {
                    //切换数据源
                    musicOptionDefault.doSwitchNotStatePageIntentSource(0);
                    musicOptionDefault.playMusicList(localMusicList, 0, i);
                    break;
                }
            }
        }
    }

}
