/*
 * Base for the search page fragments that fixes the setup order. onCreateView calls SetView to get
 * the root view and then initWidget to find child views. Later, onActivityCreated fills mActivity,
 * musicOption and musicPlayStatus and then calls init. mActivity is still null during SetView and
 * initWidget, so setup that needs both views and the activity belongs in init.
 */
package com.cyratra.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.MusicOption;
import com.cyratra.music.data.MusicPlayStatus;

public abstract class SearchBaseFramgent extends Fragment {

    /**
     * 所在活动
     */
    public Activity mActivity = null;

    /**
     * 播放参数
     */
    public MusicOption musicOption = null;

    /**
     * 播放状态
     */
    public MusicPlayStatus musicPlayStatus = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = SetView(inflater);
        initWidget(rootView);
        return rootView;
    }

    /**
     * 创建视图
     */
    public abstract View SetView(LayoutInflater inflater);


    public abstract void initWidget(View rootView);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        musicOption = MusicOption.getInstance(mActivity);
        musicPlayStatus = MusicPlayStatus.getInstance();
        init();
    }

    /**
     * Empty by default; subclasses override it and call super first.
     */
    public void init(){
    }
}
