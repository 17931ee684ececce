/*
 * Bridges remote scene-music commands and the local scene database. Incoming JSON is parsed with
 * Gson, converted to Scene and SceneMusic entities and written through a SceneDBEditor. Queries
 * are converted to SimpleScene or SimpleSceneMusic maps and sent with YZRemoteUtil. One shared
 * instance listens for scene changes and resends the full scene list half a second after an add or
 * removal. Scenes of type 3 are answered later: the lookup stores the scene in mScene and requests
 * network music, and onSuccess sends the result under mScene's name. The converters refill shared
 * list fields, so each call overwrites the previous result.
 */
package com.cyratra.music.module.scenemusic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.scenemusic.entity.RemoteScene;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.entity.SimpleScene;
import com.cyratra.music.scenemusic.entity.SimpleSceneMusic;
import com.cyratra.music.util.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RemoteSceneOperation implements SceneMusicUtil.SceneChangeListener, NetSceneMusicManager.onNetSceneMusicStateListener {
    private static final String TAG = RemoteSceneOperation.class.getName();
    private Context mContext = null;
    private SceneMusicUtil sceneMusicUtil = null;
    private SceneMusicUtil.SceneDBEditor sceneDBEditor = null;
    /**
     * Scene found by the last getSceneMusicList lookup; onSuccess reads its name, so a network
     * reply is labelled with whichever scene was looked up last.
     */
    private Scene mScene = null;
    private Gson gson = null;
    private RemoteScene remoteScene = null;
    private SceneMusic sceneMusic = null;
    private SimpleSceneMusic simpleSceneMusic = null;
    /**
     * Cached transfer copies of all scenes. getAllScene rebuilds them only when the cache size
     * differs from the database's scene count, and updateScene empties the cache to force that
     * rebuild.
     */
    private List<SimpleScene> simpleScenes;
    private static final int UPDATE_SCENE = 0; //更新数据
    private Map<String, List<SimpleScene>> sceneMap = null;
    private List<SceneMusic> sceneMusicList = null;
    /**
     * Snapshot of all scenes taken in the constructor and reloaded by the handler after an add or
     * removal; getSceneMusicList searches this copy, not the database.
     */
    private List<Scene> sceneList = null;
    private static RemoteSceneOperation instance;
    private NetSceneMusicManager netSceneMusicManager = null; //网络场景音乐
    private List<SimpleSceneMusic> simpleSceneMusicList = null;
    private Map<String, Object> sceneMusicMap = null;
    /**
     * Key passed both when registering as a network-music listener and with each network request,
     * so the manager's answers to those requests are delivered to onSuccess here.
     */
    private static final int callbackType = 200000;

    /**
     * Returns the single shared instance, creating it on the first call with the application
     * context so it does not keep an Activity alive; later calls ignore their context argument.
     */
    public static RemoteSceneOperation createRemoteOperation(Context context) {
        if (instance == null) {
            synchronized (RemoteSceneOperation.class) {
                if (instance == null) {
                    instance = new RemoteSceneOperation(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RemoteSceneOperation(Context mContext) {
        this.mContext = mContext;
        sceneMusicUtil = SceneMusicUtil.getInstance(this.mContext);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
        netSceneMusicManager = NetSceneMusicManager.getInstance();
        sceneMusicList = new ArrayList<>();
        simpleSceneMusicList = new ArrayList<>();
        sceneMusicMap = new HashMap<String, Object>();
        sceneMap = new HashMap<String, List<SimpleScene>>();
        gson = new Gson();
        sceneList = new ArrayList<>();
        sceneList.addAll(sceneMusicUtil.getAllScene());
        sceneMusicUtil.setSceneListener(this);
        netSceneMusicManager.addMusicListStateListener(callbackType, this);
    }


    /*根据远程创建一个场景*/
    private void create(RemoteScene scene) {
        // The editor's new scene is named and filled through getScene(), and commitChange writes
        // it at the end. Music is added only when the conversion yields at least one entry, so an
        // empty remote list still creates a named scene without music.
        sceneDBEditor.createScene();//先创建
        sceneDBEditor.getScene().setScene_name(scene.getScene_name());
        // scene.getMusics() must be non-null, since the converter iterates it directly. The
        // converter refills and returns the sceneMusicList field itself, so this assignment keeps
        // the same list object.
        sceneMusicList = getSceneMusic(scene.getMusics());
        Log.d(TAG, "执行场景音乐添加");
        List<RemoteScene.RemoteSceneMusic> musics = scene.getMusics();
        if (sceneMusicList != null && sceneMusicList.size() > 0) {
            Log.d(TAG, "flg:" + scene.getMuiscSource());
            // The remote scene's single source flag is passed with the whole list, so every entry
            // is added under that one source.
            sceneDBEditor.addMusic(scene.getMuiscSource(), sceneMusicList);//添加音乐
            sceneDBEditor.getScene().setMusics(sceneMusicList);//设置音乐
        }
        sceneDBEditor.commitChange();//提交数据修改
    }

    /**
     * 创建场景音乐
     *
     * @param str
     */
    public void createScene(String str) {
        // Null or empty input is ignored. Any Gson parse error or exception during creation is
        // caught and only printed, so the caller gets no error signal.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Log.d(TAG, "创建场景音乐：" + str);
        try {
            remoteScene = gson.fromJson(str, RemoteScene.class);
            if (remoteScene != null) {
                create(remoteScene);//直接创建就行
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得所有场景音乐
     */
    public void getAllScene() {
        // The cache is regenerated when it is null or its size differs from the database count.
        // For example, 3 cached against 4 stored triggers a rebuild, but an edit that keeps the
        // count at 3 reuses the old copies.
        if (simpleScenes == null || SceneMusicUtil.getInstance(mContext).getAllScene().size() != simpleScenes.size()) {//缓存的场景数与数据库中的场景数不一致时重新生成
            simpleScenes = new ArrayList<SimpleScene>();
            List<Scene> list = SceneMusicUtil.getInstance(mContext).getAllScene();
            SimpleScene simpleScene = null;
            for (Scene scene : list) {
                simpleScene = new SimpleScene();
                simpleScene.set_id(scene.get_id());
                simpleScene.setScene_name(scene.getScene_name());
                simpleScene.setScene_id(scene.getScene_id());
                simpleScene.setScene_key(scene.getScene_key());
                simpleScene.setScene_dir(scene.getScene_dir());
                simpleScene.setScene_source(scene.getScene_source());
                simpleScene.setScene_key_word(scene.getScene_key_word());
                simpleScene.setScene_state(scene.getScene_state());
                simpleScene.setScene_type(scene.getScene_type());
                simpleScene.setNet_scene_pos(scene.getNet_scene_pos());
                simpleScenes.add(simpleScene);
            }
        }
        // The list is wrapped under the key scene before serialization, so the receiver gets an
        // object holding the array rather than a bare array.
        sceneMap.put("scene", simpleScenes);
        String datas = GsonUtil.toJson(sceneMap);
        Log.d(TAG, "发送所有场景音乐:" + datas);
        YZRemoteUtil.sendAllScene(mContext, datas);
    }


    /**
     * 添加场景音乐
     *
     * @param head 音乐列表的json
     * @param body 场景id
     */
    public void addSceneMusic(String head, String body) {
        // head is a JSON array of SimpleSceneMusic and body is the numeric scene id. A body that
        // is not a decimal integer makes Integer.parseInt throw, and nothing here catches it.
        if (TextUtils.isEmpty(head) || TextUtils.isEmpty(body)) {
            return;
        }
        SimpleSceneMusic[] datas = GsonUtil.fromJson(head, SimpleSceneMusic[].class);
        SceneMusicUtil sceneMusicUtil = SceneMusicUtil.getInstance(mContext);
        SceneMusicUtil.SceneDBEditor sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
        Scene scene = sceneMusicUtil.getScene((long) Integer.parseInt(body));
        // An unknown id ends the call before the editor is touched, so no music is added.
        if (scene == null) {
            return;
        }
        // Opens the existing scene for editing. Each music is then added with its own flag and
        // forced to selected, and one commitChange writes them all.
        sceneDBEditor.updateScene(scene);
        SceneMusic sceneMusic = null;
        for (SimpleSceneMusic e : datas) {
            sceneMusic = new SceneMusic();
            sceneMusic.setArtist(e.getArtist());
            sceneMusic.setMusic_id(e.getMusic_id());
            sceneMusic.setMusic_type(e.getMusic_type());
            sceneMusic.setMusic_name(e.getMusic_name());
            sceneMusic.setPath(e.getPath());
            sceneMusic.setFile_name(e.getFile_name());
            sceneMusic.setAlbum(e.getAlbum());
            sceneMusic.setAlumId(e.getAlumId());
            sceneMusic.setIsSelected(true);
            sceneDBEditor.addMusic(e.getFlag(), sceneMusic);
        }
        sceneDBEditor.commitChange();//提交数据修改
    }

    /**
     * 根据场景id获得场景音乐列表
     *
     * @param str
     */
    public void getSceneMusicList(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            remoteScene = gson.fromJson(str, RemoteScene.class);
            if (remoteScene != null) {
                // Only the parsed scene's _id and scene type are used by the lookup.
                getSceneMusicList(remoteScene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获得场景音乐数据
    private void getSceneMusicList(RemoteScene scene) {
        Long id = scene.get_id();
        int type = scene.getScene_type();//获得类型
        // Matches by _id with Objects.equals, so a null id matches a cached scene whose id is also
        // null. When nothing matches, nothing is sent.
        mScene = null;
        if (sceneList != null && sceneList.size() > 0) {
            for (Scene scene1 : sceneList) {
                if (Objects.equals(id, scene1.get_id())) {
                    mScene = scene1;
                    break;
                }
            }
        }
        if (mScene != null) {
            // Any type other than 3 is answered at once from the scene's stored music. Type 3
            // instead looks up a keyword and answers later through onSuccess.
            if (type != 3) {
                List<SceneMusic> musics = mScene.getMusics();
                simpleSceneMusicList.clear();
                simpleSceneMusicList = SceneMusicToSimpleSceneMusic(musics);
                // The map is reused between calls and both keys are overwritten each time, so the
                // payload only ever holds musicList and sceneName.
                sceneMusicMap.put("musicList", simpleSceneMusicList);
                sceneMusicMap.put("sceneName", mScene.getScene_name());
                String datas = GsonUtil.toJson(sceneMusicMap);
                Log.d(TAG, "发送场景音乐列表:" + datas);
                YZRemoteUtil.sendSceneMusicList(mContext, datas);
            } else {
                String[] default_name = mContext.getResources().getStringArray(R.array.default_scene_name);
                // The scene's net_scene_pos indexes the default_scene_name string array; for
                // example, position 2 picks its third entry as the search keyword.
                int position = mScene.getNet_scene_pos();
                String key_word = default_name[position];
                Log.d(TAG, "搜索关键字：" + key_word + "   position:" + position);
                getNetSceneMusicList(key_word);
            }
        }
    }

    /**
     * 删除场景
     *
     * @param str
     */
    public void deleteScene(String str) {
        Log.d(TAG, "删除的场景音乐数据：" + str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            remoteScene = gson.fromJson(str, RemoteScene.class);
            if (remoteScene != null) {
                deleteScene(remoteScene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新场景
     *
     * @param str
     */
    public void updateScene(String str) {
        Log.d(TAG, "更新场景：" + str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            remoteScene = gson.fromJson(str, RemoteScene.class);
            if (remoteScene != null) {
                updateScene(remoteScene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新
    private void updateScene(RemoteScene remoteScene) {
        // Emptying the cached transfer list makes its size differ from the database count, so the
        // next getAllScene rebuilds it, unless the database holds no scene.
        if (simpleScenes != null) {
            simpleScenes.clear();
        }
        // The rebuilt Scene carries the remote music converted through getSceneMusic, which also
        // puts that list into the shared sceneMusicList field.
        Scene scene = remoteSceneToScene(remoteScene);//将其转为标准的实体
        sceneDBEditor.updateScene(scene);//更新场景
        // Music is added under the scene's own source value, and then one commit writes the scene
        // and its music.
        sceneDBEditor.addMusic(scene.getScene_source(), scene.getMusics());//添加场景音乐
        sceneDBEditor.commitChange();//提交数据
    }

    private void deleteScene(RemoteScene scene) {
        // Deletion goes through SceneMusicUtil with a Scene rebuilt from the remote data; any
        // refresh comes from the onSceneRemoved callback, not from here.
        Scene scene1 = remoteSceneToScene(scene);
        sceneMusicUtil.removeScene(scene1);
    }

    //获得网络场景音乐列表
    private void getNetSceneMusicList(String key_word) {
        if (TextUtils.isEmpty(key_word)) {
            return;
        }
        // The request is keyed by callbackType, so its result arrives later through onSuccess on
        // this instance.
        netSceneMusicManager.getNetSceneMusic(key_word, callbackType, 0, 100);
    }

    /**
     * Converts remote entries field by field into the shared sceneMusicList and marks every entry
     * selected. The list is cleared first so repeated calls do not accumulate. The returned list
     * is the field itself, so a caller holding an earlier result sees it replaced.
     */
    private List<SceneMusic> getSceneMusic(List<RemoteScene.RemoteSceneMusic> datas) {//将其转为标准的场景音乐
        sceneMusicList.clear();//防止重复添加
        for (RemoteScene.RemoteSceneMusic e : datas) {
            sceneMusic = new SceneMusic();
            sceneMusic.set_id(e.get_id());
            sceneMusic.setScene_id(e.getScene_id());
            sceneMusic.setFlag(e.getFlag());
            sceneMusic.setFile_name(e.getFile_name());
            sceneMusic.setDuration(e.getDuration());
            sceneMusic.setMusic_name(e.getMusic_name());
            sceneMusic.setArtist(e.getArtist());
            sceneMusic.setMusic_type(e.getMusic_type());
            sceneMusic.setPath(e.getPath());
            sceneMusic.setAlumId(e.getAlumId());
            sceneMusic.setAlbum(e.getAlbum());
            sceneMusic.setUrl(e.getUrl());
            sceneMusic.setSource(e.getSource());
            sceneMusic.setSourceType(e.getSourceType());
            sceneMusic.setSong_id(e.getSong_id());
            sceneMusic.setPlayer_name(e.getPlayer_name());
            sceneMusic.setSinger_name(e.getSinger_name());
            sceneMusic.setSmall_pic_url(e.getSmall_pic_url());
            sceneMusic.setBig_pic_url(e.getBig_pic_url());
            sceneMusic.setLrcUrl(e.getLrcUrl());
            sceneMusic.setFilelink(e.getFilelink());
            sceneMusic.setLrclink(e.getLrclink());
            sceneMusic.setIsSelected(true);
            sceneMusicList.add(sceneMusic);
        }
        return sceneMusicList;
    }

    /**
     * Same mapping as getSceneMusic but from SimpleSceneMusic, and it follows the same shared-list
     * rule.
     */
    private List<SceneMusic> simpleSceneMusicToSceneMusic(List<SimpleSceneMusic> datas) {//将其转为标准的场景音乐
        sceneMusicList.clear();//防止重复添加
        for (SimpleSceneMusic e : datas) {
            sceneMusic = new SceneMusic();
            sceneMusic.set_id(e.get_id());
            sceneMusic.setScene_id(e.getScene_id());
            sceneMusic.setFlag(e.getFlag());
            sceneMusic.setFile_name(e.getFile_name());
            sceneMusic.setDuration(e.getDuration());
            sceneMusic.setMusic_name(e.getMusic_name());
            sceneMusic.setArtist(e.getArtist());
            sceneMusic.setMusic_type(e.getMusic_type());
            sceneMusic.setPath(e.getPath());
            sceneMusic.setAlumId(e.getAlumId());
            sceneMusic.setAlbum(e.getAlbum());
            sceneMusic.setUrl(e.getUrl());
            sceneMusic.setSource(e.getSource());
            sceneMusic.setSourceType(e.getSourceType());
            sceneMusic.setSong_id(e.getSong_id());
            sceneMusic.setPlayer_name(e.getPlayer_name());
            sceneMusic.setSinger_name(e.getSinger_name());
            sceneMusic.setSmall_pic_url(e.getSmall_pic_url());
            sceneMusic.setBig_pic_url(e.getBig_pic_url());
            sceneMusic.setLrcUrl(e.getLrcUrl());
            sceneMusic.setFilelink(e.getFilelink());
            sceneMusic.setLrclink(e.getLrclink());
            sceneMusic.setIsSelected(true);
            sceneMusicList.add(sceneMusic);
        }
        return sceneMusicList;
    }

    /**
     * 将本地的场景音乐转为可以传输的场景音乐数据
     *
     * @param datas
     * @return
     */
    private List<SimpleSceneMusic> SceneMusicToSimpleSceneMusic(List<SceneMusic> datas) {
        // Clears, refills and returns the shared simpleSceneMusicList; a null input yields that
        // list empty. Unlike the other converters, it keeps each entry's own isSelected value.
        simpleSceneMusicList.clear();//防止重复添加
        if (datas != null) {
            for (SceneMusic e : datas) {
                simpleSceneMusic = new SimpleSceneMusic();
                simpleSceneMusic.set_id(e.get_id());
                simpleSceneMusic.setScene_id(e.getScene_id());
                simpleSceneMusic.setFlag(e.getFlag());
                simpleSceneMusic.setFile_name(e.getFile_name());
                simpleSceneMusic.setDuration(e.getDuration());
                simpleSceneMusic.setMusic_name(e.getMusic_name());
                simpleSceneMusic.setArtist(e.getArtist());
                simpleSceneMusic.setMusic_type(e.getMusic_type());
                simpleSceneMusic.setPath(e.getPath());
                simpleSceneMusic.setAlumId(e.getAlumId());
                simpleSceneMusic.setAlbum(e.getAlbum());
                simpleSceneMusic.setUrl(e.getUrl());
                simpleSceneMusic.setSource(e.getSource());
                simpleSceneMusic.setSourceType(e.getSourceType());
                simpleSceneMusic.setSong_id(e.getSong_id());
                simpleSceneMusic.setPlayer_name(e.getPlayer_name());
                simpleSceneMusic.setSinger_name(e.getSinger_name());
                simpleSceneMusic.setSmall_pic_url(e.getSmall_pic_url());
                simpleSceneMusic.setBig_pic_url(e.getBig_pic_url());
                simpleSceneMusic.setLrcUrl(e.getLrcUrl());
                simpleSceneMusic.setFilelink(e.getFilelink());
                simpleSceneMusic.setLrclink(e.getLrclink());
                simpleSceneMusic.setIsSelected(e.getIsSelected());
                simpleSceneMusicList.add(simpleSceneMusic);
            }
        }
        return simpleSceneMusicList;
    }

    /**
     * Copies identity, name, key, volume, play mode, directory, source, state and type.
     * scene_key_word and net_scene_pos are not copied, and musics are set only when the remote
     * list is non-null.
     */
    private Scene remoteSceneToScene(RemoteScene remoteScene) {//场景数据转为标准数据
        Scene scene = new Scene();
        scene.set_id(remoteScene.get_id());
        scene.setScene_name(remoteScene.getScene_name());
        scene.setScene_id(remoteScene.getScene_id());
        scene.setScene_key(remoteScene.getScene_key());
        scene.setScene_volume(remoteScene.getScene_volume());
        scene.setPlayMode(remoteScene.getPlayMode());
        scene.setScene_dir(remoteScene.getScene_dir());
        scene.setScene_source(remoteScene.getScene_source());
        scene.setScene_state(remoteScene.getScene_state());
        scene.setScene_type(remoteScene.getScene_type());
        if (remoteScene.getMusics() != null) {
            scene.setMusics(getSceneMusic(remoteScene.getMusics()));
        }
        return scene;
    }

    @Override
    public void onSceneChanged() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSceneAdded() {
        // Adds and removals both post UPDATE_SCENE with a 500 ms delay. Each callback posts its
        // own message, so two quick changes cause two resends.
        mHandler.sendEmptyMessageDelayed(UPDATE_SCENE, 500);
    }

    @Override
    public void onSceneRemoved() {
        Log.d(TAG, "删除成功");
        mHandler.sendEmptyMessageDelayed(UPDATE_SCENE, 500);
    }

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the instance
     * and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SCENE:
                    // Sends the scene list first and then reloads sceneList, so later
                    // getSceneMusicList lookups see the added or removed scene.
                    getAllScene();//获得所有场景，比较，看是否更新
                    //新建场景，更新场景
                    if (sceneList != null) {
                        sceneList.clear();
                        sceneList.addAll(sceneMusicUtil.getAllScene());
                    }
                    break;
            }
        }
    };

    /**
     * The start, progress and timeout callbacks do nothing, so a timed-out network request sends
     * no reply.
     */
    @Override
    public void onStartGetMusic() {

    }

    @Override
    public void onUpdateMessage(String music_name) {

    }

    @Override
    public void onOverTime() {

    }

    /**
     * 获得网络场景音乐成功
     *
     * @param musicList
     */
    @Override
    public void onSuccess(List<Music> musicList) {
        // Runs after getNetSceneMusicList, so mScene holds the type 3 scene whose keyword was
        // searched. The network music is converted to SceneMusic and then to transfer form, and is
        // sent like a local list.
        sceneMusicList = SceneFactory.music2SceneMusic(musicList);
        simpleSceneMusicList = SceneMusicToSimpleSceneMusic(sceneMusicList);
        sceneMusicMap.put("musicList", simpleSceneMusicList);
        sceneMusicMap.put("sceneName", mScene.getScene_name());
        String datas = GsonUtil.toJson(sceneMusicMap);
        Log.d(TAG, "发送场景音乐列表:" + datas);
        YZRemoteUtil.sendSceneMusicList(mContext, datas);
    }
}
