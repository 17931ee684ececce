/*
 * Stores scenes and their songs through two DB managers and tells registered listeners when a
 * scene is added or removed. Callers get the singleton and either call the insert and delete
 * methods directly or stage a change in SceneDBEditor. With the editor they stage a scene, attach
 * song lists keyed by source flag, then call commitChange. commitChange saves the scene first so
 * that its returned id can be stamped on every song it keeps. The editor and the listener list
 * belong to the singleton, so every caller shares them.
 */
package com.cyratra.music.module.scenemusic;

import android.content.Context;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.module.scenemusic.inter.SceneInter;
import com.cyratra.music.util.UITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 情景音乐操作数据库的类
 */
public class SceneMusicUtil implements SceneInter{

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SceneMusicUtil instance;
    Context mContext;
    SceneDBManager sceneDBManager;
    SceneMusicDBManager sceneMusicDBManager;
    /**
     * Listeners are called in registration order by addScene and removeScene. changeScene calls
     * none of them.
     */
    private List<SceneChangeListener> sceneChangeListenerList = null;

    private List<Scene> scenes;
    private SceneDBEditor sceneDBEditor;

    /**
     * Both managers are fetched once here and reused for every later call.
     */
    private SceneMusicUtil(Context context){
        mContext = context;
        sceneDBManager = SceneDBManager.getInstance(mContext);
        sceneMusicDBManager = SceneMusicDBManager.getInstance(mContext);
        sceneChangeListenerList = new ArrayList<>();
    }

    /**
     * Only the first caller's context is ever used. It is reduced to the application context so
     * the singleton holds no Activity.
     */
    public static SceneMusicUtil getInstance(Context context){
        if(instance==null){
            synchronized (SceneMusicUtil.class){
                if(instance==null){
                    instance = new SceneMusicUtil(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * One editor is shared by all callers. Its staged scene and songs stay until reset,
     * commitChange, updateScene or createScene clears them.
     */
    public SceneDBEditor getSceneDbEditer(){
        if(sceneDBEditor == null){
            synchronized (SceneMusicUtil.class){
                if (sceneDBEditor == null) {
                    sceneDBEditor = new SceneDBEditor();
                }
            }
        }
        return sceneDBEditor;
    }

    /**
     * Null and duplicate listeners are ignored, so registering the same listener twice still gives
     * one callback per event.
     */
    public void setSceneListener(SceneChangeListener listener){
        if(sceneChangeListenerList!=null){
            if(listener!=null){
                if(!sceneChangeListenerList.contains(listener))
                    sceneChangeListenerList.add(listener);
            }
        }
    }

    public void removeSceneListener(SceneChangeListener listener){
        if(sceneChangeListenerList!=null){
            if(listener!=null)
                sceneChangeListenerList.remove(listener);
        }
    }

    /**
     * Scenes are inserted in a fixed order: the source scene, then the download folder, then one
     * network scene per title. With three titles, each listener gets five onSceneAdded calls.
     */
    @Override
    public void initDefaultScene() {
        //本地情景
        Scene localScene = SceneFactory.createSourceScene(8);
        localScene.setScene_name(UITools.getStr(R.string.local_scene_music));
        addScene(localScene);
        //本地文件夹情景
        Scene dirScene = SceneFactory.createDirScene("/storage/emulated/0/Music/yzmusic/");
        dirScene.setScene_name(UITools.getStr(R.string.my_download));
        addScene(dirScene);
        //在线音乐
        String [] netSceneTitle = UITools.getStringArray(R.array.net_scene_key);
        for(int i=0 ; i<netSceneTitle.length ; i++) {
            Scene netScene = SceneFactory.createNetScene(netSceneTitle[i]);
            netScene.setScene_name(netSceneTitle[i]);
            // The array index becomes net_scene_pos, so the order of titles in the resource sets
            // each network scene's position. The third title gets 2.
            netScene.setNet_scene_pos(i);
            addScene(netScene);
        }
    }

    /**
     * Maps one of nine Chinese scene keys to an English path segment and appends musicName as
     * given, without encoding. Any other key keeps the initial "morning", so unknown keys resolve
     * to the morning folder.
     */
    public String getSceneMusicUrl(String sceneKey, String musicName){
        String scene = "morning";
        switch (sceneKey){
            case "清晨":
                scene = "morning";
                break;
            case "进餐":
                scene = "meal";
                break;
            case "学习":
                scene = "learn";
                break;
            case "休闲":
                scene = "casual";
                break;
            case "工作":
                scene = "work";
                break;
            case "夜晚":
                scene = "night";
                break;
            case "催眠":
                scene = "hypnosis";
                break;
            case "广场":
                scene = "square";
                break;
            case "校园":
                scene = "school";
                break;
            default:
        }

        // For example, the study key with "a.mp3" gives a path ending in sceneMusic/learn/a.mp3.
        return "http://scene.example/sceneMusic/"+scene+"/"+musicName;
    }


    /**
     * Listeners run after the insert and do not receive the id. The returned id is what
     * commitChange stamps on songs.
     */
    @Override
    public Long addScene(Scene scene) {
        Long id = sceneDBManager.insertObject(scene);
        for (SceneChangeListener l : sceneChangeListenerList) {
            l.onSceneAdded();
        }
        return id;
    }

    @Override
    public void addSceneMusic(List<SceneMusic> musics) {
        sceneMusicDBManager.insertMultObject(musics);
    }

    @Override
    public void addSceneMusic(SceneMusic sceneMusic) {
        sceneMusicDBManager.insertObject(sceneMusic);
    }

    /**
     * Goes through insertObject, not a separate update call, and fires no onSceneChanged.
     */
    @Override
    public void changeScene(Scene scene) {
        sceneDBManager.insertObject(scene);
    }

    /**
     * Listeners run after the delete. This method does not touch the scene's song rows.
     */
    @Override
    public void removeScene(Scene scene) {
        sceneDBManager.deleteObject(scene);
        for (SceneChangeListener l : sceneChangeListenerList) {
            l.onSceneRemoved();
        }
    }

    @Override
    public void removeSceneMusic(SceneMusic sceneMusic) {
        sceneMusicDBManager.deleteObject(sceneMusic);
    }

    /**
     * The list form goes through deleteMusic, while the single-song form goes through
     * deleteObject.
     */
    @Override
    public void removeSceneMusic(List<SceneMusic> musics) {
        sceneMusicDBManager.deleteMusic(musics);
    }


    @Override
    public List<Scene> getAllScene() {
        return sceneDBManager.QueryAll(Scene.class);
    }

    @Override
    public Scene getScene(Long id) {
        return sceneDBManager.loadById(id);
    }

    public interface SceneChangeListener {
        public void onSceneAdded();
        public void onSceneChanged();
        public void onSceneRemoved();
    }


    /**
     * Non-static so that commitChange can reach the outer addScene, which notifies listeners.
     * Holds one scene and its per-flag song lists in memory until commitChange.
     */
    public class SceneDBEditor {
        private Scene scene;
        /**
         * Keyed by source flag (0 local, 1 TF, 2 USB, 15 cloud, as in Scene.getFlagMusic). Each
         * value holds candidate songs together with their selected state.
         */
        private Map<Integer, List<SceneMusic>> musics;

        private SceneDBEditor() {
            musics = new HashMap<>();
        }

        /**
         * The scene is saved before any song so that its id exists when the songs are stamped.
         */
        public void commitChange() {
            Long sceneId = null;
            if (scene != null) {
                sceneId = SceneMusicUtil.this.addScene(scene);
                dealAndSaveMusic(sceneId);
            }
        }

        private void dealAndSaveMusic(Long scene_id) {
            Iterator<Map.Entry<Integer, List<SceneMusic>>> entries = musics.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry<Integer, List<SceneMusic>> entry = entries.next();
                List<SceneMusic> m = entry.getValue();
                // For a scene that already exists, the stored rows for this flag are deleted
                // first, so the committed list replaces them instead of adding to them. The rows
                // are read through the staged scene's lazy getFlagMusic.
                if(!isCreate()){
                    SceneMusicUtil.this.removeSceneMusic(scene.getFlagMusic(entry.getKey()));
                }
                //只保存被选中的音乐
                Iterator<SceneMusic> imusic = m.iterator();
                while (imusic.hasNext()){
                    SceneMusic s = imusic.next();
                    // Every song gets the scene id before filtering, including songs that are then
                    // dropped.
                    s.setScene_id(scene_id);
                    if(!s.getIsSelected())
                        imusic.remove();
                }
                SceneMusicUtil.this.addSceneMusic(m);
            }

            // Dropping the scene's cached lists makes later reads query the DB again. Clearing the
            // map means a second commit writes nothing.
            scene.resetAllMusic();
            musics.clear();
        }

        public void reset() {
            scene = null;
            musics.clear();
        }

        /**
         * Replaces any earlier list for this flag and keeps the caller's list object itself.
         */
        public void addMusic(Integer flag, List<SceneMusic> musics) {
            this.musics.put(flag, musics);
        }

        public void addMusic(Integer flag, SceneMusic music) {
            List<SceneMusic> m = getMusic(flag);
            if (m == null) {
                m = new ArrayList<>();
                musics.put(flag, m);
            }
            m.add(music);
        }

        //15为云端音乐的标记
        public void addCloudMusic(SceneMusic music) {
            List<SceneMusic> m = getMusic(15);
            if (m == null) {
                m = new ArrayList<>();
                musics.put(15, m);
            }
            m.add(music);
        }

        public List<SceneMusic> getMusic(Integer flag) {
            return musics.get(flag);
        }

        /**
         * Edits go to a copy, so the caller's Scene is not changed before commit. Object.clone is
         * shallow, so cached song lists and the DAO session are shared with the original.
         */
        public void updateScene(Scene scene) {
            this.scene = scene.clone();
            musics.clear();
        }

        /**
         * Starts a new staged scene and drops any staged songs.
         */
        public void createScene() {
            scene = SceneFactory.createNormalScene();
            musics.clear();
        }

        public Scene getScene() {
            return scene;
        }

        /**
         * Requires a staged scene, set by updateScene or createScene.
         */
        public boolean isCreate() {
            return scene.isCreate();
        }
    }
}
