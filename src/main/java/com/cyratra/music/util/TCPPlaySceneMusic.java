/*
 * Switches playback to a chosen scene's music list and starts a given track, and listens for
 * network results for scenes whose music must be fetched. getSceneMusic finds the scene by id and
 * builds its list according to the scene type. For local types it hands the scene to MusicOption
 * right away; for network scenes it requests the list and finishes the same switch later in
 * onSuccess. The selected scene and track id are kept in fields between the request and the
 * callback, so onSuccess acts on whichever scene the latest getSceneMusic call selected.
 */
package com.cyratra.music.util;

import android.content.Context;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.SceneMusicData;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import java.util.ArrayList;
import java.util.List;

//后台监听网络请求，状态
public class TCPPlaySceneMusic implements NetSceneMusicManager.onNetSceneMusicStateListener {
    /**
     * The same value is passed when registering this listener and when requesting network scene
     * music.
     */
    private static final int NetSCeneMusicCallBackType = 2002;
    private Context mContext;
    private List<Scene> scenes;
    private List<SceneMusic> musics;
    private int musicID;

    private Scene mScene = null;
    private MusicOption musicOption;
    private static TCPPlaySceneMusic mTCPPlaySceneMusic;

    private TCPPlaySceneMusic(Context context){
        this.mContext = context;
        musicOption = MusicOption.getInstance(context);
    }

    /**
     * Builds a new instance on every call and overwrites the static field, so each caller gets its
     * own object rather than a shared one.
     */
    public static TCPPlaySceneMusic getInstance(Context context){
        mTCPPlaySceneMusic = new TCPPlaySceneMusic(context);
        return mTCPPlaySceneMusic;
    }

    public List<Music> getSceneMusic(int musicId, int sceneId){
        //设置音乐ID
        musicID = musicId;
        //注册监听
        NetSceneMusicManager.getInstance().addMusicListStateListener(NetSCeneMusicCallBackType,this);
        scenes = SceneMusicUtil.getInstance(mContext).getAllScene();
        for(Scene s : scenes){
            // The loop does not stop at a match, so if several scenes share the id, the last one
            // is switched to and kept in mScene. If no scene matches, mScene keeps its earlier
            // value.
            if (s.get_id().longValue() == sceneId){
                mScene = s;
                // Locks on SceneMusicData's class while the scene's music list is replaced and
                // playback is switched.
                synchronized (SceneMusicData.class) {
                    switch (s.getScene_type()) {
                        // Type 0 plays the list already stored in the scene. Types 1 and 2 rebuild
                        // the list from a directory or from all known music, and store it back
                        // into the scene before switching.
                        case 0:
                            musics = s.getMusics();
                            musicOption.doSwitchYZSceneMusic(s.get_id());
                            musicOption.playPosition(musicId);
                            break;
                        case 1: //本地目录
                            String path = s.getScene_dir();
                            musics = SceneFactory.music2SceneMusic(YZMusicUtil.getInstance(mContext).getDirMusic(path));
                            s.setMusics(musics);
                            musicOption.doSwitchYZSceneMusic(s.get_id());
                            musicOption.playPosition(musicId);
                            break;
                        case 2: //全部
                            musics = SceneFactory.music2SceneMusic(MusicListData.getInstance(mContext).getAllMusiclist());
                            s.setMusics(musics);
                            musicOption.doSwitchYZSceneMusic(s.get_id());
                            musicOption.playPosition(musicId);
                            break;
                        case 3: //网络音乐，结果在onSuccess中回调
                                String[] defauleName = mContext.getResources().getStringArray(R.array.default_scene_name);
                                // The network list is named by the scene's net_scene_pos index
                                // into the default_scene_name array. musics is left empty here,
                                // and playback only switches when onSuccess arrives.
                                NetSceneMusicManager.getInstance().getNetSceneMusic(defauleName[s.getNet_scene_pos()],NetSCeneMusicCallBackType,0,100);
                                musics = new ArrayList<SceneMusic>();
                                break;
                        default:
                            break;
                    }
                }
            }

        }
        // Returns null on every path; results reach the player through MusicOption, not through
        // this return value.
        return null;
    }



    // 将sceneMusic 转换成 Music 返回出去
    public List<Music> sceneMusicToMusic(List<SceneMusic> sceneMusics){
        // Copies only artist, list id, music id, type and name; an empty input gives an empty
        // list.
        List<Music> musicList = new ArrayList<>();
        for(SceneMusic sceneMusic : sceneMusics){
            Music music = new Music();
            music.setArtist(sceneMusic.getArtist());
            music.setListId(sceneMusic.getListId());
            music.setMusic_id(sceneMusic.getMusic_id());
            music.setMusic_type(sceneMusic.getMusic_type());
            music.setMusic_name(sceneMusic.getMusic_name());
            musicList.add(music);
        }
       return musicList;
    }




    @Override
    public void onStartGetMusic() {

    }

    @Override
    public void onSuccess(List<Music> musicList) {
        // mScene is null only when no getSceneMusic call on this instance has matched a scene, and
        // in that case the result is ignored. Otherwise the same replace-and-switch as the local
        // cases runs, using the stored musicID.
        if (mScene != null){
            musics = SceneFactory.music2SceneMusic(musicList);
            mScene.setMusics(musics);
            musicOption.doSwitchYZSceneMusic(mScene.get_id());
            musicOption.playPosition(musicID);
        }
    }

    /**
     * This callback, along with the failure, timeout and message callbacks, does nothing. A failed
     * network scene therefore leaves musics empty and playback unchanged.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onOverTime() {

    }

    @Override
    public void onUpdateMessage(String message) {

    }
}
