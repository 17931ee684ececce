/*
 * Shows the songs of one ranking list and loads their details in pages of 20 ids as the user
 * scrolls to the end. setMiguNewSongBean must be called before initData, because initData reads
 * the list name and ids from it. Each page of ids goes to batchFindMusicInfoByid, and
 * resultCallback copies the results into musicInfoList, which the adapter shares. A tap plays the
 * loaded list starting at the tapped position. initData also registers a play-state listener that
 * redraws the rows, and onDestroyView removes it.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguListMusicAdapter;

import java.util.LinkedList;
import java.util.List;

public class MiguListMusicFragment extends BaseFragment implements MiguListMusicAdapter.OnListMusicListListener {

    private static final String TAG = "MiguListMusicFragment";

    ImageView listIcon;
    TextView tvListName;

    RelativeLayout titleLayout;
    TextView musicName;
    TextView singer;
    TextView albumName;
    TextView time;
    LinearLayout musicItemTitle;

    LoadingView networkLoading;
    RefreshRecyclerView musicRecycler;

    ImageView netErrIcon;
    TextView netErrHint;
    ImageButton netErrRefurbish;
    LinearLayout errLayout;

    private MusicRequest musicRequest;
    private MiguNewSongBean miguNewSongBean;
    private PlayMusic playMusic;
    private MiguListMusicAdapter listMusicAdapter;

    /**
     * Zero-based page index; page n covers the ids from n*20 to n*20+19.
     */
    private int currPage = 0;
    /**
     * Created in initData and handed to the adapter, so changes made here reach the displayed
     * rows.
     */
    private LinkedList<MusicInfo> musicInfoList;
    Unbinder unbinder;

    /**
     * Redraws the list whenever the play state changes; source changes are ignored.
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int i) {

        }

        @Override
        public void onPlayStateChange() {
            musicRecycler.notifyData();
        }
    };


    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {

        @Override
        public void onStart() {
            // These fields are null after unbind, so late results are dropped.
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(List<MusicInfo> list) {
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
                musicRecycler.setVisibility(View.VISIBLE);
                // A null or empty page hides the loader and leaves the current rows as they are.
                if (list != null && list.size() > 0) {

                    // The list is cleared before the new results are added, so it holds only the
                    // most recently returned page.
                    musicInfoList.clear();
                    musicInfoList.addAll(list);

                    listMusicAdapter.setMusicInfos(musicInfoList);
                    musicRecycler.notifyData();
                }
            }
        }

        @Override
        public void onFailed(String s, String s1) {
            // Hides the loader and shows the error layout. Its refresh button retries the current
            // page.
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public void onViewCreateFinish(View view) {
        Log.d(TAG, "onViewCreateFinish: ");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        Log.d(TAG, "createView: ");
        View view = inflater.inflate(R.layout.migu_list_music_fragment, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        Log.d(TAG, "initData: ");
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();
        initListMusicRecycler();

        // Reads from miguNewSongBean, so setMiguNewSongBean must have been called before this
        // point.
        tvListName.setText(miguNewSongBean.getColumnName());
        // The list must exist before the first request, because onSuccess writes into it.
        musicInfoList = new LinkedList<>();
        findMusicInfoById(currPage);

        //注册监听
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
    }

    /**
     * 初始化列表数据
     */
    public void initListMusicRecycler() {
        Log.d(TAG, "initListMusicRecycler: ");
        musicRecycler.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        musicRecycler.setLayoutManager(linearLayoutManager);
        // Load-more calls moreListener, which requests the next page, and item_footer is used as
        // the footer view.
        musicRecycler.setLoadMoreEnable(true);
        musicRecycler.setFooterResource(R.layout.item_footer);
        musicRecycler.setOnLoadMoreListener(moreListener);
        //创建适配器
        listMusicAdapter = new MiguListMusicAdapter(getActivity(), this);
        musicRecycler.setAdapter(listMusicAdapter);
    }

    /**
     * Starts paging again from page 0 and empties any loaded songs, so a new list does not show
     * the previous one's rows. musicInfoList is still null before the first initData.
     */
    public void setMiguNewSongBean(MiguNewSongBean miguNewSongBean) {
        this.miguNewSongBean = miguNewSongBean;
        Log.d(TAG, "setMiguNewSongBean: ");
        currPage = 0;
        if (musicInfoList != null && musicInfoList.size() > 0) {
            musicInfoList.clear();
        }
    }

    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            // The pre-increment means currPage names the page being requested; findMusicInfoById
            // lowers it again when no ids are left.
            findMusicInfoById(++currPage);
        }
    };

    public void findMusicInfoById(int page) {
        Log.d(TAG, "findMusicInfoById: ");
        // Worked example with 45 ids. Page 0 takes ids 0 to 19 and page 1 takes 20 to 39. Page 2
        // starts at 40, and since 45 is less than 60 it takes subList(40, 45). Page 3 starts at
        // 60, which is not below 45, so it falls to the else branch.
        int index = page * 20;
        if (miguNewSongBean.getSongIds().size() > index) {
            List<String> songIds;
            if (miguNewSongBean.getSongIds().size() >= index + 20) {
                songIds = miguNewSongBean.getSongIds().subList(index, index + 20);
            } else {
                songIds = miguNewSongBean.getSongIds().subList(index, miguNewSongBean.getSongIds().size());
            }
            // The ids are passed together with the type string "M" as it stands.
            musicRequest.batchFindMusicInfoByid(songIds, "M", resultCallback);
        } else {
            // No ids are left. The list is refreshed, and currPage is lowered so that the next
            // load-more asks for the same page number again. With 45 ids, currPage goes to 3 and
            // back to 2.
            musicRecycler.notifyData();
            currPage--;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Removing the listener stops play-state changes from calling notifyData on a recycler
        // that is now null.
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        // Drops MusicRequest's callback entry for 10010 so that a pending page result is not
        // delivered to this destroyed view.
        musicRequest.removeCallbackMap(10010);
        Log.d(TAG, "onDestroyView: ");
    }

    @Override
    public void onClickMusicListener(int position, LinkedList<MusicInfo> musicInfos) {
        playMusic.playList(musicInfos, position);
    }

    /**
     * Called by the refresh button. It retries the page that currPage names.
     */
    public void onClick() {
        findMusicInfoById(currPage);
    }

}
