/*
 * Shows a three-column grid of ranking lists fetched through MusicRequest, and passes a tapped
 * list's column name and song ids to the host activity that opened the fragment. initData sends
 * the rank request with the shared miguListResult callback and then builds the grid and its
 * adapter. The callback switches between the loading indicator, the error layout and the grid, and
 * it drops any list that has no song ids. The refresh button in the error layout sends the same
 * request through the same callback. The view fields are filled by the ButterKnife binder in
 * onCreateView and set back to null on onDestroyView.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.QueryForSDKResult;
import com.cyratra.music.R;
import com.cyratra.music.activity.SelectorMusicActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiguListFragment extends BaseFragment implements MiguListAdapter.OnMiguListListener {

    private static final String TAG = "MiguListFragment";

    /**
     * Starts as select_play and changes only through setSelectType.
     */
    private String mSelectType = "select_play";

    RecyclerView listRecycler;

    LoadingView networkLoading;
    ImageView netErrIcon;
    TextView netErrHint;
    ImageButton netErrRefurbish;
    LinearLayout errLayout;

    private MusicRequest musicRequest;
    private MiguListAdapter listAdapter;
    private PlayMusic playMusic;
    private MiguListMusicFragment listMusicFragment;
    private PageManager pageManager;

    Unbinder unbinder;

    /**
     * The initial load in initData and the refresh button both use this single callback instance,
     * so both requests update the screen in the same way.
     */
    MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguListResult = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {

        @Override
        public void onStart() {
            // The view fields are null after unbind, so a callback that arrives after the view is
            // destroyed changes nothing.
            if (errLayout != null && networkLoading != null) {
                errLayout.setVisibility(View.GONE);
                networkLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSuccess(List<MiguNewSongBean> list) {
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
                // A null or empty result goes to the failure path below, so the user sees the
                // error layout and its refresh button instead of a blank grid.
                if (list != null && list.size() > 0) {
                    List<MiguNewSongBean> newSongBeans = new ArrayList<>();
                    for (MiguNewSongBean newSongBean : list) {
                        // Only lists with at least one song id are kept. For example, three lists
                        // holding 5, 0 and 12 ids give the adapter two entries.
                        if (newSongBean.getSongIds().size() > 0) {
                            newSongBeans.add(newSongBean);
                            Log.d(TAG, "onSuccess: newSongBean = " + newSongBean);
                        }
                    }
                    // The filtered list replaces the adapter's data, and the whole grid is redrawn
                    // instead of single items.
                    listAdapter.setListDataList(newSongBeans);
                    listAdapter.notifyDataSetChanged();
                } else {
                    onFailed("榜单获取出错", "数据为空");
                }
            }
        }

        @Override
        public void onFailed(String s, String s1) {
            if (errLayout != null && networkLoading != null) {
                errLayout.setVisibility(View.VISIBLE);
                networkLoading.setVisibility(View.GONE);
                listRecycler.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.migu_list_fragment, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setSelectType(String mSelectType) {
        this.mSelectType = mSelectType;
    }

    @Override
    public void initData() {
        super.initData();
        // Both are shared singletons, so other screens that use them see the same request and
        // player state.
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();

        musicRequest.getMiguRankInfo(miguListResult);
        initListRecycler();
        pageManager = PageManager.getInstance();
        // Sends the serial number read from the config file; the callback ignores every outcome.
        musicRequest.queryForSDK(ReadConfigFile.getInstance().getYZ150S_SN(),
                new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
            @Override
            public void onStart() {
                
            }

            @Override
            public void onSuccess(QueryForSDKResult queryForSDKResult) {
                
            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 初始化listRecycler
     */
    private void initListRecycler() {
        // Three columns that scroll vertically. The application context keeps the layout manager
        // from holding the activity.
        GridLayoutManager glm = new GridLayoutManager(getActivity().getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        listRecycler.setLayoutManager(glm);
        listRecycler.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new MiguListAdapter(getActivity(), this);
        listRecycler.setAdapter(listAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view to null; the null checks in miguListResult depend on
        // this.
        unbinder.unbind();
        // Asks MusicRequest to drop its callback entry for 10200 so that a pending rank result is
        // not delivered to this destroyed view.
        musicRequest.removeCallbackMap(10200);
    }

    /**
     * The binder connects only the refresh button to this method, so a click retries the rank
     * request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_err_refurbish: //出错刷新
                musicRequest.getMiguRankInfo(miguListResult);
                break;
        }
    }

    @Override
    public void onClickListListener(int position, MiguNewSongBean miguNewSongBean) {
        Log.d(TAG, "onClickListListener: ");
        if (getActivity() instanceof OnlineMusicActivity) {
            OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) getActivity();
            onlineMusicActivity.showMusicList(miguNewSongBean.getColumnName(), miguNewSongBean.getSongIds());
        } else if (getActivity() instanceof SelectorMusicActivity) {
            SelectorMusicActivity musicActivity = (SelectorMusicActivity) getActivity();
            musicActivity.showMusicList(miguNewSongBean.getColumnName(), miguNewSongBean.getSongIds());
        }

    }

}
