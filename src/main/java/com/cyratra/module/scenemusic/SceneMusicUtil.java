/*
 * Coordinates scenes and their music on top of the two DB managers. SceneInter calls read, insert
 * and delete rows directly, and adding or removing a scene also notifies the registered
 * SceneChangeListener. Edits go through the shared SceneDBEditor, which holds one Scene and
 * per-flag music lists in memory and writes them only on commitChange. A caller starts with
 * createScene or updateScene, stages music with addMusic or addCloudMusic, then calls
 * commitChange, or calls reset to drop everything staged.
 */
package com.cyratra.module.scenemusic;

import android.content.Context;

import com.cyratra.module.scenemusic.inter.SceneInter;
import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 管理场景及场景音乐的工具类
 */
public class SceneMusicUtil implements SceneInter {

    SceneMusicDBManager sceneMusicDBManager;
    SceneDBManager sceneDBManager;
    private static volatile SceneMusicUtil instance;
    Context mContext;
    /**
     * Only one listener is kept, so setting another replaces it, and every callback is skipped
     * while it is null.
     */
    SceneChangeListener listener;

    private SceneMusicUtil(Context context) {
        mContext = context;
        sceneDBManager = SceneDBManager.getInstance(context);
        sceneMusicDBManager = SceneMusicDBManager.getInstance(context);
    }

    public static SceneMusicUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneMusicUtil.class) {
                if (instance == null) {
                    // The context from the first call is kept for the life of the singleton, and
                    // contexts passed on later calls are ignored.
                    instance = new SceneMusicUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the one shared editor, created on first use, so all callers stage edits into the
     * same scene and music map.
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

    public void setSceneListener(SceneChangeListener listener) {
        this.listener = listener;
    }

    public void removeSceneListener() {
        listener = null;
    }

    private List<Scene> scenes;
    private SceneDBEditor sceneDBEditor;

    @Override
    public void initDefaultScene() {
        // Seeds the default scenes: one source scene, one directory scene, then one network scene
        // per entry of net_scene_key. Each goes through addScene, so the listener hears
        // onSceneAdded once per scene.
        Scene localMusic = SceneFactory.createSourceScene(8);
        localMusic.setScene_name(UITools.getStr(R.string.local_scene_music));
        addScene(localMusic);

        Scene localDirectory = SceneFactory.createDirScene("/storage/emulated/0/Music/yzmusic/");
        localDirectory.setScene_name(UITools.getStr(R.string.my_download));
        addScene(localDirectory);

        String[] str = UITools.getStringArray(R.array.net_scene_key);
        for (int i = 0; i < str.length; i++) {
            Scene netScene = SceneFactory.createNetScene(str[i]);
            netScene.setScene_name(str[i]);
            // The array index becomes the network position, so the first key gets 0, the second
            // gets 1, and so on.
            netScene.setNet_scene_pos(i);
            addScene(netScene);
        }
    }

    public String getSceneMusicUrl(String scene_name, String name) {
        // Any unmatched name keeps this default. A null scene_name throws NullPointerException
        // from the string switch. For example, 进餐 with name a.mp3 ends in /sceneMusic/meal/a.mp3.
        String type = "morning";
        switch (scene_name) {
            case "清晨":
                type = "morning";
                break;
            case "进餐":
                type = "meal";
                break;
            case "学习":
                type = "learn";
                break;
            case "休闲":
                type = "casual";
                break;
            case "工作":
                type = "work";
                break;
            case "夜晚":
                type = "night";
                break;
            case "催眠":
                type = "hypnosis";
                break;
            case "广场":
                type = "square";
                break;
            case "校园":
                type = "school";
                break;
        }
        return "http://www.scene-music.example/sceneMusic/" + type + "/" + name;

    }

    @Override
    public Long addScene(Scene scene) {
        // commitChange stamps the returned id onto the staged music, and the listener fires only
        // after the insert.
        Long id = sceneDBManager.insertObject(scene);
        if (listener != null)
            listener.onSceneAdded();
        return id;
    }

    @Override
    public void addSceneMusic(List<SceneMusic> sceneMusics) {
        sceneMusicDBManager.insertMultObject(sceneMusics);
    }

    @Override
    public void addSceneMusic(SceneMusic sceneMusic) {
        sceneMusicDBManager.insertObject(sceneMusic);
    }

    @Override
    public void changeScene(Scene scene) {
        sceneDBManager.insertObject(scene);
    }

    @Override
    public void removeScene(Scene scene) {
        sceneDBManager.deleteObject(scene);
        if (listener != null)
            listener.onSceneRemoved();
    }

    @Override
    public void removeSceneMusic(SceneMusic sceneMusic) {
        sceneMusicDBManager.deleteObject(sceneMusic);
    }

    @Override
    public void removeSceneMusic(List<SceneMusic> sceneMusic) {
        sceneMusicDBManager.deleteMusic(sceneMusic);
    }

    @Override
    public List<Scene> getAllScene() {
        sceneDBManager.QueryAll(Scene.class);
        return sceneDBManager.QueryAll(Scene.class);
    }

    @Override
    public Scene getScene(Long key) {
        return sceneDBManager.loadById(key);
    }

    public class SceneDBEditor {
        private Scene scene;

        /**
         * Staged music grouped by flag, where each list is written under the committed scene's id.
         */
        private Map<Integer, List<SceneMusic>> musics = new HashMap<>();

        private SceneDBEditor() {
        }

        public void commitChange() {
            Long id = null;
            // The staged scene is written first so its new id is known before the music rows refer
            // to it.
            if (scene != null) {
                id = addScene(scene);
                dealAndSaveMusic(id);
            }
        }

        private void dealAndSaveMusic(Long sceneId) {
            // For each flag group of an existing scene being edited, that scene's stored music for
            // the flag is deleted first, so the staged list replaces it instead of adding to it.
            for (Map.Entry<Integer, List<SceneMusic>> music : musics.entrySet()) {
                List<SceneMusic> sceneMusics = music.getValue();
                if (!isCreate()) {
                    // 删除有改动的flagMusic
                    List<SceneMusic> sceneMusicsO = scene.getFlagMusic(music.getKey());
                    removeSceneMusic(sceneMusicsO);
                }
                Iterator<SceneMusic> iterator = sceneMusics.iterator();
                while (iterator.hasNext()) {
                    SceneMusic sceneMusic = iterator.next();
                    // Every staged entry gets the scene id, but unselected entries are then
                    // removed from the staged list itself. Any caller list passed to addMusic
                    // loses them too. For example, three entries with one unselected leave two
                    // rows inserted.
                    sceneMusic.setScene_id(sceneId);
                    if (!sceneMusic.getIsSelected())
                        // 删除没被选中的
                        iterator.remove();
                }
                addSceneMusic(sceneMusics);
            }
            scene.resetAllMusic();
            // Clearing the staging map means a second commitChange without new addMusic calls
            // inserts no music.
            musics.clear();
        }

        /**
         * 重置缓存的数据
         */
        public void reset() {
            scene = null;
            musics.clear();
        }

        /**
         * 添加单条缓存数据
         *
         * @param flag
         * @param sceneMusic
         */
        public void addMusic(Integer flag, SceneMusic sceneMusic) {
            // Appends to the flag's list, creating and registering an empty list the first time
            // that flag is used.
            List<SceneMusic> sceneMusics = getMusic(flag);
            if (sceneMusics == null) {
                sceneMusics = new ArrayList<>();
                musics.put(flag, sceneMusics);
            }
            sceneMusics.add(sceneMusic);
        }

        /**
         * 添加缓存数据
         *
         * @param flag
         * @param lists
         */
        public void addMusic(Integer flag, List<SceneMusic> lists) {
            // Replaces any list already staged under this flag and keeps the caller's list object,
            // so later changes to that list show up in the commit.
            musics.put(flag, lists);
        }

        /**
         * 添加网络选择的缓存数据
         *
         * @param sceneMusic
         */
        public void addCloudMusic(SceneMusic sceneMusic) {
            // Shares the flag 15 bucket with addMusic, so entries added either way are committed
            // together.
            List<SceneMusic> sceneMusics = getMusic(15);
            if (sceneMusics == null) {
                sceneMusics = new ArrayList<>();
                musics.put(15, sceneMusics);
            }
            sceneMusics.add(sceneMusic);
        }

        public List<SceneMusic> getMusic(Integer flag) {
            return musics.get(flag);
        }

        /**
         * 以传入场景的副本更新对象
         *
         * @param scene
         */
        public void updateScene(Scene scene) {
            this.scene = scene.clone();
            // Music staged for an earlier scene is discarded so it cannot attach to this one.
            musics.clear();
        }

        /**
         * 创建一个新的场景
         */
        public void createScene() {
            this.scene = SceneFactory.createNormalScene();
            musics.clear();
        }

        public Scene getScene() {
            return this.scene;
        }

        // 判断是否是以一个已有的场景进行修改，还是创建场景
        public boolean isCreate() {
            // dealAndSaveMusic uses this to decide whether old flag music is deleted, and it
            // throws if no scene is staged.
            return scene.isCreate();
        }
    }

    public interface SceneChangeListener {
        void onSceneAdded();

        void onSceneRemoved();

        void onSceneChanged();
    }
}
