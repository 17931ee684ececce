/*
 * Provides a template for the music fragments. onCreateView asks the subclass for its layout
 * through createView, binds the result with ButterKnife and hands it to onViewCreateFinish.
 * onActivityCreated then calls the initData hook, so subclasses can rely on their views existing
 * when initData runs. The host activity is cached in mActivity from onAttach until onDestroy, and
 * onCreate uses it to get the shared SPUtil instance. On every resume, a MiguMusicActivity host is
 * told that this fragment is the one currently shown.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.util.SPUtil;
import com.cyratra.yz_migumusic.view.MiguMusicActivity;

/**
 * 基础Fragment
 */

public abstract class MiguBaseFragment extends Fragment {
    private static final String TAG = MiguBaseFragment.class.getName();

    /**
     * Set in onAttach and cleared in onDestroy, so it is null outside that window; finishActivity
     * depends on it.
     */
    public Activity mActivity = null;
    public Unbinder unbinder = null;    //用来解绑注解

    protected SPUtil spUtil;

    /**
     * 创建视图
     *
     * @param inflater  inflater
     * @param container container
     * @return View
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 视图创建完成
     *
     * @param view view
     */
    public abstract void onViewCreateFinish(View view);

    /**
     * Hook with an empty default; subclasses override it to refresh what they display.
     */
    public void updateUi(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mActivity is already set here.
        spUtil = SPUtil.getIntance(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a MiguMusicActivity host is told about this fragment; other hosts are left alone.
        if (getActivity() instanceof MiguMusicActivity) {
            MiguMusicActivity activity = (MiguMusicActivity) getActivity();
            activity.setCurrShowFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the view must exist before it is bound, and onViewCreateFinish receives
        // it already bound.
        View view = createView(inflater, container);
        unbinder = ButterKnife.bind(view);
        onViewCreateFinish(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cached so later callbacks and finishActivity can reach the host without calling
        // getActivity() again.
        mActivity = getActivity();
    }

    /**
     * finish当前activity
     */
    public void finishActivity() {
        ActivityCompat.finishAfterTransition(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}
