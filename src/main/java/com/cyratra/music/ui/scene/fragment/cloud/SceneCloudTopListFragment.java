/*
 * Shows the songs of one chart chosen on the home page and lets the user tick songs to store for a
 * scene. setListBean supplies the chart. initDate registers callback 14 on the inherited mdata
 * object and requests the chart's playlist from offset 0. mdata then calls either OnRequestFinish,
 * which converts mdata.MusicList into SceneMusic items and binds them through setAdapter, or
 * OnRequestFailure, which shows a retry button that reruns initDate. onDestroy unregisters
 * callback 14.
 */
package com.cyratra.music.ui.scene.fragment.cloud;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.adapter.SceneCloudMusicListAdapter;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * 主页中歌曲榜中的一个榜的音乐列表
 *
 */
public class SceneCloudTopListFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack{
    private View MusicListView ;

    private RefreshRecyclerView mRecyclerMusicList ;
    private ImageButton btn_reset_loading;
    private ProgressBar pr_loading ;

    private NewListBean.MusicList listBean ;

    private SceneCloudMusicListAdapter adapter ;

    private ArrayList<SceneMusic> musics ;
    private String murl ;
    private int offset = 0 ;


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
        // The view is inflated once and reused, so the adapter and decoration set on it survive
        // later initView calls.
        if(MusicListView == null){
            MusicListView = inflater.inflate(R.layout.music_list_fragment , null);
        }
        return MusicListView;
    }

    public void setListBean(NewListBean.MusicList listBean){
        this.listBean = listBean ;
    }

    @Override
    public void initWidget(View view) {
        mRecyclerMusicList = (RefreshRecyclerView) view.findViewById(R.id.music_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (ImageButton) view.findViewById(R.id.btn_reset_loading);
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {//重新加载
            @Override
            public void onClick(View v) {
                btn_reset_loading.setVisibility(View.GONE);
                initDate() ;
            }
        });
    }

    @Override
    public void initDate() {
        pr_loading.setVisibility(View.VISIBLE);
        mdata.registerCallback(14, this);

        // With no chart set, nothing is requested and the progress bar stays visible.
        if(listBean != null){
            setTitle(listBean.getName());

            offset = 0 ;
            // The playlist URL is built from the chart id, and offset 0 asks for the start of the
            // list.
            murl = Constants.getPlayList(listBean.getId()) ;
            mdata.getListMusic(murl ,14, offset) ;
        }

        // The previous songs are cleared after the new request is issued. OnRequestFinish then
        // assigns musics from the conversion of the new result.
        if(musics!=null)
            musics.clear();
    }

    private void setAdapter() {
        pr_loading.setVisibility(View.GONE);
        // The layout manager and the decoration are attached only when the adapter is created, so
        // they are never stacked on repeat loads.
        if(adapter == null){
            LinearLayoutManager manager = new LinearLayoutManager(mActivity , LinearLayoutManager.VERTICAL , false);
            mRecyclerMusicList.setLayoutManager(manager);
            mRecyclerMusicList.addItemDecoration(new Distance(10));

            adapter = new SceneCloudMusicListAdapter(musics ,mActivity) ;
            mRecyclerMusicList.notifyData();

            mRecyclerMusicList.setAdapter(adapter);
        }else{
            adapter.setMusics(musics);
            mRecyclerMusicList.notifyData();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Each tap flips the song's selection flag, refreshes the list and passes the song
                // with its new flag to the scene database editor.
                if(musics!=null && musics.size() >0){
                    SceneMusic music = musics.get(position);
                    music.setIsSelected(!music.getIsSelected());
                    mRecyclerMusicList.notifyData();
                    sceneDBEditor.addCloudMusic(music);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.unRegisterCallback(14);
    }

    @Override
    public void OnRequestFinish() {
        musics = SceneFactory.musicBean2SceneMusic(mdata.MusicList);
        // A null or empty result skips setAdapter, so the progress bar stays visible.
        if(musics!=null && musics.size()>0)
            setAdapter();
    }

    @Override
    public void OnRequestFailure() {
        pr_loading.setVisibility(View.GONE);
        // The retry button is made visible only here. Clicking it hides it again before calling
        // initDate.
        btn_reset_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public  void UpdateView(String str){

    }
}
