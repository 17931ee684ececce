/*
 * Starts playback of one track from a stored scene, picked by scene id and track index. Tracks are
 * resolved according to the scene type: the scene's own list, a directory's music, the whole music
 * list, or a network fetch. For network scenes nothing plays right away. The instance registers
 * itself as a NetSceneMusicManager listener, and onSuccess later plays using the musicID saved by
 * the last getSceneMusic call.
 */
package com.cyratra.music.bean.scene;

import android.content.Context;

import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.SceneMusicData;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.YZMusicUtil;

import java.util.ArrayList;
import java.util.List;

public class TCPPlaySceneMusic implements NetSceneMusicManager.onNetSceneMusicStateListener {
    /**
     * The same key is used both to register this listener and to request network scene music, so
     * the fetch result comes back through this object's callbacks.
     */
    private static final int NetSCeneMusicCallBackType = 2002;

    private Context mContext;
    private List<Scene> scenes;
    private List<SceneMusic> musics;

    private static TCPPlaySceneMusic mTCPPlaySceneMusic;
    /**
     * Kept between getSceneMusic and the asynchronous onSuccess. A later getSceneMusic call
     * overwrites it before an earlier fetch finishes.
     */
    private int musicID;
    private MusicOption musicOption;

    private TCPPlaySceneMusic(Context context) {
        this.mContext = context;
        musicOption = MusicOption.getInstance(context);
    }

    public static TCPPlaySceneMusic getInstance(Context context) {
        // Every call builds a new instance and replaces the static field, so no state carries over
        // from earlier calls.
        mTCPPlaySceneMusic = new TCPPlaySceneMusic(context);
        return mTCPPlaySceneMusic;
    }

    // Plays the track at musicID of the scene with the given id; network scenes are
    // fetched asynchronously and played in onSuccess. Always returns null.
    public List<Music> getSceneMusic(int musicID, int sceneSequent_id) {
        this.musicID = musicID;
        NetSceneMusicManager.getInstace().addMusicListStateListener(NetSCeneMusicCallBackType, this);
        scenes = SceneMusicUtil.getInstance(mContext).getAllScene();

        // Returns at once only when there are no scenes. An id that no scene has still goes
        // through the loop and plays nothing.
        if (scenes.isEmpty()) {
            return null;
        }

        // The loop does not break, so every scene whose _id matches is processed.
        for (Scene scene : scenes) {
            if (scene.get_id() == sceneSequent_id) {
                synchronized (SceneMusicData.class) {
                    switch (scene.getScene_type()) {
                        case 0:
                            musics = scene.getMusics();
                            playSceneMusicAt(musicID);
                            break;
                        case 1:
                            String dir = scene.getScene_dir();
                            musics = SceneFactory.music2SceneMusic(YZMusicUtil.getInstance(mContext).getDirMusic(dir));
                            playSceneMusicAt(musicID);
                            break;
                        case 2:
                            musics = SceneFactory.music2SceneMusic(MusicListData.getInstance(mContext).getAllMusiclist());
                            playSceneMusicAt(musicID);
                            break;
                        case 3:
                            String[] net_scene_names = mContext.getResources().getStringArray(R.array.default_scene_name);
                            // The scene's net_scene_pos indexes the string array. A position
                            // outside the array throws ArrayIndexOutOfBoundsException.
                            String net_scene_name = net_scene_names[scene.getNet_scene_pos()];
                            NetSceneMusicManager.getInstace().getNetSceneMusic(net_scene_name, NetSCeneMusicCallBackType, 0, 100);
                            // The list stays empty, so nothing plays here. Playback waits for
                            // onSuccess.
                            musics = new ArrayList<>();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return null;
    }

    private void playSceneMusicAt(int index) {
        // Ignores a null list and out-of-range indices, for example index 5 on a 5-track list
        // plays nothing.
        if (musics != null && index >= 0 && index < musics.size()) {
            // Plays by the track's music_id, not by its position in the list.
            musicOption.playMusicByID(musics.get(index).getMusic_id());
        }
    }

    public List<Music> sceneMusicToMusic(List<SceneMusic> sceneMusicList) {
        // Copies only artist, list id, music id, type and name. Every other Music field keeps its
        // default value.
        List<Music> musicList = new ArrayList<>();
        for (SceneMusic sceneMusic : sceneMusicList) {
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
    public void onUpdateMessage(String message) {

    }

    @Override
    public void onSuccess(List<Music> arrayList) {
        // Installs the fetched list first, then pauses and resets the player, so play(musicID)
        // runs against the new list.
        musicOption.setCloudMusicTypeMusicList(arrayList);
        musicOption.pause();
        musicOption.reset();
        musicOption.play(musicID);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onOverTime() {

    }
}
