/*
 * Base for the music fragments that fixes the order in which subclasses set themselves up.
 * onCreateView gets the view from setView and passes it to initWidget. onActivityCreated then
 * fills the shared fields: host activity, MusicOption, fragment manager and an opened transaction.
 * It calls initData last. Subclasses can touch widgets in initWidget but must wait for initData
 * before using mActivity or musicOption.
 */
package com.cyratra.music.typemusic.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;

/**
 * Fragment基类
 * 
 */
public  abstract class TypeMusicBaseFragment extends Fragment {

    /**
     * Fragment 布局ID
     */
    public static final int LAYOUT_ID = R.id.frame_layout;

    /** 上下文Activity的引用 */
    public Activity mActivity;

    /** 播放音乐管理类 */
    public MusicOption musicOption;

    /** fragment的管理类 */
    public FragmentManager fm;

    /**
     * Opened anew in each onActivityCreated; nothing in this class commits it.
     */
    public FragmentTransaction ft;

    /**
     * 
     * @Title: setView
     * @Description: 设置布局
     * @param inflater
     * @return
     */
    public abstract View setView(LayoutInflater inflater);

    /**
     * 
     * @Title: initWidget
     * @Description: 初始化控件
     * @param view
     */
    public abstract void initWidget(View view);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // setView runs before initWidget, so initWidget always receives the view that is returned.
        View view = setView(inflater);
        initWidget(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These fields are set only here, so they are still null during setView and initWidget.
        mActivity = this.getActivity();
        musicOption = MusicOption.getInstance(mActivity);
        fm = getFragmentManager();
        ft = fm.beginTransaction();
       // Called last, so overrides see every shared field already set.
       initData();
    }  
    
    public void initData(){	
    }

}
