/*
 * Shows the cloud music categories as a four-column grid of icons and names and logs which one is
 * tapped. onCreate builds the icon and name arrays, then onCreateView binds the views, and init
 * hands both arrays to SelectCloudClassifyAdapter.
 */
package com.cyratra.music.scenemusic.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.adapter.SelectCloudClassifyAdapter;
import com.cyratra.music.utils.PageManager;
import com.cyratra.utils.LogUtil;

/**
 * 场景音乐中关于云音乐的分类界面
 */

public class SelectCloudClassifyFragment extends Fragment
        implements SelectCloudClassifyAdapter.SelectCloudClassifyClickListener{

    TextView sceneCloudTitle;
    View sceneCloudLines;
    RecyclerView showSceneCloudClassify;

    /**
     * Icons and names reach the adapter as two parallel arrays, so their order must agree.
     */
    private int[] scene_music_classify_icon;
    private String[] scene_music_classify_name;
    private SelectCloudClassifyAdapter selectCloudClassifyAdapter;
    private PageManager pageManager;
    private AddMusicToSceneFragment addMusicToSceneFragment;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Built in onCreate because init uses them and onCreate always runs before onCreateView.
        scene_music_classify_icon = new int[]{R.mipmap.scene_cloud_classify,R.mipmap.scene_cloud_singer,R.mipmap.scene_cloud_list,
                R.mipmap.scene_cloud_newmusic,R.mipmap.scene_cloud_newdisc};
        scene_music_classify_name = getResources().getStringArray(R.array.scene_music_classify_name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_cloud_classify_fragment, container, false);
        // Binding must come before init, which uses showSceneCloudClassify.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){
        showSceneCloudClassify.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager classifyManager = new GridLayoutManager(getActivity(), 4,
                GridLayoutManager.VERTICAL, false);
        showSceneCloudClassify.setLayoutManager(classifyManager);
        selectCloudClassifyAdapter = new SelectCloudClassifyAdapter(getActivity(),
                scene_music_classify_icon,scene_music_classify_name);
        selectCloudClassifyAdapter.setSelectCloudClassifyClickListener(this);
        showSceneCloudClassify.setAdapter(selectCloudClassifyAdapter);
        pageManager = PageManager.getInstance();

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears the bound views; the arrays and the adapter stay until the fragment itself is
        // released.
        unbinder.unbind();
    }


    /**
     * 云音乐分类的点击事件处理
     * @param view
     * @param position
     * @param scene_cloud_classify_msg
     */
    @Override
    public void onSelectCloudClassifyClickListener(View view, int position, String scene_cloud_classify_msg) {
        // Receives the tapped category's position and name from the adapter; only the name is
        // logged.
        LogUtil.logd(this, "TAG_zero", "点击的云音乐的分类名为:" + scene_cloud_classify_msg);

    }
}
