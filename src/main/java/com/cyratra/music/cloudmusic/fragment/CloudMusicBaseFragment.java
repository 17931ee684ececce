/*
 * Base for the cloud-music screens: it wires the shared back button and header, holds common
 * singletons, and fixes the order in which subclasses build themselves. onCreate gathers the
 * activity, fragment manager and helpers; onCreateView calls initViews, then the header setup,
 * then initWidget; onActivityCreated calls initData. Subclasses navigate by handing fragments to
 * mFragmentUtils, which places them in the FrameLayout_content container.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.Utils.FragmentUtils;
import com.cyratra.music.cloudmusic.Utils.NetMusicRadioManager;
import com.cyratra.music.cloudmusic.activity.CloudMusicBaseActivity;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.recyclerviewUtils.Distance;

import java.util.List;

/**
 *@类名：Fragment基类
 */

public abstract class CloudMusicBaseFragment extends Fragment {

    public Activity mActivity;
    public FragmentManager fm;
    public FragmentTransaction ft;
    public Gson gson = new Gson();
    public final int FRAGMENT_CONTENT = R.id.FrameLayout_content;
    public FragmentUtils mFragmentUtils;
    public Distance distance = new Distance(0);
    public Data mdata;
    private Button btn_back;
    private TextView tv_title;
    private CloudMusicBaseActivity activity;
    public MusicOption musicOption;
    public NetMusicRadioManager musicRadioManager = null;
    public List<Music> PlayerMusicList;
    public MusicBean musicBean;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        mdata = Data.getInstance();
        musicOption = MusicOption.getInstance(mActivity);
        // mFragmentUtils is created once per instance and bound to this fragment's manager, so
        // every screen shows its next fragment in the same container.
        if(mFragmentUtils == null){
            mFragmentUtils = new FragmentUtils(fm);
        }
        mFragmentUtils.setContainerViewId(FRAGMENT_CONTENT);
        musicRadioManager = NetMusicRadioManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = initViews(inflater);
        // Runs before initWidget, so every subclass layout must contain btn_back and
        // tv_music_title. A layout without the button fails with a NullPointerException when its
        // listener is set.
        initCommonWidget(view);
        initWidget(view);
        return view;
    }

    /**
     * 初始化标题栏控件
     * @param view
     */
    private void initCommonWidget(View view){
        btn_back = (Button) view.findViewById(R.id.btn_back);
        tv_title = (TextView) view.findViewById(R.id.tv_music_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With entries on the back stack, this pops one and stops the network check in
                // Data. With an empty stack, it asks the hosting activity to close all activities,
                // which only happens once onActivityCreated has set activity.
                if(fm.getBackStackEntryCount() > 0){
                    fm.popBackStack();
                    if(mdata != null){
                        mdata.stopNetWorkCheckUp();
                    }
                } else if(fm.getBackStackEntryCount() != 1 && activity != null){
                    activity.KillAllActivity();
                }
            }
        });
    }

    /**
     * 设置标题栏文字
     * @param title
     */
    public void setTitle(String title){
        // Works only after onCreateView has found the header view; before that tv_title is null.
        // ChildrenFragment overrides this to store the title instead.
        tv_title.setText(title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after onCreateView, so subclasses can rely on their views already being
        // found here.
        initData();
        activity = (CloudMusicBaseActivity) this.getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentFactory.removeFragment();
    }

    /**
     * 初始化视图
     */
    public abstract View initViews(LayoutInflater inflater);

    /**
     * 初始化控件并赋值
     */
    public abstract void initWidget(View view);

    /**
     * 初始化数据
     */
    public void initData(){};
}
