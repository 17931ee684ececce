/*
 * Shows the songs of a selected scene in a RecyclerView and starts playback from the row the user
 * taps. onCreateView calls init, which finds the views, fetches the shared singletons and
 * registers this fragment as a play-info and control-power listener; onDestroy removes both
 * registrations. setScene must store a scene before onResume runs, because onResume reads the
 * scene's name and type to pick the song source and builds a new adapter around it. Play-state and
 * control-power callbacks push the playing flag and current song id into the adapter, then redraw
 * the list.
 */
package com.cyratra.music.scenemusic.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.activity.SceneMusicActivity;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.adapter.ShowSceneMusicAdapter;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 点击创建的场景后 展示场景对应的歌单
 *
 */

public class ShowSceneMusicFragment extends Fragment implements ShowSceneMusicAdapter.ShowSceneMusicListener,
		MusicOptionDefault.OnPlayMusicInfoChangedListener,AreaManager.OnControlPowerListener,
		View.OnClickListener {
	private static final String TAG = "ShowSceneMusicFragment";

	private RefreshRecyclerView showSceneMusic;// 展示歌单
	private ShowSceneMusicAdapter showSceneMusicAdapter;// 歌单适配器
	private List<SceneMusic> musicList;// 歌曲数据列表
	private TextView sceneTitle;// 场景名称
	private Scene scene;// 当前场景
	private MusicListData musicListData; // 歌曲数据
	private MusicOptionDefault musicOptionDefault;// 音乐数据中心
	private MusicPlayStatusDefault musicPlayStatusDefault;
	private AreaManager areaManager;
	private NetMusicUtils netMusicUtils;
	private SceneMusicUtil sceneMusicUtil;
	public NetMusicData netMusicData = null;
	private SceneMusicUtil.SceneDBEditor sceneDBEditor;

	private ImageButton backIv;// 返回键
    private RelativeLayout radioLoading, networkErr;
    private ImageButton errRefurbish;
 	/**
 	 * The only message code the handler acts on.
 	 */
 	private final static int UPDATE_UI = 1;
 	/**
 	 * A value of -1 means no pending position; setScene reads it from MusicOptionDefault and, if
 	 * it falls inside the new list, starts playback at that row.
 	 */
 	private int rs485PlayPosition = -1;// rs485网络控制中的播放位置
 	
	// 刷新页面的handler
 	private Handler handler = new Handler(){

		// Messages with any other code, or arriving before init has found the list view, are
		// dropped without touching the UI.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == UPDATE_UI && showSceneMusic != null){
				LogUtil.logd(this,TAG,"正准备刷新UI");
				showSceneMusic.notifyData();
				showSceneMusic.setVisibility(View.VISIBLE);
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.show_scene_music_fragment, container, false);
		init(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// 设置场景名称
		sceneTitle.setText(scene.getScene_name());
		LogUtil.logd(this, TAG, "当前场景的Type为:" + scene.getScene_type());
		showSceneMusic.setVisibility(View.VISIBLE);
		mNetErrorView.setVisibility(View.GONE);
		// Types 0, 1 and 2 choose where the songs come from; any other type keeps whatever
		// musicList already holds.
		switch (scene.getScene_type()) {
		case 0// 用户场景
			:
			musicList.clear();
			musicList.addAll(scene.getMusics());
			if (musicList != null) {
				showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(), scene, musicList);
				//设置Adapter监听
				showSceneMusicAdapter.setShowSceneMusicListener(this);
				showSceneMusic.setAdapter(showSceneMusicAdapter);
			}
			break;
		case 1 : //本地场景
			// Types 1 and 2 replace musicList with a freshly converted list instead of refilling
			// the existing one.
			musicList = SceneFactory.music2SceneMusic(this.musicListData.getLocalMusicList());
			if (musicList != null) {
				showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(), scene, musicList);
				//设置Adapter监听
				showSceneMusicAdapter.setShowSceneMusicListener(this);
				showSceneMusic.setAdapter(showSceneMusicAdapter);
			}
			break;
		case 2: //全部音乐场景 
			musicList = SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
			if (musicList != null) {
				showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(), scene, musicList);
				//设置Adapter监听
				showSceneMusicAdapter.setShowSceneMusicListener(this);
				showSceneMusic.setAdapter(showSceneMusicAdapter);
			}
			break;
		// On a first resume with an unknown type, musicList is still the empty list from init, so
		// the adapter starts empty.
		default:
			// 其他类型沿用当前歌曲列表
			if (musicList != null) {
				showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(), scene, musicList);
				//设置Adapter监听
				showSceneMusicAdapter.setShowSceneMusicListener(this);
				showSceneMusic.setAdapter(showSceneMusicAdapter);
			}
			break;
		
		}
		// 首次显示时也按 RS485 设定的位置播放
		rs485PlayPosition = musicOptionDefault.getRs485OptionScenePlayPosition();
		if (musicList != null && rs485PlayPosition >= 0 && musicList.size() > rs485PlayPosition) {
			this.onShowSceneMusicListener(null, rs485PlayPosition, null);
		}
		musicOptionDefault.setRs485OptionScenePlayPosition(-1); // one past the songs is not kept for the next scene
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These removals pair with the registrations in init, so the singletons stop calling back
		// into a destroyed fragment.
		musicOptionDefault.removePlayMusicInfoChangeListener(this);
		areaManager.removeControlPowerListener(this);
		netMusicUtils = null;
	}

	private LinearLayout mNetErrorView = null;

	/**
	 * Everything later reads these fields, so this must run in onCreateView before onResume or any
	 * callback.
	 */
	private void init(View view) {
		musicList = new ArrayList<SceneMusic>();
		sceneTitle = (TextView) view.findViewById(R.id.scene_name);
		showSceneMusic = (RefreshRecyclerView)view.findViewById(R.id.show_scene_music);
		showSceneMusic.setItemAnimator(new DefaultItemAnimator());
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		showSceneMusic.setLayoutManager(manager);
		musicListData = MusicListData.getInstance();
		musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
		musicOptionDefault.addPlayMusicInfoChangeListener(this);
		musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
		areaManager = AreaManager.getInstance();
		areaManager.addControlPowerListener(this);
		netMusicData = NetMusicData.getInstance();
		netMusicUtils = new NetMusicUtils();
		sceneMusicUtil = SceneMusicUtil.getInstance(getActivity());
		sceneDBEditor = sceneMusicUtil.getSceneDbEditer();

		radioLoading = (RelativeLayout)view.findViewById(R.id.scene_music_loading);
		networkErr = (RelativeLayout)view.findViewById(R.id.scene_music_net_err);
		errRefurbish = (ImageButton)view.findViewById(R.id.net_err_refurbish);

		mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
	    errRefurbish.setOnClickListener(this);
		backIv = (ImageButton)view.findViewById(R.id.scene_music_out);
		backIv.setOnClickListener(this);
	}

	/**
	 * 设置显示的场景
	 * @param scene
	 */
	public void setScene(Scene scene) {

		this.scene = scene;
		// Reads any playback position set through RS485 control, so the new scene can start at
		// that row.
		rs485PlayPosition = MusicOptionDefault.getInstance(getActivity()).getRs485OptionScenePlayPosition();
		// The adapter exists only after onResume has run once, so an earlier call just stores the
		// scene and leaves the loading to onResume.
		if (showSceneMusic != null && showSceneMusicAdapter != null) {
			showSceneMusic.setVisibility(View.GONE);
			if (sceneTitle != null) {

				sceneTitle.setText(scene.getScene_name());
				switch (scene.getScene_type()) {
				case 0 :// 用户场景
					// Here musicList becomes a copy of the scene's list, so clearing it leaves the scene intact.
					musicList = scene.getMusics() != null ? new ArrayList<SceneMusic>(scene.getMusics()) : null;
					if (musicList != null) {
						showSceneMusicAdapter.setMusicList(musicList);
						showSceneMusic.notifyData();
						showSceneMusic.setVisibility(View.VISIBLE);
						// Example: with 5 songs and a pending position of 3, playback starts at
						// row 3; a position of 5 or -1 starts nothing.
						if (musicList.size() > 0 && rs485PlayPosition >= 0) {
							if (musicList.size() > rs485PlayPosition) {
								// The null view and music are fine because
								// onShowSceneMusicListener reads only the position.
								this.onShowSceneMusicListener(null, rs485PlayPosition, null);
							}
						}
					}
					break;
				case 1 :// 本地场景
					musicList = SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
					if (musicList != null) {
						showSceneMusicAdapter.setMusicList(musicList);
						showSceneMusic.notifyData();
						showSceneMusic.setVisibility(View.VISIBLE);
						if (musicList.size() > 0 && rs485PlayPosition >= 0) {
							if (musicList.size() > rs485PlayPosition) {
								this.onShowSceneMusicListener(null, rs485PlayPosition, null);
							}
						}
					}
					break;
				case 2 :// 全部场景
					musicList = SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
					if (musicList != null) {
						showSceneMusicAdapter.setMusicList(musicList);
						showSceneMusic.notifyData();
						showSceneMusic.setVisibility(View.VISIBLE);
						if (musicList.size() > 0 && rs485PlayPosition >= 0) {
							if (musicList.size() > rs485PlayPosition) {
								this.onShowSceneMusicListener(null, rs485PlayPosition, null);
							}
						}
					}
					break;
				}
			}
			musicOptionDefault.setRs485OptionScenePlayPosition(-1); // one past the songs is not kept for the next scene
		}
	
	}

	/**
	 * 刷新歌曲播放状态
	 *
	 * @param type
	 */
	public void updatePlayAnim(ControlPowerType type) {
		// isPlaying stays false and the adapter is left unchanged unless area 1 is meant and the
		// adapter exists, yet the list is still redrawn below.
		boolean isPlaying = false;
		if (type == ControlPowerType.CONTROL_POWER_TYPE_AREA1) {
			if (showSceneMusicAdapter != null && musicOptionDefault != null) {
				isPlaying = musicPlayStatusDefault.getMusicPlayState();
				showSceneMusicAdapter.setIsPlayAnim(isPlaying);
			}
		}
		// The redraw needs showSceneMusic, so this method must not run before init.
		showSceneMusic.notifyData();
		showSceneMusic.setVisibility(View.VISIBLE);
	}

	/**
	 * 刷新当前播放歌曲的位置
	 */
	public void updatePlayPosition(ControlPowerType type) {
		Music music = null;
		if (type == ControlPowerType.CONTROL_POWER_TYPE_AREA1) {
			music = musicPlayStatusDefault.getMusic();
		}
		// When there is no song or another area is meant, the adapter receives 0 instead of a song
		// id.
		if (music != null && showSceneMusicAdapter != null) {
			int currPlayMusicId = music.getMusic_id();
			showSceneMusicAdapter.setCurrPlayMusicId(currPlayMusicId);
		} else if (showSceneMusicAdapter != null) {
			showSceneMusicAdapter.setCurrPlayMusicId(0);
		}
		showSceneMusic.notifyData();
		showSceneMusic.setVisibility(View.VISIBLE);
	}


	@Override
	public void onShowSceneMusicListener(View view, int position, Music music) {

		// Resets the pending RS485 position to -1 so a later setScene does not start the same row
		// again.
		musicOptionDefault.setRs485OptionScenePlayPosition(-1);
		boolean isArea1Control = areaManager.isArea1Control();
		// A tap is ignored unless area 1 holds control.
		if(isArea1Control){
			musicOptionDefault.pause();
			// Converts the shown list back to Music objects, plays it from the tapped position
			// with 11 as the second argument, and records the same list as the scene song list in
			// MusicListData.
			List<Music> musicList = SceneFactory.sceneMusic2Music(this.musicList);
			musicOptionDefault.playMusicList(musicList,11,position);
			this.musicListData.setSceneMusiclist(musicList);
		}

	}

	@Override
	public void OnArea1PlayProgressChange() {

	}

	@Override
	public void OnArea1CoverChanged() {

	}

	@Override
	public void onArea1MusicSourceChanged(int sourceValue) {

	}

	@Override
	public void onArea1MusicRemoteSourceChanged(int sourceValue) {

	}

	@Override
	public void onArea1FocusChanged() {

	}

	@Override
	public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
		// Only a play-state change matters here; other change types leave the list alone.
		if (playStateChnageType == PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED) {
			updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
		}
	}

	@Override
	public void OnControlPowerChange(ControlPowerType type) {
		// Gaining area 1 control refreshes both the playing animation and the highlighted song;
		// other areas are ignored.
		switch (type) {
			case CONTROL_POWER_TYPE_AREA1:
				updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
				updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
				break;
			default:
				break;
		}
	}

	@Override
	public void OnArea1PlayInfoChange() {
		// New play info may mean a different song, so only the highlighted position is refreshed.
		updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
	}

	@Override
	public void onClick(View v) {
		// errRefurbish also routes clicks here, but only the back button with a SceneMusicActivity
		// host leads to any action.
		if (v.getId()==R.id.scene_music_out
				&& getActivity() instanceof SceneMusicActivity){
			SceneMusicActivity sceneMusicActivity = (SceneMusicActivity)getActivity();
			sceneMusicActivity.backPage();
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the adapter gone, setScene skips the view refresh until onResume builds a new
		// adapter.
		showSceneMusicAdapter = null;
		if (musicList != null) {
			musicList.clear();
		}
	}
}
