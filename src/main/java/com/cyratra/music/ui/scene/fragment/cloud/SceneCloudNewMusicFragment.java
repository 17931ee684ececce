/*
 * Loads one fixed cloud playlist over the network and shows its tracks so the user can tick ones
 * to store for a scene. initDate registers this fragment as callback 15 on the inherited mdata
 * object and starts the request. mdata then calls OnRequestFinish or OnRequestFailure, and the
 * finished result is read from mdata.newMusicList rather than passed in. A successful non-empty
 * result goes through setAdapter, which builds or refreshes the list and wires item taps to the
 * scene database editor. The retry link reruns initDate, and onDestroy removes callback 15 so
 * mdata stops calling this fragment.
 */
package com.cyratra.music.ui.scene.fragment.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.ui.scene.adapter.SceneCloudMusicListAdapter;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * 音乐推荐中的新歌速递
 *
 */
public class SceneCloudNewMusicFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {
    private View NewMusicView ;
    private String url;

    private RefreshRecyclerView New_Music_list ;//音乐列表
    private SceneCloudMusicListAdapter adapter ;//音乐列表Adapter

    private ArrayList<SceneMusic> musics ;//音乐列表数据集合

    private TextView btn_reset_loading;
    private ProgressBar pr_loading ;
    private RelativeLayout network_error ;

    //存储Music的DB
    SceneMusicUtil sceneMusicUtil;
    SceneMusicUtil.SceneDBEditor sceneDBEditor;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sceneMusicUtil = SceneMusicUtil.getInstance(mActivity);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        if(NewMusicView == null){
            NewMusicView = inflater.inflate(R.layout.new_music_fragment , null); ;
        }
        return NewMusicView;
    }



    @Override
    public void initWidget(View view) {
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);

        // The retry text is drawn as an opaque blue, underlined, antialiased link by changing its
        // Paint directly.
        btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_reset_loading.getPaint().setAntiAlias(true);// 抗锯齿

        New_Music_list = (RefreshRecyclerView) view.findViewById(R.id.new_music_list);

        btn_reset_loading.setOnClickListener(new View.OnClickListener() {//重新加载
            @Override
            public void onClick(View v) {
                // The link is hidden before retrying, because initDate itself only shows the
                // progress bar and hides the error panel.
                btn_reset_loading.setVisibility(View.GONE);
                initDate() ;
            }
        });


    }

    @Override
    public void initDate() {
        setTitle(Utils.getString(R.string.new_music));
        // Slot 15 must match the id passed to getNewMusicList2 below and to unRegisterCallback in
        // onDestroy, otherwise results reach a different listener.
        mdata.registerCallback(15, this);

        // The playlist id is fixed, so every load and every retry fetches the same list.
        url = MethodUtils.getPlayList(3779629);
        mdata.getNewMusicList2(url,15);
        pr_loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
    }

    private void setAdapter() {
        if(adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            New_Music_list.setLayoutManager(manager);
            // Removing the inherited decoration before adding it keeps exactly one copy attached,
            // even if this branch runs more than once.
            New_Music_list.removeItemDecoration(distance) ;
            New_Music_list.addItemDecoration(distance) ;
            adapter = new SceneCloudMusicListAdapter(musics , mActivity);
            New_Music_list.setAdapter(adapter) ;
        }else{
            // Later results reuse the adapter and only swap in the new list, then refresh through
            // RefreshRecyclerView.notifyData.
            adapter.setMusics(musics);
            New_Music_list.notifyData();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if(musics!=null && musics.size() >0){
                    SceneMusic music = musics.get(position);
                    music.setIsSelected(!music.getIsSelected());
                    // Tapping flips the track's selection flag, refreshes the list and passes the
                    // track with its new flag to the scene database editor.
                    New_Music_list.notifyData();
                    sceneDBEditor.addCloudMusic(music);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.unRegisterCallback(15);
    }

    @Override
    public void OnRequestFinish() {

        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        musics = SceneFactory.musicBean2SceneMusic(mdata.newMusicList);
        // A null or empty conversion leaves whatever list was shown before, with the progress bar
        // already hidden.
        if(musics!=null && musics.size()>0)
            setAdapter();
    }

    @Override
    public void OnRequestFailure() {
        // Failure hides the spinner and reveals the error panel that holds the retry link.
        network_error.setVisibility(View.VISIBLE);
        btn_reset_loading.setVisibility(View.VISIBLE);
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public  void UpdateView(String str){

    }
}
