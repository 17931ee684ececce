/*
 * An abstract base for configuration fragments. It inflates layout() once and keeps that view
 * across view recreation, then calls init on every onCreateView. lazyLoad runs at most once per
 * view lifecycle, only when the view has been created and setUserVisibleHint has reported it
 * visible. onDestroyView resets both flags and unbinds any Unbinder a subclass stored, so the next
 * view creation can load again.
 */
package com.cyratra.smartui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

/**
 * 配置界面的父类
 */
public abstract class SmartBaseFragment extends Fragment {
    private static final String TAG = SmartBaseFragment.class.getName();
    protected FragmentActivity mActivity;
    protected View rootView;
    protected Unbinder unbinder;
    /**
     * The three flags together decide whether lazyLoad may run. hasLoaded stops repeat calls until
     * the view is destroyed.
     */
    private boolean hasLoaded = false;
    private boolean isCreated = false;
    private boolean isVisibleToUser = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isCreated = true;
        // The first inflation is reused. Later onCreateView calls return the same View rather than
        // inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(layout(), container, false);
        }
        init();
        canLoadData();
        return rootView;
    }

    /**
     * Fragment数据懒加载
     */
    protected void canLoadData() {
        // Either event may come first. For example, if the hint turns true before onCreateView,
        // nothing loads then, and the check inside onCreateView triggers lazyLoad.
        if (isVisibleToUser && !hasLoaded && isCreated) {

            lazyLoad();
            hasLoaded = true;
        }
    }

    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的layoutId
     */
    public abstract int layout();



    public void onButtonPressed(Uri uri) {

    }

    public void onItemClick() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is held from attach to detach and cleared in onDetach.
        mActivity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mActivity = null;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        canLoadData();
    }


    public abstract void init();

    public abstract void lazyLoad();

    /**
     * Resetting isCreated and hasLoaded lets the next onCreateView run lazyLoad again once
     * visible. unbinder is only unbound here if a subclass assigned it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        isCreated = false;
        hasLoaded = false;

    }

}
