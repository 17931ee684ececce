/*
 * Keeps one shared helper for scene music: it reads and writes scenes and their songs through two
 * database managers, builds remote data addresses from a scene name, and tells registered
 * listeners when a scene is inserted or deleted. The inner editor holds one pending scene and its
 * pending song lists, keyed by an integer flag. Call updateScene or createScene first, then
 * addMusic or addCloudMusic, then commitChange. Committing inserts the scene, stamps its new id on
 * every selected song, saves those songs, and then clears the editor's lists.
 */
package com.cyratra.music.scenemusic;

import android.content.Context;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.inter.SceneInter;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Describe：场景音乐工具类
 */

public class SceneMusicUtil implements SceneInter {

    /**
     * Holds the application context, because getInstance passes context.getApplicationContext()
     * here.
     */
    Context         mContext;

    SceneDBManager      sceneDBManager;

    SceneMusicDBManager sceneMusicDBManager;

    private List<Scene> scenes;

    private SceneDBEditor     sceneDBEditor;

    //监听所有的场景的变化
    private List<SceneChangeListener> sceneChangeListenerList = null;

    /**
     * Private so that getInstance is the only way in. The listener list is created here, so it is
     * never null after construction.
     */
    private SceneMusicUtil(Context context) {
        this.mContext = context;
        sceneDBManager = SceneDBManager.getInstance(mContext);
        sceneMusicDBManager = SceneMusicDBManager.getInstance(context);
        sceneChangeListenerList = new ArrayList<>();
    }

    /**
     * volatile so the double-checked read in getInstance never sees a half-built instance.
     */
    private volatile static SceneMusicUtil instance;

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * instance.
     */
    public static SceneMusicUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneMusicUtil.class) {
                if (instance == null) {
                    instance = new SceneMusicUtil(context.getApplicationContext());
                }
            }
        }
        return instance;

    }

    /**
     * Describe：提供云集合的数据地址。
     */
    public String getMiguSceneMusicUrl(String sceneName) {
        // A name that matches no case keeps id 1, the same as 清晨. For example, 广场 gives 8, which
        // is appended to a fixed base path. A null name throws NullPointerException, because Java
        // cannot switch on a null String.
        int id = 1;
        switch (sceneName) {
            case "清晨":
                id = 1;
                break;
            case "进餐":
                id = 2;
                break;
            case "学习":
                id = 3;
                break;
            case "休闲":
                id = 4;
                break;
            case "工作":
                id = 5;
                break;
            case "夜晚":
                id = 6;
                break;
            case "催眠":
                id = 7;
                break;
            case "广场":
                id = 8;
                break;
            case "校园":
                id = 9;
                break;
        }
        return "https://cloud.example/app/music/getmusics/" + id;
    }


    /**
     * Describe：提供场景数据集合的地址。
     *
     * @param sceneName 音乐的场景名称
     * @param musicURL  场景中的音乐的名称
     */
    public String getSceneMusicUrl(String sceneName, String musicURL) {
        // Unmatched names fall back to morning, as 清晨 does. For example, 学习 with musicURL a.mp3
        // builds the path segments sceneMusic, learn and a.mp3 on a fixed host.
        String dataURL = "morning";
        switch (sceneName) {
            case "清晨":
                dataURL = "morning";
                break;
            case "进餐":
                dataURL = "meal";
                break;
            case "学习":
                dataURL = "learn";
                break;
            case "休闲":
                dataURL = "casual";
                break;
            case "工作":
                dataURL = "work";
                break;
            case "夜晚":
                dataURL = "night";
                break;
            case "催眠":
                dataURL = "hypnosis";
                break;
            case "广场":
                dataURL = "square";
                break;
            case "校园":
                dataURL = "school";
                break;
        }
        return "http://www.cloud.example/" + "sceneMusic" + "/" + dataURL + "/" + musicURL;
    }


    /**
     * Built lazily, so every caller shares the one editor and its pending state.
     */
    public SceneDBEditor getSceneDbEditer() {

        if (sceneDBEditor == null) {
            synchronized (SceneMusicUtil.class) {
                if (sceneDBEditor == null) {
                    sceneDBEditor = new SceneDBEditor();
                }
            }
        }
        return sceneDBEditor;
    }

    /**
     * Null listeners are ignored, and a listener already in the list (by equals) is not added
     * twice, so it is never called twice per event.
     */
    public void setSceneListener(SceneChangeListener listener) {

        if (sceneChangeListenerList != null) {
            if (listener != null) {
                if (!sceneChangeListenerList.contains(listener)) {
                    sceneChangeListenerList.add(listener);
                }
            }
        }
    }

    /**
     * Null is ignored; removing a listener that is not in the list changes nothing.
     */
    public void removeSceneListener(SceneChangeListener listener) {
        if (sceneChangeListenerList != null) {
            if (listener != null) {
                sceneChangeListenerList.remove(listener);
            }
        }
    }

    /**
     * A non-static inner class, so its commit can call the enclosing util's addScene,
     * addSceneMusic and removeSceneMusic.
     */
    public class SceneDBEditor {

        private Scene scene;

        /**
         * Pending songs, one list per flag. The lists are stored by reference, so commitChange
         * later edits the caller's own lists.
         */
        private Map<Integer, List<SceneMusic>> musics = new HashMap<>();

        private SceneDBEditor() {
        }

        /**
         * The scene goes through addScene, so listeners hear onSceneAdded, and the id it returns
         * is what dealAndSaveMusic stamps on each song.
         */
        public void commitChange() {

            Long addSceneId = null;

            if (scene != null) {
                addSceneId = addScene(scene);
                dealAndSaveMusic(addSceneId);
            }
        }

        /**
         * For each flag: when editing an existing scene, the scene's stored song for that flag is
         * deleted first. Then unselected songs are dropped and the rest are inserted in one batch.
         * Afterwards the scene's songs are reset and the map is emptied, so a second commit writes
         * no songs.
         */
        private void dealAndSaveMusic(Long sceneId) {

            Iterator<Map.Entry<Integer, List<SceneMusic>>> iterator = musics.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<Integer, List<SceneMusic>> entry = iterator.next();

                // This local shadows the map field; inside the loop, musics means the one flag's
                // list.
                List<SceneMusic> musics = entry.getValue();

                if (!isCreate()) {

                    List<SceneMusic> sceneMusic = scene.getFlagMusic(entry.getKey());

                    removeSceneMusic(sceneMusic);

                }

                Iterator<SceneMusic> musicIt = musics.iterator();

                while (musicIt.hasNext()) {

                    SceneMusic sceneMusic = musicIt.next();

                    sceneMusic.setScene_id(sceneId);

                    // Removing through the iterator avoids ConcurrentModificationException. For
                    // example, a list of three with one unselected song inserts two songs.
                    if (!sceneMusic.getIsSelected()) {

                        musicIt.remove();

                    }
                }

                addSceneMusic(musics);
            }

            scene.resetAllMusic();

            musics.clear();
        }

        public void reset() {
            scene = null;
            musics.clear();
        }

        /**
         * Replaces any list already stored under this flag instead of merging with it.
         */
        public void addMusic(Integer flag, List<SceneMusic> musics) {
            LogUtil.logd(this, "TAG_zero", "当前的");
            this.musics.put(flag, musics);
        }

        /**
         * The list for a flag is created on first use, so repeated calls add to the same list.
         */
        public void addMusic(Integer flag, SceneMusic sceneMusic) {

            List<SceneMusic> musics = getMusic(flag);

            if (musics == null) {
                musics = new ArrayList<>();
                this.musics.put(flag, musics);
            }

            musics.add(sceneMusic);
        }

        /**
         * 增加云端的音乐
         */
        public void addCloudMusic(SceneMusic sceneMusic) {
            // Cloud songs share the fixed key 15 in the same map, so addMusic(15, …) replaces the
            // list built here.
            Integer flag = 15;
            List<SceneMusic> musics = getMusic(flag);
            if (musics == null) {
                musics = new ArrayList<>();
                this.musics.put(flag, musics);
            }

            musics.add(sceneMusic);
        }

        /**
         * Returns null when nothing has been added under this flag.
         */
        public List<SceneMusic> getMusic(Integer flag) {
            LogUtil.logd(this, "TAG_zero", "当前的音乐的长度为:" + musics.size());
            return musics.get(flag);
        }


        /**
         * Works on a clone, so edits stay off the caller's Scene until they are committed. Any
         * pending songs from an earlier edit are discarded.
         */
        public void updateScene(Scene scene) {
            this.scene = scene.clone();
            musics.clear();
        }

        public void createScene() {
            scene = SceneFactory.createNormalScene();
            musics.clear();
        }

        public Scene getScene() {
            return scene;
        }

        /**
         * Requires updateScene or createScene to have been called, since it reads the pending
         * scene.
         */
        public boolean isCreate() {
            return scene.isCreate();
        }

    }


    public interface SceneChangeListener {

        void onSceneAdded();

        void onSceneChanged();

        void onSceneRemoved();

    }


    /**
     * Inserts a source scene, a directory scene, and then one net scene for each entry of
     * net_scene_key, in that order. Each insert fires onSceneAdded, so an array of 9 entries gives
     * listeners 11 callbacks.
     */
    @Override
    public void initDefaultScene() {

        Scene sourceScene = SceneFactory.createSourceScene(8);
        sourceScene.setScene_name(UITools.getStr(R.string.local_scene_music));
        addScene(sourceScene);

        Scene pathScene = SceneFactory.createDirScene("/storage/emulated/0/Music/music/");
        pathScene.setScene_name(UITools.getStr(R.string.my_download));
        addScene(pathScene);


        String[] netSceneData = UITools.getStringArray(R.array.net_scene_key);


        for (int i = 0; i < netSceneData.length; i++) {

            Scene scene = SceneFactory.createNetScene(netSceneData[i]);
            LogUtil.logd(this, "TAG_zero", "当前的场景数据为:" + netSceneData[i]);
            scene.setScene_name(netSceneData[i]);
            // The 0-based index into net_scene_key is stored with each net scene.
            scene.setNet_scene_pos(i);

            addScene(scene);
        }

    }

    @Override
    public Long addScene(Scene sceneMusic) {

        // Listeners are told after the insert, so a listener that reloads scenes already sees the
        // new row.
        Long sceneId = sceneDBManager.insertObject(sceneMusic);
        for (SceneChangeListener listener : sceneChangeListenerList) {

            listener.onSceneAdded();
        }

        return sceneId;
    }

    @Override
    public void addSceneMusic(List<SceneMusic> musicList) {
        sceneMusicDBManager.insertMultObject(musicList);
    }

    @Override
    public void addSceneMusic(SceneMusic sceneMusic) {
        sceneMusicDBManager.insertObject(sceneMusic);
    }

    /**
     * Written with insertObject, and no listener is notified.
     */
    @Override
    public void changeScene(Scene newScene) {

        sceneDBManager.insertObject(newScene);

    }

    /**
     * Deletes first and then notifies, so listeners reloading the list no longer see the scene.
     */
    @Override
    public void removeScene(Scene scene) {

        sceneDBManager.deleteObject(scene);

        for (SceneChangeListener listener : sceneChangeListenerList) {

            listener.onSceneRemoved();
        }
    }

    @Override
    public void removeSceneMusic(SceneMusic sceneMusic) {
        sceneMusicDBManager.deleteObject(sceneMusic);
    }

    @Override
    public void removeSceneMusic(List<SceneMusic> sceneMusics) {
        sceneMusicDBManager.deleteMusic(sceneMusics);
    }

    @Override
    public List<Scene> getAllScene() {
        return sceneDBManager.QueryAll(Scene.class);
    }

    @Override
    public Scene getScene(Long sceneId) {
        return sceneDBManager.loadById(sceneId);
    }


}
