/*
 * Shows the songs of one Migu playlist, fetched in pages of 20. setMiguSheetMusicInfo must provide
 * the playlist before initData runs. initData collects the playlist's non-empty content ids and
 * requests page 0 through batchFindMusicInfoByid. Load-more raises currPage and requests the next
 * slice of ids, and each successful response replaces the shown songs. Tapping a song plays the
 * shown list from that position, and the error layout's retry button requests the current page
 * again.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.MiguAppContentItem;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguListMusicAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MiguSongMusicListFragment extends BaseFragment implements MiguListMusicAdapter.OnListMusicListListener {

    private static final String TAG = "MiguListMusicFragment";
    private MiguListMusicAdapter listMusicAdapter;
    /**
     * Holds only the most recent page's songs; the same instance is handed to the adapter on each
     * success.
     */
    private LinkedList<MusicInfo> musicInfoList;
    @BindView(R.id.tv_list_name)
    TextView tvListName;
    @BindView(R.id.listIcon)
    ImageView listIcon;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.singer)
    TextView singer;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.musicItemTitle)
    LinearLayout musicItemTitle;
    @BindView(R.id.musicRecycler)
    RefreshRecyclerView musicRecycler;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.networkLoading)
    LoadingView networkLoading;
    @BindView(R.id.netErrIcon)
    ImageView netErrIcon;
    @BindView(R.id.netErrHint)
    TextView netErrHint;
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    @BindView(R.id.errLayout)
    LinearLayout errLayout;

    /**
     * initData reads the playlist name and content list from this object, so it must be set before
     * initData runs.
     */
    private MiguAppPlayListItem playListItem;

    /**
     * Zero-based page index; page n covers ids n*20 up to, but not including, n*20+20.
     */
    private int currPage = 0;

    /**
     * The playlist's content ids in order, with empty ids dropped, so paging counts only ids that
     * can be requested.
     */
    private List<String> playIDList;
    private MusicRequest musicRequest;
    Unbinder unbinder;
    private PlayMusic playMusic;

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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The recycler and musicInfoList are created before findMusicInfoById, because the result
     * callback writes into both.
     */
    @Override
    public void initData() {
        super.initData();
        Log.d(TAG, "initData: ");
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();
        initListMusicRecycler();
        tvListName.setText(playListItem.getPlayListName());
        musicInfoList = new LinkedList<>();
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
        playIDList = new ArrayList<>();
        List<MiguAppContentItem> contentItems = playListItem.getContentList();
        if (contentItems != null && contentItems.size() > 0) {
            for (MiguAppContentItem contentItem : contentItems) {
                String contentId = contentItem.getContentId();
                if (!TextUtils.isEmpty(contentId)) {
                    playIDList.add(contentId);
                }
            }
        }
        findMusicInfoById(currPage);
        listIcon.setVisibility(View.GONE);
    }

    /**
     * Turns on load-more with a footer view; reaching the footer calls moreListener, which
     * requests the next page.
     */
    public void initListMusicRecycler() {
        Log.d(TAG, "initListMusicRecycler: ");
        musicRecycler.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL,
                false);
        musicRecycler.setLayoutManager(linearLayoutManager);
        musicRecycler.setLoadMoreEnable(true);
        musicRecycler.setFooterResource(R.layout.item_footer);
        musicRecycler.setOnLoadMoreListener(moreListener);
        listMusicAdapter = new MiguListMusicAdapter(getActivity(), this);
        musicRecycler.setAdapter(listMusicAdapter);
    }

    /**
     * Resets the page index and empties both lists so a reused fragment does not keep the previous
     * playlist's songs or ids. Both lists are still null before the first initData, which is why
     * they are checked.
     */
    public void setMiguSheetMusicInfo(MiguAppPlayListItem playListItem) {
        this.playListItem = playListItem;
        Log.d(TAG, "setMiguNewSongBean: ");
        currPage = 0;
        if (musicInfoList != null && musicInfoList.size() > 0) {
            musicInfoList.clear();
        }
        if (playIDList != null && playIDList.size() > 0) {
            playIDList.clear();
        }
    }


    /**
     * Play-state changes only redraw the list; the adapter data itself is not changed.
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

        }

        @Override
        public void onPlayStateChange() {
            //根据播放状态更新适配器
            musicRecycler.notifyData();
        }
    };

    /**
     * With 45 ids, page 0 requests ids 0 to 20, page 1 requests 20 to 40, and page 2 requests 40
     * to 45. Page 3 starts at 60, which is past the end, so no request is sent. The list is
     * redrawn instead and currPage is stepped back, undoing the increment made by moreListener.
     */
    public void findMusicInfoById(int page) {
        Log.d(TAG, "findMusicInfoById: ");
        int startCount = page * 20;
        if (playIDList.size() > startCount) {
            int endCount = 0;
            if (playIDList.size() >= startCount + 20) {
                endCount = startCount + 20;
            } else {
                endCount = playIDList.size();
            }
            // subList is a view onto playIDList, not a separate copy of the ids.
            List<String> songIdList = playIDList.subList(startCount, endCount);
            musicRequest.batchFindMusicInfoByid(songIdList, "M", resultCallback);
        } else {
            musicRecycler.notifyData();
            currPage--;
        }
    }

    /**
     * Every method checks the loading and error views because a response can arrive after
     * onDestroyView has unbound them.
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
        @Override
        public void onStart() {
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(List<MusicInfo> musicInfos) {
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
                musicRecycler.setVisibility(View.VISIBLE);
                // A null or empty page leaves the songs already shown in place.
                if (musicInfos != null && musicInfos.size() > 0) {
                    musicInfoList.clear();
                    musicInfoList.addAll(musicInfos);
                    listMusicAdapter.setMusicInfos(musicInfoList);
                    musicRecycler.notifyData();
                }
            }

        }

        // Shows the error layout, whose retry button calls onClick to request currPage again.
        @Override
        public void onFailed(String errorCode, String errorMessage) {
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

    /**
     * Besides unbinding the views, removes the play-state listener added in initData and clears a
     * callback entry held by MusicRequest.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicRequest.removeCallbackMap(10010);
        Log.d(TAG, "onDestroyView: ");
    }

    /**
     * The pre-increment means the request is made for the new page number; findMusicInfoById steps
     * it back if that page is empty.
     */
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            // 加载数据
            Log.d(TAG, "loadMoreListener: ");
            findMusicInfoById(++currPage);
        }
    };

    /**
     * The list and position go to playList first, and the playlist object is then passed to
     * playSongList.
     */
    @Override
    public void onClickMusicListener(int position, LinkedList<MusicInfo> musicInfos) {
        playMusic.playList(musicInfos, position);
        playMusic.playSongList(playListItem);
    }

    /**
     * Retries the page that last failed; currPage still points to it.
     */
    @OnClick(R.id.net_err_refurbish)
    public void onClick() {
        findMusicInfoById(currPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentFactory.removeFragment(112011);
    }
}
