/*
 * Builds one page of a scene's song list as an encoded string and broadcasts it. gainMusic looks
 * up the scene by id, picks its songs by scene type and calls encode5Music using the page number
 * stored in curpage. For network scenes the songs arrive later through onSuccess, which encodes
 * them with that same stored page. encodeMusic turns each song into its encoded name and id
 * followed by fixed separators, and sendBroadcast8010 delivers the result as the data extra of a
 * fixed action.
 */
package com.cyratra.music.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.util.FormatUtil;
import com.cyratra.music.util.YZMusicUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneMusicData implements NetSceneMusicManager.onNetSceneMusicStateListener {
    private static SceneMusicData musicData;

    private List<SceneMusic> musics;
    private List<Scene> scenes;

    /**
     * A 1-based page number set by gainMusic and reused by onSuccess. A later gainMusic call
     * therefore changes which page an outstanding network result is cut to.
     */
    private int curpage;
    Context mContent;

    private static final int NetSCeneMusicCallBackType = 2002;

    private SceneMusicData(Context context) {
        mContent = context;
    }

    /**
     * The context from the first call is kept for the life of the instance; later calls ignore
     * their argument.
     */
    public static SceneMusicData getInstance(Context context) {
        if (musicData == null) {
            synchronized (SceneMusicData.class) {
                if (musicData == null) {
                    musicData = new SceneMusicData(context);
                }
            }
        }
        return musicData;
    }

    public void gainMusic(int scene_id, int curpage) {
        this.curpage = curpage;
        // Registers under callback type 2002 on every call before any scene work, so network
        // results for this type reach onSuccess.
        NetSceneMusicManager.getInstance().addMusicListStateListener(NetSCeneMusicCallBackType, this);
        scenes = SceneMusicUtil.getInstance(mContent).getAllScene();
        // If no scene matches scene_id, nothing is broadcast.
        for (Scene scene : scenes) {
            if (scene.get_id() == scene_id) {
                synchronized (SceneMusicData.class) {
                    // Type 0 uses the songs stored on the scene. Type 1 scans the scene's
                    // directory and stores the result back on the scene. Type 2 takes the full
                    // music list. Type 3 asks NetSceneMusicManager for songs by the scene's name,
                    // taken from default_scene_name at getNet_scene_pos.
                    switch (scene.getScene_type()) {
                        case 0:
                            musics = scene.getMusics();
                            encode5Music(musics);
                            break;
                        case 1:
                            String path = scene.getScene_dir();
                            List<Music> musicList = YZMusicUtil.getInstance(mContent).getDirMusic(path);
                            musics = SceneFactory.music2SceneMusic(musicList);
                            scene.setMusics(musics);
                            encode5Music(musics);
                            break;
                        case 2:
                            List<Music> musicAll = MusicListData.getInstance(mContent).getAllMusiclist();
                            musics = SceneFactory.music2SceneMusic(musicAll);
                            encode5Music(musics);
                            break;
                        case 3:
                            String scene_name = mContent.getResources().getStringArray(R.array.default_scene_name)[scene.getNet_scene_pos()];
                            NetSceneMusicManager.getInstance()
                                    .getNetSceneMusic(scene_name, NetSCeneMusicCallBackType, 0, 100);
                            // The network request completes asynchronously, so musics is only an
                            // empty placeholder here and nothing is broadcast until onSuccess.
                            musics = new ArrayList<>();
                            break;
                    }
                }
            }

        }
    }

    /**
     * Pages hold five songs. With 12 songs, page 2 satisfies 12 >= 10 and sends items 5 to 9. Page
     * 3 fails 12 >= 15 but passes 12 > 10 and sends items 10 and 11. Page 4 fails both tests and
     * sends the fixed marker string instead. curpage must be at least 1.
     */
    public void encode5Music(List<SceneMusic> list) {
        StringBuilder builder = new StringBuilder();
        if (list.size() >= curpage * 5) {
            for (int count = (curpage - 1) * 5; count < curpage * 5; count++) {
                builder.append(encodeMusic(list.get(count)));
            }
            sendBroadcast8010(builder.toString());
        } else if (list.size() > (curpage - 1) * 5) {
            for (int count = (curpage - 1) * 5; count < list.size(); count++) {
                builder.append(encodeMusic(list.get(count)));
            }
            sendBroadcast8010(builder.toString());
        } else {
            sendBroadcast8010("6E756C6C");
        }
    }

    //歌名3A歌ID3B

    public String encodeMusic(Music music) {
        // Name and id each go through FormatUtil.encode and are joined with the literal separators
        // 3A and 3B, so songs concatenate into one continuous string.
        String name = FormatUtil.encode(music.getMusic_name());
        String id = FormatUtil.encode("" + music.getMusic_id());
        return name + "3A" + id + "3B";
    }

    public void sendBroadcast8010(String data) {
        // Receivers read the page from the data extra.
        Intent intent = new Intent("action.scene.intent.RECEIVE.8010");
        intent.putExtra("data", data.toString());
        mContent.sendBroadcast(intent);
        Log.d("TAG_SEND_BROADCAST", "发送广播");
    }


    @Override
    public void onUpdateMessage(String message) {

    }

    @Override
    public void onSuccess(List<Music> list) {
        List<SceneMusic> music2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            music2.add(SceneFactory.music2SceneMusic(list.get(i)));
        }
        encode5Music(music2);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onOverTime() {

    }

    @Override
    public void onStartGetMusic() {

    }
}
