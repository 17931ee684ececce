/*
 * Sets up the scene-music editor, reusing the picture editor's layout: a four-column grid, a
 * loading indicator and an error area. init binds the views, creates the music helpers and makes a
 * tap on the error area restart and show the loading indicator. release unbinds the views.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.view.LoadingView;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

public class MusicEditView implements SceneEditView, BaseQuickAdapter.OnItemClickListener {
    RecyclerView musicList;
    LoadingView networkLoading;
    LinearLayout errorLayout;
    private Unbinder unbinder;
    private EditSceneItem item;
    private NetMusicData netMusicData = null;
    /**
     * The Singleton wrapper is given a factory that builds a new NetMusicUtils from its create
     * method.
     */
    public Singleton<NetMusicUtils> mNetMusicUtils = null;
    @Override
    public int layout() {
        return R.layout.smart_scene_edit_pic;
    }

    @Override
    public void init(View v, EditSceneItem item) {
        this.item = item;
        netMusicData = NetMusicData.getInstance();
        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        // Binding must come before the grid and error-area setup below, which use the bound
        // fields.
        unbinder = ButterKnife.bind(this, v);
        musicList.setLayoutManager(new GridLayoutManager(v.getContext(),4));

        // Tapping the error area restarts the loading animation and makes the indicator visible.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkLoading.startLoading();
                networkLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getTitle() {
        return "场景音乐";
    }

    @Override
    public void confirm() {
    }

    @Override
    public void release() {
        // unbinder is null if init never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
