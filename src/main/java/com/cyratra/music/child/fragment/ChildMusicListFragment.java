/*
 * Shows the songs for one menu entry in a vertical list and plays a tapped song through the shared
 * playback singletons. setShowInfo must supply the entry before onResume, which puts the entry's
 * name in the title and resets paging. init registers this fragment with MusicOptionDefault and
 * AreaManager, and onDestroy removes both. Through those callbacks, the adapter's now-playing id
 * and animation flag follow the player, but only while area 1 holds control.
 */
package com.cyratra.music.child.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cyratra.music.child.adapter.ChildMusicListAdapter;
import com.cyratra.music.child.bean.ChildClassIfyBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：点击儿童中心一级列表，查看对应二级列表音乐列表
 */
public class ChildMusicListFragment extends Fragment  implements ChildMusicListAdapter.ChildMusicClickListener,
        MusicOptionDefault.OnPlayMusicInfoChangedListener,
        AreaManager.OnControlPowerListener, View.OnClickListener {

    private static final String TAG = "ChildMusicListFragment";
    //显示当前的场景的名字
    private TextView sceneTitle;
    //显示场景儿歌列表
    private RefreshRecyclerView showSceneMusic;
    //场景儿歌实体类
    private ChildClassIfyBean childClassIfyBean;
    //儿歌列表的适配器
    private ChildMusicListAdapter childMusicListAdapter;
    //当前的儿歌列表
    private List<Music> musicList;
    //本地音乐数据管理
    private MusicListData musicListData;
    //音乐播放管理数据
    private MusicOptionDefault musicOptionDefault;

    /**
     * Source of the current song and play state read by the playback and control callbacks.
     */
    private MusicPlayStatusDefault musicPlayStatusDefault;

    /**
     * Checked before the fragment reacts to a song change or a tap; only area 1 control counts.
     */
    private AreaManager areaManager;
    private RelativeLayout netErr;
    private LinearLayout mNetErrorView;
    private ImageButton refurbish;
    public NetMusicData netMusicData = null;
    private NetMusicUtils netMusicUtils;
    /**
     * Reset to 0 on every onResume.
     */
    private int offset = 0;             //页码
    private int limit = 50;             //默认每页加载的数量
    //儿歌列表加载中的提示布局
    private RelativeLayout musicLoading;
    //管理儿童中心场景DB数据管理操作
    private SceneMusicUtil sceneMusicUtil;
    /**
     * Taken from sceneMusicUtil during init.
     */
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_scene_music_fragment,container,false);
        // Fields are set up here, before onResume first reads them.
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示更新点击的标题的数值
        sceneTitle.setText(childClassIfyBean.getName());
        offset = 0;//重置为0
        // Each resume starts with an empty list and offset 0.
        if (musicList != null && musicList.size() > 0) {
            musicList.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in init; without it the singletons would keep calling back
        // into a destroyed fragment.
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        areaManager.removeControlPowerListener(this);
        netMusicUtils = null;
    }

    private void init(View view) {
        musicList = new ArrayList<>();
        sceneTitle = (TextView) view.findViewById(R.id.scene_name);
        showSceneMusic = (RefreshRecyclerView) view.findViewById(R.id.show_scene_music);
        showSceneMusic.setLoadMoreEnable(true);
        showSceneMusic.setFooterResource(R.layout.item_footer);
        //添加动画
        showSceneMusic.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager sceneMusicManager = new LinearLayoutManager(getActivity());
        sceneMusicManager.setOrientation(LinearLayoutManager.VERTICAL);
        showSceneMusic.setLayoutManager(sceneMusicManager);
        musicListData = MusicListData.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        // From here on, playback changes arrive in the OnArea1 callbacks below.
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
        areaManager.addControlPowerListener(this);
        netMusicData = NetMusicData.getInstance();
        netMusicUtils = new NetMusicUtils();
        //本地化设置
        //本地化存储场景音乐
        sceneMusicUtil = SceneMusicUtil.getInstance(getActivity());
        //1、获取DB的编辑对象
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
        childMusicListAdapter = new ChildMusicListAdapter(getActivity());
        childMusicListAdapter.setShowSceneMusicListener(this);
        showSceneMusic.setAdapter(childMusicListAdapter);
        netErr = (RelativeLayout) view.findViewById(R.id.scene_music_net_err);
        refurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
        refurbish.setOnClickListener(this);
        musicLoading = (RelativeLayout) view.findViewById(R.id.scene_music_loading);
    }


    /**
     * Only stores the entry; nothing is shown until the next onResume.
     */
    public void setShowInfo(ChildClassIfyBean mChildClassIfyBean) {
        this.childClassIfyBean = mChildClassIfyBean;
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        // Only MUSIC_PLAY_STATE_CHANGED updates the play animation; the other change types are
        // ignored.
        if (playStateChnageType == PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED
                && areaManager.isArea1Control() && childMusicListAdapter != null) {
            childMusicListAdapter.setI0sPlayAnim(musicPlayStatusDefault.getMusicPlayState());
            showSceneMusic.notifyData();
        }
    }

    @Override
    public void OnArea1PlayInfoChange() {
        Music musicDefault = musicPlayStatusDefault.getMusic();
        // Ignores the change when no song is set or area 1 lacks control, so the highlight never
        // follows another area's playback.
        if (musicDefault != null && areaManager.isArea1Control() && childMusicListAdapter != null) {
            //获取到当前正在播放的音乐了
           childMusicListAdapter.setCurrPlayMusicId(musicDefault.getMusic_id());
           showSceneMusic.notifyData();
        }
    }

    @Override
    public void OnArea1PlayProgressChange() {
        //什么都不做
    }

    @Override
    public void OnArea1CoverChanged() {

    }


    @Override
    public void onArea1MusicSourceChanged(int i) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int i) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        // When control moves to area 1, the highlight and animation are set again from the current
        // song. The list is redrawn even when there is no song.
        switch (controlPowerType) {
            case CONTROL_POWER_TYPE_AREA1:
                Music musicDefault = musicPlayStatusDefault.getMusic();
                if (musicDefault != null && childMusicListAdapter != null) {
                    childMusicListAdapter.setI0sPlayAnim(musicPlayStatusDefault.getMusicPlayState());
                    childMusicListAdapter.setCurrPlayMusicId(musicDefault.getMusic_id());
                }
                showSceneMusic.notifyData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChildMusicClickListener(View view, int i, Music music) {
        Log.d(TAG, "onChildMusicClickListener：" + i);
        // Taps do nothing without area 1 control. Otherwise the player is paused, given musicList
        // with the constant 15, and then started at the tapped index.
        if (areaManager.isArea1Control()) {
            musicOptionDefault.pause();
            musicOptionDefault.setCloudMusicList(musicList, 15);
            musicOptionDefault.playByPosition(i);
        }
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter and empties the list when the view goes away; onResume clears the list
        // again only if it still has items.
        if (childMusicListAdapter != null) {
            childMusicListAdapter = null;
        }
        if (musicList != null) {
            musicList.clear();
        }
    }
}
