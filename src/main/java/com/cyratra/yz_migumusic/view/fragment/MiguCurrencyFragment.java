/*
 * A fragment that switches between a grid area, a loading indicator and an error row. Its views
 * are bound in onCreateView and cleared in onDestroyView. Each show method returns early while any
 * of the three views is null, so it does nothing before binding or after unbinding. The refresh
 * button calls OnClick, which shows the loader and runs initData again. onViewCreateFinish takes
 * the NetMusicDataUtils instance and sets its current play page to 4.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;

public class MiguCurrencyFragment extends BaseFragment {

    RecyclerView recyclerViewLayout;
    LoadingView networkLoading;
    LinearLayout mNetErrorView;

    Unbinder unbinder;

    private PageManager pageManager = null;
    private int pageType = 10;
    private NetMusicDataUtils musicDataUtils = null;

    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        musicDataUtils.setCurrentPlayPage(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.net_list_music_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showNetErrorView() {
        if (mNetErrorView == null || recyclerViewLayout == null || networkLoading == null) {
            return;
        }
        // In the error state only the error row is visible; both the list and the spinner are
        // hidden.
        mNetErrorView.setVisibility(View.VISIBLE);
        recyclerViewLayout.setVisibility(View.GONE);
        networkLoading.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        if (mNetErrorView == null || recyclerViewLayout == null || networkLoading == null) {
            return;
        }
        // The loading state hides both the list and the error row, so the spinner is the only
        // thing shown.
        mNetErrorView.setVisibility(View.GONE);
        recyclerViewLayout.setVisibility(View.GONE);
        networkLoading.setVisibility(View.VISIBLE);
    }

    private void showData() {
        musicDataUtils = NetMusicDataUtils.getInstance();
        pageManager = PageManager.getInstance();
        recyclerViewLayout.setVisibility(View.VISIBLE);
        GridLayoutManager glm = new GridLayoutManager(mActivity.getApplicationContext(), 4,
                GridLayoutManager.VERTICAL, false);

    }

    public void OnClick(View view) {
        if (view.getId() == R.id.net_err_refurbish) {
            // The loader is shown before initData runs, so it is already visible when the reload
            // begins.
            showLoadingView();
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The check skips stopping the spinner when the view is not bound.
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; after this, every show method returns early.
        unbinder.unbind();
    }

}
