/*
 * Turns scene commands that arrive as JSON strings into writes on the local scene database. Each
 * public entry point parses the text with Gson into a RemoteScene and passes it to a private
 * worker. The worker converts it to Scene or SceneMusic objects, stages them on the SceneDBEditor
 * taken from SceneMusicUtil, and ends with commitChange. The single instance registers itself as
 * SceneMusicUtil's scene listener, so scene additions and removals schedule a rebuild of the
 * cached scene list. Several list and map fields are shared scratch buffers: a converter clears
 * and refills the same object it returned on an earlier call.
 */
package com.cyratra.music.scenemusic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.RemoteScene;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.entity.SimpleScene;
import com.cyratra.music.scenemusic.entity.SimpleSceneMusic;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Description 远程操作场景音乐：增删改查场景及场景音乐列表
 */
public class RemoteSceneOperation implements SceneMusicUtil.SceneChangeListener {
	private static final String TAG = RemoteSceneOperation.class.getName();

	/**
	 * Created once by createRemoteOperation and returned to every later caller.
	 */
	private static volatile RemoteSceneOperation instance = null;
	private Context mContext = null;
	private SceneMusicUtil sceneMusicUtil = null;
	private SceneMusicUtil.SceneDBEditor sceneDBEditor = null;
	/**
	 * Scene found by the most recent id lookup in getSceneMusicList; each lookup resets it first.
	 */
	private Scene mScene = null;

	/**
	 * Holds the request parsed most recently by any of the JSON entry points.
	 */
	private RemoteScene remoteScene = null;
	private SceneMusic sceneMusic = null;
	private SimpleSceneMusic simpleSceneMusic = null;
	/**
	 * Wraps the simple scene list under the key "scene" before it is serialized in getAllScene.
	 */
	private Map<String, List<SimpleScene>> sceneMap = null;
	/**
	 * Shared output buffer of getSceneMusic and simpleSceneMusicToSceneMusic: both clear it,
	 * refill it and return this same object, so a later conversion empties what an earlier caller
	 * received.
	 */
	private List<SceneMusic> sceneMusicList = null;
	/**
	 * Cached scenes searched by id in getSceneMusicList; seeded in the constructor and refilled in
	 * place by the UPDATE_SCENE handler.
	 */
	private List<Scene> sceneList = null;
	/**
	 * Summary copies of the scenes, rebuilt by getAllScene only when null or when its size differs
	 * from the database count; updateScene empties it to force that rebuild.
	 */
	private List<SimpleScene> simpleScenes;

	private List<SimpleSceneMusic> simpleSceneMusicList = null;
	/**
	 * Reply map for scene music listings, keyed "musicList" and "sceneName"; it holds a reference
	 * to the shared simple list, not a copy.
	 */
	private Map<String, Object> sceneMusicMap = null;

	private static final int callbackType = 200000;

	/**
	 * Message code handled by mHandler to refresh sceneList and simpleScenes.
	 */
	private static final int UPDATE_SCENE = 0; // 更新场景

	private Gson gson = null;

	/**
	 * Takes the editor before anything is staged and seeds sceneList, so id lookups work before
	 * any change event. It registers itself as listener last, after every field is ready.
	 */
	private RemoteSceneOperation(Context ctx) {
		this.mContext = ctx;
		this.sceneMusicUtil = SceneMusicUtil.getInstance(ctx);
		this.sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
		this.sceneMusicList = new ArrayList<SceneMusic>();
		this.simpleSceneMusicList = new ArrayList<SimpleSceneMusic>();
		this.sceneMusicMap = new HashMap<String, Object>();
		this.sceneMap = new HashMap<String, List<SimpleScene>>();
		this.gson = new Gson();
		this.sceneList = new ArrayList<Scene>();
		this.sceneList.addAll(sceneMusicUtil.getAllScene());
		// 注册事件监听
		this.sceneMusicUtil.setSceneListener(this);
	}

	/**
	 * Double-checked lazy creation. Only the first caller's context is used, and only its
	 * application context is kept; context arguments on later calls are ignored.
	 */
	public static RemoteSceneOperation createRemoteOperation(Context context) {
		if (instance == null) {
			synchronized (RemoteSceneOperation.class) {
				if (instance == null) {
					instance = new RemoteSceneOperation(
							context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 创建场景
	 * 
	 * @param scene
	 */
	private void create(RemoteScene scene) {
		// 创建一个场景列表数据库
		this.sceneDBEditor.createScene();
		// 设置场景列表的名称
		this.sceneDBEditor.getScene().setScene_name(scene.getScene_name());

		// getSceneMusic copies every entry and forces isSelected to true. If the request has no
		// musics list, it returns the emptied shared buffer.
		this.sceneMusicList = getSceneMusic(scene.getMusics());
		Log.d(TAG, "执行场景音乐添加");
		// With an empty music list the scene is still committed, carrying only its name.
		if (this.sceneMusicList != null && this.sceneMusicList.size() > 0) {
			Log.d(TAG, "flg:" + scene.getMuiscSource());
			// 添加音乐作为场景音乐，存储在MUSIC表中
			this.sceneDBEditor.addMusic(scene.getMuiscSource(),
					this.sceneMusicList);

			// The scene is given the shared sceneMusicList object itself.
			this.sceneDBEditor.getScene().setMusics(this.sceneMusicList);
		}
		// Must come last: the name and music staged above are persisted only here.
		this.sceneDBEditor.commitChange();
	}

	/**
	 * 创建场景音乐
	 * 
	 * @param jason
	 */
	public void createScene(String jason) {
		// Null or empty input is ignored without logging.
		if (TextUtils.isEmpty(jason)) {
			return;
		} else {
			Log.d(TAG, "创建场景音乐：" + jason);
			// Parse and database errors are only printed here, so the caller gets no failure
			// signal.
			try {
				remoteScene = gson.fromJson(jason, RemoteScene.class);
				if (remoteScene != null) {
					create(remoteScene);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 当场景存在变动时刷新场景数据
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the thread of the looper this Handler was created on, 500 ms after an add or
			// remove event.
			switch (msg.what) {
			case UPDATE_SCENE:
				// 刷新场景数据
				getAllScene();
				if (sceneList != null) {
					// Cleared and refilled rather than replaced, so the cache keeps the same list
					// object.
					sceneList.clear();
					sceneList.addAll(sceneMusicUtil.getAllScene());
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Edits to a scene schedule no refresh; only additions and removals do.
	 */
	@Override
	public void onSceneChanged() {
	}

	@Override
	public void onSceneAdded() {
		// Each event posts its own delayed message. Two quick additions therefore refresh twice.
		mHandler.sendEmptyMessageDelayed(UPDATE_SCENE, 500);
	}

	@Override
	public void onSceneRemoved() {
		Log.d(TAG, "删除成功");
		mHandler.sendEmptyMessageDelayed(UPDATE_SCENE, 500);
	}

	/**
	 * Rebuild rule traced: if 3 summaries are cached and the database holds 4 scenes, the list is
	 * rebuilt. If both hold 3, the cache is kept as is, even after a rename. After updateScene
	 * clears the cache to 0, any non-empty database forces a rebuild. The summary keeps id, name,
	 * key, directory, source, keyword, state, type and net_scene_pos, and drops the music list.
	 */
	public void getAllScene() {
		if (this.simpleScenes == null
				|| SceneMusicUtil.getInstance(this.mContext).getAllScene()
						.size() != this.simpleScenes.size()) {
			this.simpleScenes = new ArrayList<SimpleScene>();
			List<Scene> sceneList = SceneMusicUtil.getInstance(this.mContext)
					.getAllScene();
			for (Scene scene : sceneList) {
				SimpleScene simpleScene = new SimpleScene();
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
				this.simpleScenes.add(simpleScene);
			}
		}
		// The map keeps the same list object, so later rebuilds replace this entry with a fresh
		// list.
		this.sceneMap.put("scene", this.simpleScenes);
		// 将数据转换成json字符串类型
		String sceneNameJson = GsonUtil.toJson(this.sceneMap);
		Log.d(TAG, "发送所有场景音乐:" + sceneNameJson);

	}

	/**
	 * Both arguments must be non-empty. sceneID must parse as an int: non-numeric text throws
	 * NumberFormatException out of this method, because there is no try block here.
	 */
	public void addSceneMusic(String musicData, String sceneID) {

		if (!TextUtils.isEmpty(musicData) && !TextUtils.isEmpty(sceneID)) {
			// 解析音乐数据

			SimpleSceneMusic[] simpleSceneMusics = GsonUtil.fromJson(musicData,
					SimpleSceneMusic[].class);
			// 得到操作音乐的接口
			SceneMusicUtil mSceneMusicUtil = SceneMusicUtil
					.getInstance(this.mContext);
			// 获得数据库实体
			SceneMusicUtil.SceneDBEditor sceneDBEditor = mSceneMusicUtil
					.getSceneDbEditer();
			// 拿到要操作场景
			Scene scene = mSceneMusicUtil
					.getScene((long) Integer.parseInt(sceneID));
			// An unknown id returns before the editor is touched, so nothing is staged.
			if (scene == null) {
				return;
			}
			// 设置当前操作的场景
			sceneDBEditor.updateScene(scene);

			// Only artist, id, type, name, path, file name, album and album id are copied, and
			// each copy is marked selected. Each music is added under its own flag rather than a
			// scene-wide source.
			for (SimpleSceneMusic simpleSceneMusic : simpleSceneMusics) {

				SceneMusic sceneMusic = new SceneMusic();
				sceneMusic.setArtist(simpleSceneMusic.getArtist());
				sceneMusic.setMusic_id(simpleSceneMusic.getMusic_id());
				sceneMusic.setMusic_type(simpleSceneMusic.getMusic_type());
				sceneMusic.setMusic_name(simpleSceneMusic.getMusic_name());
				sceneMusic.setPath(simpleSceneMusic.getPath());
				sceneMusic.setFile_name(simpleSceneMusic.getFile_name());
				sceneMusic.setAlbum(simpleSceneMusic.getAlbum());
				sceneMusic.setAlumId(simpleSceneMusic.getAlumId());
				sceneMusic.setIsSelected(true);

				sceneDBEditor.addMusic(simpleSceneMusic.getFlag(), sceneMusic);
			}
			// One commit after the loop persists all additions together.
			sceneDBEditor.commitChange();
		}

	}

	/*
	 * 远程获取场景音乐列表
	 */
	public void getSceneMusicList(String jason) {
		if (TextUtils.isEmpty(jason)) {
			return;
		} else {
			try {
				remoteScene = gson.fromJson(jason, RemoteScene.class);
				if (remoteScene != null) {
					getSceneMusicList(remoteScene);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 远程获取音乐
	 * 
	 * @param scene
	 */
	private void getSceneMusicList(RemoteScene scene) {
		// 拿到场景id以及场景的type
		Long id = scene.get_id();
		// Type 3 takes the network branch below; every other type replies with the stored music
		// list.
		int sceneType = scene.getScene_type();
		this.mScene = null;
		if (this.sceneList != null && this.sceneList.size() > 0) {
			for (int j = 0, sceneSize = this.sceneList.size(); j < sceneSize; ++j) {
				// Objects.equals keeps a null request id from throwing; a null id then matches
				// only a cached scene whose id is also null.
				if (Objects.equals(id, this.sceneList.get(j).get_id())) {
					this.mScene = this.sceneList.get(j);
					break;
				}
			}
		}
		// If no scene matched, nothing is sent.
		if (mScene != null) { // 默认音乐场景跟正常添加的场景同样对待
			if (sceneType != 3) {
				List<SceneMusic> musics = this.mScene.getMusics();
				this.simpleSceneMusicList.clear();
				// The converter clears and returns simpleSceneMusicList itself, so the clear just
				// above and this assignment act on one object.
				this.simpleSceneMusicList = SceneMusicToSimpleSceneMusic(musics);
				this.sceneMusicMap.put("musicList", this.simpleSceneMusicList);
				// 当前场景名称
				this.sceneMusicMap.put("sceneName", this.mScene.getScene_name());
				// 将场景音乐列表转化成json
				String sceneNameJson = GsonUtil.toJson(this.sceneMusicMap);
				Log.d(TAG, "发送场景音乐列表:" + sceneNameJson);
			} else {
				// 网络场景：按关键字获取音乐
				String[] names = mContext.getResources().getStringArray(
						R.array.default_scene_name);
				// pos indexes the default_scene_name resource array. A position outside it throws,
				// and the string entry point's catch absorbs the exception.
				int pos = mScene.getNet_scene_pos();
				String NetMusicKey = names[pos];
				Log.d(TAG, "搜索关键字：" + NetMusicKey + "   position:" + pos);
				getNetSceneMusicList(NetMusicKey);
			}
		}

	}

	/**
	 * 远程删除场景
	 * 
	 * @param jason
	 */
	public void deleteScene(String jason) {
		// Logged before the emptiness check, so null requests are logged too.
		Log.d(TAG, "删除的场景音乐数据：" + jason);
		if (TextUtils.isEmpty(jason)) {
			return;
		} else {
			try {
				remoteScene = gson.fromJson(jason, RemoteScene.class);
				if (remoteScene != null) {
					deleteScene(remoteScene);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 远程更新场景
	 * 
	 * @param jason
	 */
	public void updateScene(String jason) {
		Log.d(TAG, "更新场景：" + jason);
		if (TextUtils.isEmpty(jason)) {
			return;
		} else {
			try {
				remoteScene = gson.fromJson(jason, RemoteScene.class);
				if (remoteScene != null) {
					updateScene(remoteScene);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新场景
	 */
	private void updateScene(RemoteScene remoteScene) {

		// Emptying the summary cache makes the next getAllScene rebuild it, unless the database
		// holds no scenes.
		if (simpleScenes != null) {
			simpleScenes.clear();
		}
		Scene scene = remoteSceneToScene(remoteScene);

		// Selects the converted scene as the editor's target before music is staged against it.
		sceneDBEditor.updateScene(scene);

		// All music is added under the scene's source value, unlike addSceneMusic, which uses each
		// music's own flag.
		sceneDBEditor.addMusic(scene.getScene_source(), scene.getMusics());

		sceneDBEditor.commitChange();

	}

	/**
	 * 删除场景
	 * 
	 * @param remoteScene
	 */
	private void deleteScene(RemoteScene remoteScene) {
		// Converting also refills the shared sceneMusicList when the request carries musics.
		Scene scene = remoteSceneToScene(remoteScene);
		this.sceneMusicUtil.removeScene(scene);
	}

	/**
	 * 获取网络场景音乐列表
	 * 
	 * @param NetMusicKey
	 */
	private void getNetSceneMusicList(String NetMusicKey) {
		TextUtils.isEmpty(NetMusicKey);
	}

	/**
	 * Clears the shared buffer first, so the result holds only this call's entries. Three remote
	 * entries yield a three-element list whatever the buffer held before.
	 */
	private List<SceneMusic> getSceneMusic(List<RemoteScene.RemoteSceneMusic> musicList) {
		this.sceneMusicList.clear();
		if (musicList == null) {
			return this.sceneMusicList;
		}
		for (RemoteScene.RemoteSceneMusic remoteSceneMusic : musicList) {
			sceneMusic = new SceneMusic(); // 每次都新建对象，避免列表中引用同一对象
			sceneMusic.set_id(remoteSceneMusic.get_id());
			sceneMusic.setScene_id(remoteSceneMusic.getScene_id());
			sceneMusic.setFlag(remoteSceneMusic.getFlag());
			sceneMusic.setFile_name(remoteSceneMusic.getFile_name());
			sceneMusic.setDuration(remoteSceneMusic.getDuration());
			sceneMusic.setMusic_name(remoteSceneMusic.getMusic_name());
			sceneMusic.setArtist(remoteSceneMusic.getArtist());
			sceneMusic.setMusic_type(remoteSceneMusic.getMusic_type());
			sceneMusic.setPath(remoteSceneMusic.getPath());
			sceneMusic.setAlumId(remoteSceneMusic.getAlumId());
			sceneMusic.setAlbum(remoteSceneMusic.getAlbum());
			sceneMusic.setUrl(remoteSceneMusic.getUrl());
			sceneMusic.setSource(remoteSceneMusic.getSource());
			sceneMusic.setSourceType(remoteSceneMusic.getSourceType());
			sceneMusic.setSong_id(remoteSceneMusic.getSong_id());

			sceneMusic.setPlayer_name(remoteSceneMusic.getPlayer_name());
			sceneMusic.setSinger_name(remoteSceneMusic.getSinger_name());
			sceneMusic.setSmall_pic_url(remoteSceneMusic.getSmall_pic_url());
			sceneMusic.setBig_pic_url(remoteSceneMusic.getBig_pic_url());
			sceneMusic.setLrcUrl(remoteSceneMusic.getLrcUrl());
			sceneMusic.setFilelink(remoteSceneMusic.getFilelink());
			sceneMusic.setLrclink(remoteSceneMusic.getLrclink());

			// 设置音乐默认为选中
			this.sceneMusic.setIsSelected(true);
			this.sceneMusicList.add(this.sceneMusic);
		}
		return this.sceneMusicList;
	}

	/**
	 * SimpleSceneMusic 转 SceneMusic
	 * 
	 * @param simpleSceneMusicList
	 * @return
	 */
	private List<SceneMusic> simpleSceneMusicToSceneMusic(
			List<SimpleSceneMusic> simpleSceneMusicList) {
		// Writes into the same shared buffer as getSceneMusic, so the results of one are emptied
		// by the other.
		this.sceneMusicList.clear();
		for (SimpleSceneMusic simpleSceneMusic : simpleSceneMusicList) {
			sceneMusic = new SceneMusic(); // 每次都新建对象，避免列表中引用同一对象
			sceneMusic.set_id(simpleSceneMusic.get_id());
			sceneMusic.setScene_id(simpleSceneMusic.getScene_id());
			sceneMusic.setFlag(simpleSceneMusic.getFlag());
			sceneMusic.setFile_name(simpleSceneMusic.getFile_name());
			sceneMusic.setDuration(simpleSceneMusic.getDuration());
			sceneMusic.setMusic_name(simpleSceneMusic.getMusic_name());
			sceneMusic.setArtist(simpleSceneMusic.getArtist());
			sceneMusic.setMusic_type(simpleSceneMusic.getMusic_type());
			sceneMusic.setPath(simpleSceneMusic.getPath());
			sceneMusic.setAlumId(simpleSceneMusic.getAlumId());
			sceneMusic.setAlbum(simpleSceneMusic.getAlbum());
			sceneMusic.setUrl(simpleSceneMusic.getUrl());
			sceneMusic.setSource(simpleSceneMusic.getSource());
			sceneMusic.setSourceType(simpleSceneMusic.getSourceType());
			sceneMusic.setSong_id(simpleSceneMusic.getSong_id());
			sceneMusic.setPlayer_name(simpleSceneMusic.getPlayer_name());
			sceneMusic.setSinger_name(simpleSceneMusic.getSinger_name());
			sceneMusic.setSmall_pic_url(simpleSceneMusic.getSmall_pic_url());
			sceneMusic.setBig_pic_url(simpleSceneMusic.getBig_pic_url());
			sceneMusic.setLrcUrl(simpleSceneMusic.getLrcUrl());
			sceneMusic.setFilelink(simpleSceneMusic.getFilelink());
			sceneMusic.setLrclink(simpleSceneMusic.getLrclink());

			// 设置音乐默认为选中
			sceneMusic.setIsSelected(true);
			sceneMusicList.add(sceneMusic);
		}
		return sceneMusicList;
	}

	/**
	 * SceneMusic 转 SimpleSceneMusic
	 * 
	 * @param sceneMusicList
	 * @return
	 */
	private List<SimpleSceneMusic> SceneMusicToSimpleSceneMusic(
			List<SceneMusic> sceneMusicList) {
		// A null input yields the cleared shared list, that is, an empty list rather than null.
		this.simpleSceneMusicList.clear();
		if (sceneMusicList != null) {
			for (SceneMusic sceneMusic : sceneMusicList) {
				simpleSceneMusic = new SimpleSceneMusic(); // 每次都新建对象，避免列表中引用同一对象
				simpleSceneMusic.set_id(sceneMusic.get_id());
				simpleSceneMusic.setScene_id(sceneMusic.getScene_id());
				simpleSceneMusic.setFlag(sceneMusic.getFlag());
				simpleSceneMusic.setFile_name(sceneMusic.getFile_name());
				simpleSceneMusic.setDuration(sceneMusic.getDuration());
				simpleSceneMusic.setMusic_name(sceneMusic.getMusic_name());
				simpleSceneMusic.setArtist(sceneMusic.getArtist());
				simpleSceneMusic.setMusic_type(sceneMusic.getMusic_type());
				simpleSceneMusic.setPath(sceneMusic.getPath());
				simpleSceneMusic.setAlumId(sceneMusic.getAlumId());
				simpleSceneMusic.setAlbum(sceneMusic.getAlbum());
				simpleSceneMusic.setUrl(sceneMusic.getUrl());
				simpleSceneMusic.setSource(sceneMusic.getSource());
				simpleSceneMusic.setSourceType(sceneMusic.getSourceType());
				simpleSceneMusic.setSong_id(sceneMusic.getSong_id());
				simpleSceneMusic.setPlayer_name(sceneMusic.getPlayer_name());
				simpleSceneMusic.setSinger_name(sceneMusic.getSinger_name());
				simpleSceneMusic.setSmall_pic_url(sceneMusic.getSmall_pic_url());
				simpleSceneMusic.setBig_pic_url(sceneMusic.getBig_pic_url());
				simpleSceneMusic.setLrcUrl(sceneMusic.getLrcUrl());
				simpleSceneMusic.setFilelink(sceneMusic.getFilelink());
				simpleSceneMusic.setLrclink(sceneMusic.getLrclink());
				// Unlike the two reverse converters, the selection state is copied, not forced to
				// true.
				simpleSceneMusic.setIsSelected(sceneMusic.getIsSelected());
				simpleSceneMusicList.add(simpleSceneMusic);
			}
		}
		return simpleSceneMusicList;
	}

	/**
	 * Copies scene identity, name, key, volume, play mode, directory, source, state and type.
	 * Keyword and net_scene_pos are not carried over.
	 */
	private Scene remoteSceneToScene(RemoteScene remoteScene) {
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
		// Without a musics list the scene's music stays unset, and the shared buffer is left
		// untouched.
		if (remoteScene.getMusics() != null) {
			scene.setMusics(getSceneMusic(remoteScene.getMusics()));
		}
		return scene;
	}

}
