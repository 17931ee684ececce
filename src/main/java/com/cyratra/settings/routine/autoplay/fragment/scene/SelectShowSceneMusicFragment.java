/*
 * Shows the music list of one scene and lets the user pick a track, either as a boot-time autoplay
 * source or as the ringtone of the current alarm. The caller hands in the scene through setScene.
 * onCreateView builds the views and helpers. Every onResume picks the list source from the scene
 * type and binds a fresh adapter to it. A row click records the position and opens the sound-check
 * dialog. Confirming writes the choice either to SPUtil preferences or onto AlarmHelper's current
 * alarm, branching on the dialog's click id, and then finishes the host activity.
 */
package com.cyratra.settings.routine.autoplay.fragment.scene;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.autoplay.SelectShowSceneMusicAdapter;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class SelectShowSceneMusicFragment extends Fragment implements SelectShowSceneMusicAdapter.ShowSceneMusicListener,
        View.OnClickListener, SoundCheckDialog.SoundCheckDialogListener {

    private static final String TAG = "ShowSceneMusicFragment";
    /**
     * Set only by setScene and read without a null check in onResume and in the confirm handler,
     * so setScene must be called before the fragment resumes.
     */
    private Scene scene;
    private TextView sceneTitle;
    public NetMusicData netMusicData = null;
    private RefreshRecyclerView showSceneMusic;
    private MusicListData musicListData;
    private NetMusicUtils netMusicUtils;
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;
    private SelectShowSceneMusicAdapter showSceneMusicAdapter;
    private SceneMusicUtil sceneMusicUtil;
    private RelativeLayout radioLoading;
    private RelativeLayout networkErr;
    private ImageButton errRefurbish;
    private LinearLayout mNetErrorView = null;
    /**
     * The same list is handed to the adapter, so a row position from the adapter is a valid index
     * here in the confirm handler.
     */
    private List<SceneMusic> musicList;
    private Activity mActivity;
    private SoundCheckDialog soundCheckDialog;
    /**
     * Adapter position of the last clicked row; stays 0 until a row is clicked.
     */
    private int currentPos = 0;

    private SPUtil spUtil;

    public SelectShowSceneMusicFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.show_scene_music_fragment, container, false);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        sceneTitle.setText(scene.getScene_name());
        LogUtil.logd(this, TAG,"当前场景的Type为:" + scene.getScene_type());
        showSceneMusic.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        spUtil = SPUtil.getIntance(getActivity());
        // Type 0 uses the scene's own musics, 1 the local list and 2 the full list from
        // MusicListData, the latter two converted through SceneFactory. Any other type leaves
        // musicList untouched: null on the first resume, the earlier list afterwards.
        switch (scene.getScene_type()) {
            case 0:
                musicList = scene.getMusics();
                break;
            case 1:
                musicList = SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
                break;
            case 2:
                musicList = SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
                break;
        }
        // The adapter is rebuilt on every resume, so a list that changed while the fragment was
        // paused is shown again from scratch.
        if(musicList != null) {
            showSceneMusicAdapter = new SelectShowSceneMusicAdapter(getActivity(), scene, musicList);
            showSceneMusicAdapter.setShowSceneMusicListener(this);
            showSceneMusic.setAdapter(showSceneMusicAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the setListener call made in init before the fragment goes away.
        soundCheckDialog.removeListener();
        netMusicUtils = null;
    }

    private void init(View view) {

        soundCheckDialog = new SoundCheckDialog(getActivity());
        // The dialog gets this fragment as listener together with the id held by RoutineHelper;
        // onSoundCheckConfirm then branches on a clickId of 100 or 101.
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());

        sceneTitle = (TextView) view.findViewById(R.id.scene_name);

        showSceneMusic = (RefreshRecyclerView) view.findViewById(R.id.show_scene_music);
        showSceneMusic.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager sceneMusicManager = new LinearLayoutManager(getActivity());
        sceneMusicManager.setOrientation(OrientationHelper.VERTICAL);
        showSceneMusic.setLayoutManager(sceneMusicManager);

        musicListData = MusicListData.getInstance();
        netMusicData = NetMusicData.getInstance();
        netMusicUtils = new NetMusicUtils();
        sceneMusicUtil = SceneMusicUtil.getInstance(getActivity());
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();

        radioLoading = (RelativeLayout) view.findViewById(R.id.scene_music_loading);
        networkErr = (RelativeLayout) view.findViewById(R.id.scene_music_net_err);
        errRefurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
        errRefurbish.setOnClickListener(this);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    @Override
    public void onShowSceneMusicListener(View view, int position, Music music) {
        // Kept in a field because the dialog's confirm callback receives only a description, a
        // type and a click id, not the row.
        currentPos = position;
        soundCheckDialog.show(music.getMusic_name(), 11);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onSoundCheckConfirm(String description, int type, int clickId) {
        if (clickId == 100) {
            // 开机自播
            if(musicList != null && musicList.size() > 0) {
                // The boot flag is the literal 11, the same value passed to the dialog in
                // onShowSceneMusicListener, not the type the dialog reports back. Name, row
                // position, scene id and the track's music id are stored beside it.
                spUtil.put("settings_boot_flag", 11);
                spUtil.put("settings_boot_name", description);
                spUtil.put("settings_boot_play_pos", currentPos);
                spUtil.put("scene_id", scene.get_id());
                spUtil.put("play_id", musicList.get(currentPos).getMusic_id());
                LogUtil.logd(this, "ShowSceneMusicFragment", "保存的歌曲ID：" + musicList.get(currentPos).getMusic_id());
            }
        }else if (clickId == 101) {
            // 闹钟铃声
            if(musicList != null && musicList.size() > 0) {
                // Fields are set on the alarm object AlarmHelper returns; no copy is made here.
                YZAlarm onAlarm = AlarmHelper.getInstance().getOnAlarm();
                onAlarm.setAudiosrc(11);
                onAlarm.setName(musicList.get(currentPos).getMusic_name());
                // The scene id is turned into text and parsed back to an int; an id whose text is
                // not a valid int throws NumberFormatException here.
                onAlarm.setPage_id(Integer.parseInt(scene.get_id() + ""));
                onAlarm.setSong_id(musicList.get(currentPos).getMusic_id() + "");

                Log.d(TAG, "currentPos:" + currentPos);
                onAlarm.setTrackPos(currentPos);
            }
        }

        // Reached for every click id, so any id other than 100 or 101 closes the dialog and the
        // activity without storing anything.
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cached so finishActivity can reach the host from the dialog callbacks.
        mActivity = getActivity();
    }

    public void finishActivity() {
        // Closes the host activity, playing its exit transition where the platform supports it and
        // finishing plainly otherwise.
        ActivityCompat.finishAfterTransition(mActivity);
    }

    @Override
    public void onSoundCheckCancel() {
        soundCheckDialog.dismiss();
    }
}
