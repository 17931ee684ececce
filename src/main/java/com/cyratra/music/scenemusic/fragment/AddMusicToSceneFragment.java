/*
 * Shows a checkable list of tracks that can be added to the current scene and saves the checked
 * ones when OK is pressed. A caller passes a scene, a source code and a list of Music to
 * setMusicData, which converts them to SceneMusic rows and pushes them to the adapter through
 * initRecycleData; onResume repeats that refresh once the views exist. Each checkbox change from
 * the adapter arrives in onShowAddSceneMusicListener and updates checkedMusicList. OK writes that
 * list into the scene held by the shared SceneDBEditor and commits; both OK and Cancel then ask
 * SceneMusicActivity to go back a page.
 */
package com.cyratra.music.scenemusic.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.activity.SceneMusicActivity;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.adapter.ShowAddSceneMusicAdapter;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示添加到场景中音乐列表的 Fragment
 */
public class AddMusicToSceneFragment<T> extends Fragment
        implements ShowAddSceneMusicAdapter.ShowAddSceneMusicListener, RefreshRecyclerView.OnLoadMoreListener, View.OnClickListener{

    private static final String TAG = "AddMusicToSceneFragment";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * five bound views below back to null.
     */
    Unbinder unbinder;

    /**
     * Bound views are null before onCreateView and again after onDestroyView, which is why
     * initRecycleData checks showSceneMusicList before touching them.
     */
    TextView addSceneMusicTitle;
    TextView addSceneMusicOk;
    TextView addSceneMusicCancel;
    RefreshRecyclerView showSceneMusicList;
    RelativeLayout xmlyRadioLoading;


    private ShowAddSceneMusicAdapter showAddSceneMusicAdapter;
    /**
     * Rows shown in the list; setMusicData replaces the whole list, and positions reported by the
     * adapter index into it.
     */
    private List<SceneMusic> musicList;
    /**
     * Tracks ticked since the view was created; init recreates it empty, and the OK handler passes
     * it to the scene editor as it is.
     */
    private List<SceneMusic> checkedMusicList;
    /**
     * Source code from setMusicData: 0, 1 and 2 show the rows and hide the loading view, and 3
     * shows the loading view and empties musicList.
     */
    private int musicSource = 0;
    private SceneMainFragment sceneMainFragment;
    /**
     * Shared editor from SceneMusicUtil; the OK handler reads its current scene, so that scene
     * must be set before OK is pressed.
     */
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;
    private SceneMusicUtil mSceneMusicUtil;

    /**
     * Lazy holder whose create() builds a new NetMusicUtils; it is assigned in init.
     */
    public Singleton<NetMusicUtils> mNetMusicUtils = null;
    public NetMusicData netMusicData = null;
    private T type;
    /**
     * Set back to 0 on every initRecycleData call.
     */
    private int offset= 0; //加载偏移量
    private int limit = 10; //加载数据大小

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_music_scene_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        init(view);

        return  view;
    }

    @Override
    public void onResume(){
        super.onResume();
        initRecycleData();

    }

    /**
     * Does nothing until both the adapter and the list view exist, so a setMusicData call made
     * before onCreateView only stores the data, and onResume shows it later.
     */
    public void initRecycleData(){
        if(showAddSceneMusicAdapter != null && showSceneMusicList != null){
            if(musicList != null){
                // Source 3 never reaches the adapter here; its rows are cleared in the switch
                // below instead.
                if(musicSource == 0 || musicSource == 1 || musicSource == 2){
                    showAddSceneMusicAdapter.setMusicList(musicList);
                    showSceneMusicList.notifyData();
                }
            }
            switch (musicSource){
                case 0:
                    xmlyRadioLoading.setVisibility(View.GONE);
                    break;
                case 1:
                    xmlyRadioLoading.setVisibility(View.GONE);

                    break;
                case 3:
                    xmlyRadioLoading.setVisibility(View.VISIBLE);
                    if(musicList != null && musicList.size() > 0){
                        // For source 3 the rows are dropped while the loading view stays visible.
                        musicList.clear();

                    }
                    break;

                // Case 2 falls through to default, which does nothing more.
                case 2:
                    xmlyRadioLoading.setVisibility(View.GONE);
                default:
                    break;
            }
            // Every refresh restarts paging from the first item.
            offset = 0;

        }
    }

    /**
     * Runs once per view creation after binding, so the bound views are non-null here; an existing
     * musicList is kept so data set before the view existed survives.
     */
    private void init(View view) {
        if(musicList == null){
            musicList = new ArrayList<>();
        }
        mNetMusicUtils  = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        showSceneMusicList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager classifyManager = new LinearLayoutManager(getActivity());
        classifyManager.setOrientation(LinearLayoutManager.VERTICAL);
        showSceneMusicList.setLayoutManager(classifyManager);
        showSceneMusicList.setLoadMoreEnable(true);
        showSceneMusicList.setFooterResource(R.layout.item_footer);
        showSceneMusicList.setOnLoadMoreListener(this);
        // A new view starts with nothing ticked, even if the fragment instance is reused.
        checkedMusicList = new ArrayList<>();
        addSceneMusicOk.setOnClickListener(this);
        addSceneMusicCancel.setOnClickListener(this);
        mSceneMusicUtil = SceneMusicUtil.getInstance(getActivity());
        sceneDBEditor = mSceneMusicUtil.getSceneDbEditer();
        // Id 101 from FragmentFactory is cast to SceneMainFragment; the cast throws
        // ClassCastException if that id yields another type.
        sceneMainFragment = (SceneMainFragment) FragmentFactory.createSceneFragment(101);
        netMusicData = NetMusicData.getInstance();
        showAddSceneMusicAdapter = new ShowAddSceneMusicAdapter(getActivity());
        showAddSceneMusicAdapter.setShowAddSceneMusicListener(this);
        showSceneMusicList.setAdapter(showAddSceneMusicAdapter);
    }

    /**
     * 记录要添加到场景的云音乐条目（歌单、歌手、分类等）
     */
    public void setInfo(T type) {
        this.type = type;
    }

    /**
     * 增加显示到场景列表中音乐的来源
     * @param musicSource
     */
    public void setMusicData(Scene scene, int musicSource, List<Music> musicList){
        // Stores the source, converts the list through SceneFactory, and when a scene is given
        // passes the rows with the source and scene to SceneFactory.dealSceneMusic before
        // refreshing.
        this.musicSource = musicSource;
        checkedMusicList = new ArrayList<>(); // 新列表从未勾选开始
         this.musicList = SceneFactory.music2SceneMusic(musicList);
        if(scene != null){
            SceneFactory.dealSceneMusic(this.musicList,musicSource,scene);
        }
        initRecycleData();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onShowAddSceneMusicListener(View view, int position, boolean isChecked) {
        Log.d(TAG, "onShowAddSceneMusicListener: position = " + position +
                "   isChecked = " + isChecked);
        // Ticking marks the row selected and appends it; unticking removes the row from the
        // checked list but leaves its selected flag set.
        if(checkedMusicList.contains(musicList.get(position))){
            if(isChecked){
                SceneMusic sceneMusic = musicList.get(position);
                sceneMusic.setIsSelected(true);
                checkedMusicList.add(sceneMusic);
            }else{
                checkedMusicList.remove(musicList.get(position));
            }
        }else{
            if(isChecked){
                SceneMusic sceneMusic = musicList.get(position);
                sceneMusic.setIsSelected(true);
                checkedMusicList.add(musicList.get(position));
            }
        }
        LogUtil.logd(this, "TAG_zero", "当前点击的项的歌名为:" + musicList.get(position).getMusic_name()
                + "   ,是否选中：" + isChecked);

    }

    @Override
    public void loadMoreListener() {


    }

    @Override
    public void onClick(View view) {
        // Cancel and OK both return through SceneMusicActivity.backPage, and only when the host is
        // that activity; clicks from other views are ignored.
        switch (view.getId()){
            case R.id.add_scene_music_cancel:
                if(getActivity() instanceof SceneMusicActivity){
                    SceneMusicActivity sceneMusicActivity = (SceneMusicActivity) getActivity();
                    sceneMusicActivity.backPage();
                }
                break;
            case R.id.add_scene_music_ok:
                LogUtil.logd(this, "TAG_zero", "下拉刷新    :" +  sceneDBEditor.getScene().get_id());
                // The scene id is turned into an int through its string form, and parseInt throws
                // NumberFormatException if that string is not a plain integer; commitChange is
                // called right after addMusic, before the page is left.
                sceneDBEditor.addMusic(Integer.parseInt("" + sceneDBEditor.getScene().get_id()), checkedMusicList);
                sceneDBEditor.commitChange();
                if(getActivity() instanceof SceneMusicActivity){
                    SceneMusicActivity sceneMusicActivity = (SceneMusicActivity) getActivity();
                    sceneMusicActivity.backPage();
                }
                break;
        }
    }
}
