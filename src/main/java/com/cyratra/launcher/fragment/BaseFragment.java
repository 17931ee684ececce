/*
 * Base of the old launcher's cover and lyric pages (and the cloud play pages built on them):
 * onCreate fetches the shared player objects, onCreateView inflates setView, binds the views with
 * ButterKnife and calls initView; subclasses call init when they refresh.
 */
package com.cyratra.launcher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicOption;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.data.MusicPlayStatus;

public abstract class BaseFragment extends Fragment {

    public Activity mActivity = null;
    public MusicOption musicOption = null;
    public MusicPlayStatus musicPlayStatus = null;
    public Data mdata = null;
    private Unbinder unbinder = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        musicOption = MusicOption.getInstance(mActivity);
        musicPlayStatus = MusicPlayStatus.getInstance();
        mdata = Data.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setView(inflater);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void init() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    public abstract View setView(LayoutInflater inflater);

    public abstract void initView(View view);
}
