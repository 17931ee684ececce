/*
 * Shows a new-disc page: a horizontal strip of disc entries and a three-column grid of albums for
 * the selected entry, filled from an asynchronous MusicRequest call. initData needs the bound
 * views, so it must run after onCreateView; it builds both adapters before sending the request
 * because the result callback writes into them. Clicking a title swaps the album set in the grid,
 * and clicking an album collects its music IDs and passes them to whichever of two host activities
 * is showing the fragment. View fields are filled by ButterKnife and nulled on onDestroyView,
 * which is why the callback checks for null before touching the UI.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.activity.SelectorMusicActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguNewDiscContentAdapter;
import com.cyratra.yz_migumusic.view.adapter.MiguNewDiscTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新碟上架页面
 */
public class MiguNewDiscFragment extends BaseFragment implements MiguNewDiscTitleAdapter.MuguSongListListener, MiguNewDiscContentAdapter.SongListContentListener {
    private static final String TAG = "MiGuSongListFragment";
    private MusicRequest musicRequest;
    private PlayMusic playMusic;
    private PageManager pageManager;
    RecyclerView titleRecycler;
    RefreshRecyclerView contentRecycler;
    LoadingView networkLoading;
    ImageView netErrIcon;
    TextView netErrHint;
    ImageButton netErrRefurbish;
    LinearLayout errLayout;
    Unbinder unbinder;
    private MiguNewDiscTitleAdapter titleAdapter;
    private MiguNewDiscContentAdapter contentAdapter;
    /**
     * Holds the last non-empty result. It stays null until the first successful load.
     */
    private List<MiguNewDiscBean> songLists = null;
    /**
     * Index of the selected entry in songLists. It starts at 0 and is kept across reloads while it
     * is still in range, so a refresh shows the same entry again.
     */
    private int showTitlePosition = 0;
    /**
     * Kept as a field so that the first load and the refresh button send the same callback
     * instance.
     */
    MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>> miguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>>() {

        @Override
        public void onStart() {
            Log.d(TAG, "onStart: 开始请求新碟上架数据");
            // After unbind these views are null, so a callback that arrives late leaves the UI
            // alone.
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(List<MiguNewDiscBean> beanList) {
            Log.d(TAG, "onSuccess: 新碟上架数据请求成功 = " + (beanList == null ? 0 : beanList.size()));
            // A null or empty list goes through onFailed, so both cases update the UI the same way
            // as a failed request.
            if (beanList != null && beanList.size() > 0) {
                if (networkLoading != null && errLayout != null) {
                    netErrIcon.setVisibility(View.GONE);
                    // For example, if entry 2 was selected before a refresh, the grid is filled
                    // from songLists.get(2) again and the title adapter marks position 2.
                    songLists = beanList;
                    if (showTitlePosition >= beanList.size()) {
                        showTitlePosition = 0;
                    }
                    titleAdapter.setAlbumBeanList(beanList);
                    // Attaching the same adapter again makes the RecyclerView drop its current
                    // item views and bind them again from the new list.
                    titleRecycler.setAdapter(titleAdapter);
                    titleRecycler.setVisibility(View.VISIBLE);
                    titleAdapter.setPosition(showTitlePosition);
                    contentAdapter.setAlbumBean(songLists.get(showTitlePosition));
                    Log.d(TAG, "onSuccess: 新碟上架数据请求成功  " + songLists.get(0).toString());
                    contentRecycler.setAdapter(contentAdapter);
                    contentRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                onFailed("数据获取错误", "列表为空");
            }
        }

        @Override
        public void onFailed(String var1, String var2) {
            Log.e(TAG, "onFailed: 新碟上架请求失败 var1 = " + var1 + "   var2" + var2);
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
                contentRecycler.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish: 新碟上架数据请求结束");
            if (networkLoading != null) {
                networkLoading.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.migu_new_disc_fragment, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the superclass to the fields through
        // MiguNewDiscFragment_ViewBinding. The Unbinder is kept so onDestroyView can clear those
        // fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Order matters here: the recyclers and adapters must exist before the request is sent,
        // because onSuccess calls titleAdapter and contentAdapter.
        super.initData();
        musicRequest = MusicRequest.getInstance();
        initTitleRecycler();
        initContentRecycler();
        musicRequest.getMiguNewAlbumInfo(miguMusicResultCallback);
        playMusic = PlayMusic.getInstance();
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
        pageManager=PageManager.getInstance();
    }

    /**
     * 初始化专辑标题栏
     */
    public void initTitleRecycler() {
        //标题栏设置横向按钮
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(llm);
        titleRecycler.setItemAnimator(new DefaultItemAnimator());
        titleAdapter = new MiguNewDiscTitleAdapter(getActivity(), this);
        titleRecycler.setAdapter(titleAdapter);
        titleRecycler.setVisibility(View.GONE);
    }

    /**
     * 初始化专辑列表的专辑栏目
     */
    public void initContentRecycler() {
        //专辑栏目展示专辑每平排列三列
        GridLayoutManager glm = new GridLayoutManager(getActivity().getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        contentRecycler.setLayoutManager(glm);
        contentRecycler.setItemAnimator(new DefaultItemAnimator());
        contentAdapter = new MiguNewDiscContentAdapter(getActivity(), this);
        contentRecycler.setAdapter(contentAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so the callback's null checks skip UI work from then
        // on. Removing the play-state listener stops onPlayStateChange from refreshing
        // contentAdapter after the view is gone.
        super.onDestroyView();
        unbinder.unbind();
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicRequest.removeCallbackMap(10180);
        Log.d(TAG, "onDestroyView: ");
    }


    /**
     * The binding class calls this for the refresh button. It sends the same request again, and
     * showTitlePosition is left unchanged so the earlier selection returns.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.net_err_refurbish) {
            musicRequest.getMiguNewAlbumInfo(miguMusicResultCallback);

        }
    }

    @Override
    public void onClickSongListListener(MiguNewDiscBean albumBean, int position) {
        // A click on the entry that is already selected does nothing. Otherwise the grid is
        // pointed at the clicked entry and attached again so every cell is rebound.
        if (showTitlePosition != position) {
            showTitlePosition = position;
            contentAdapter.setAlbumBean(albumBean);
            contentRecycler.setAdapter(contentAdapter);
        }
    }

    //跳转页面
    @Override
    public void onClickSongListContentListener(int position, AlbumMusicResult miguSheetMusicInfo) {
        // A null result or an empty track list does nothing.
        if (miguSheetMusicInfo != null) {
            if (miguSheetMusicInfo.getMusicInfoList().size() > 0) {
                List<String> musicIDs = new ArrayList<>();
                for (MusicInfo musicInfo : miguSheetMusicInfo.getMusicInfoList()) {
                    // Tracks with a null or empty ID are skipped. For example, an album of 10
                    // tracks with 2 missing IDs sends 8 IDs.
                    if (musicInfo != null && !TextUtils.isEmpty(musicInfo.getMusicId())) {
                        musicIDs.add(musicInfo.getMusicId());
                    }
                }
                // Only these two host activities can show the list. Under any other activity the
                // click has no effect.
                if (getActivity() instanceof OnlineMusicActivity) {
                    final OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) getActivity();
                    onlineMusicActivity.showMusicList(miguSheetMusicInfo.getAlbumName(), musicIDs);
                } else if (getActivity() instanceof SelectorMusicActivity) {
                    final SelectorMusicActivity musicActivity = (SelectorMusicActivity) getActivity();
                    musicActivity.showMusicList(miguSheetMusicInfo.getAlbumName(), musicIDs);
                }

            }
        }
    }

    /**
     * 地播发生变化监听器，更新当前播放的音乐UI
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {
        }

        // Every play-state change redraws the whole grid, so cells that show playback state stay
        // current. Remote-source changes are ignored.
        @Override
        public void onPlayStateChange() {
            contentAdapter.notifyDataSetChanged();
        }
    };
}
