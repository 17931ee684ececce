/*
 * Activity that lists the stored scenes to the log and, for the scene named "清晨", logs or fetches
 * its tracks according to the scene type. onCreate logs an encoded summary built by getAllScene.
 * test registers this activity as the network-scene listener under one callback key, then branches
 * on scene type: types 0 to 2 log the local music list, and type 3 asks NetSceneMusicManager for
 * tracks. Those tracks come back through onSuccess. onDestroy removes the listener under the same
 * key.
 */
package com.cyratra.qintingFm.view.activity;

import android.os.Bundle;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.util.FormatUtil;

import java.util.List;

public class AllTypeListActivity extends BaseActivity implements NetSceneMusicManager.onNetSceneMusicStateListener {

    /**
     * The key used both to register and to remove this listener, so the two calls must use the
     * same value.
     */
    private static final int NetSCeneMusicCallBackType = 20002;
    List<Music> musics3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_type_list);
        // getAllScene queries the scenes itself, so this line and the next each fetch the list;
        // the result of the second call is not kept.
        Log.d("getAllSceneTAG", getAllScene());
        SceneMusicUtil.getInstance(this).getAllScene();

    }

    /**
     * Registers the listener before any type-3 request is sent, so the reply can reach onSuccess;
     * only scenes whose name equals "清晨" are handled.
     */
    public synchronized void test(List<Scene> scenes){
        NetSceneMusicManager.getInstance().addMusicListStateListener(NetSCeneMusicCallBackType, this);
        for (Scene scene : scenes) {
            Log.d("TAG", scene.getScene_name() + "***" + scene.get_id()+ "****" + scene.getScene_key_word());
            if (scene.getScene_name().equals("清晨")) {
                switch (scene.getScene_type()) {
                    case 0:
                        Log.d("TAG_SCENE_TYPE_NORMAL", scene.getScene_name());
                        for(Music music:MusicListData.getInstance(AllTypeListActivity.this).getLocalMusicList()){
                            Log.d("TAG_music",music.getMusic_name());
                        }
                        break;
                    case 1:
                        Log.d("TAG_SCENE_TYPE_DIR", scene.getScene_name());
                        for(Music music:MusicListData.getInstance(AllTypeListActivity.this).getLocalMusicList()){
                            Log.d("TAG_music",music.getMusic_name());
                        }
                        break;
                    case 2:
                        Log.d("TAG_SCENE_TYPE_SOURCE", scene.getScene_name());
                        //本地资源。直接获取曲目列表
                        for(Music music:MusicListData.getInstance(AllTypeListActivity.this).getLocalMusicList()){
                            Log.d("TAG_music",music.getMusic_name());
                        }
                        break;
                    case 3:
                        Log.d("TAG_SCENE_TYPE_NET", scene.getScene_name());
                        // The scene's net position indexes the default_scene_name array, so a
                        // position outside the array throws ArrayIndexOutOfBoundsException before
                        // the request is sent.
                        String scene_name = getResources().getStringArray(R.array.default_scene_name)[scene.getNet_scene_pos()];
                        // Asks for tracks 0 to 100 under this activity's callback key; the list
                        // arrives in onSuccess.
                        NetSceneMusicManager.getInstance().getNetSceneMusic(scene_name, NetSCeneMusicCallBackType, 0, 100);
                        break;
                }
            }
        }


    }

    @Override
    public void onStartGetMusic() {

    }

    @Override
    public void onUpdateMessage(String message) {

    }

    @Override
    public void onSuccess(List<Music> musics2) {
        // Keeps the latest network track list in musics3 and logs its size and each name.
        musics3 = musics2;
        Log.d("TAG_NET", "" + musics2.size());
        for (Music music : musics2) {
            Log.d("TAG_NET", music.getMusic_name());
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onOverTime() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetSceneMusicManager.getInstance().removeMusicListStateListener(NetSCeneMusicCallBackType);
    }

    /**
     * Joins the scenes as encoded name, literal "3A", encoded id, literal "3B"; for two scenes
     * that gives name1 3A id1 3B name2 3A id2 3B with no spaces, and an empty scene list gives "".
     */
    public String getAllScene() {
        List<Scene> scenes = SceneMusicUtil.getInstance(AllTypeListActivity.this).getAllScene();
        StringBuilder builder = new StringBuilder();
        for (Scene scene : scenes) {
            String name = FormatUtil.encode(scene.getScene_name());
            String id = FormatUtil.encode(scene.get_id().toString());
            builder.append(name).append("3A").append(id).append("3B");
        }
        return builder.toString();
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_all_type_list;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
