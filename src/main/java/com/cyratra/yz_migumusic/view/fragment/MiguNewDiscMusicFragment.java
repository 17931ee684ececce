/*
 * Shows the tracks of one album in a paged list and plays a clicked track. The caller first passes
 * an AlbumMusicResult through setAlbumMusicResult. initData then builds the list and loads page 1
 * from the track ids that result already holds. Later pages ask for the album's tracks by id 20 at
 * a time, and both paths end in one batch lookup whose MusicInfo rows are appended to
 * musicInfoList and handed to the adapter. The loading spinner, error layout and list visibility
 * are switched by the request callbacks. The retry button calls onClick, which reloads the current
 * page.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguNewDiscMusicAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 新碟上架-歌单内容
 */
public class MiguNewDiscMusicFragment extends BaseFragment implements MiguNewDiscMusicAdapter.OnListMusicListListener {
    private static final String TAG = "MiguNewDiscMusicFragmen";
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
    Unbinder unbinder;
    /**
     * Holds the rows of every page loaded so far. It is created once in initData and only ever
     * appended to, so each page adds to the end of the list.
     */
    private LinkedList<MusicInfo> musicInfoList;
    /**
     * Scratch list of track ids for the next batch lookup. It is cleared and refilled before each
     * request and skips empty ids.
     */
    private List<String> musicIdList;
    /**
     * Album whose tracks are shown. It must be set before initData runs, because initData reads
     * its name without a null check.
     */
    private AlbumMusicResult albumMusicResult;
    private MusicRequest musicRequest;
    /**
     * 1-based number of the last requested page. It is incremented before a load-more request,
     * stepped back when that page's album request fails, and reused by the retry button.
     */
    private int currPage = 1;
    private PlayMusic playMusic;
    private MiguNewDiscMusicAdapter musicAdapter;
    // 播放模块更新UI监听
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onPlayStateChange() {
            musicRecycler.notifyData();
        }

        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {
        }
    };
    /**
     * 根据歌单id获取歌单内的歌曲id
     */
    private MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult> albumMusicResultMiguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult>() {
        @Override
        public void onStart() {
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(AlbumMusicResult result) {
            // A null result or an album page with no tracks hides the spinner and fetches
            // nothing.
            if (result != null && result.getMusicInfoList().size() > 0) {
                Log.d(TAG, "onSuccess: resCode = " + result.getResCode());
                Log.d(TAG, "onSuccess: resMsg = " + result.getResMsg());
                Log.d(TAG, "onSuccess: albumId = " + result.getAlbumId());
                Log.d(TAG, "onSuccess: singgerId = " + result.getSinggerId());
                Log.d(TAG, "onSuccess: albumName = " + result.getAlbumName());
                Log.d(TAG, "onSuccess: intro = " + result.getIntro());
                Log.d(TAG, "onSuccess: albumPicDir = " + result.getAlbumPicDir());
                Log.d(TAG, "onSuccess: createTime = " + result.getCreateTime());
                Log.d(TAG, "onSuccess: resCounter = " + result.getResCounter());
                if (networkLoading != null && errLayout != null) {
                    networkLoading.setVisibility(View.GONE);
                    errLayout.setVisibility(View.GONE);
                    // 根据音乐id列表拉取音乐信息
                    musicIdList.clear();
                    // Collects this page's ids the same way page 1 does, so both paths feed the
                    // same batch callback.
                    for (MusicInfo musicInfo : result.getMusicInfoList()) {
                        if (!TextUtils.isEmpty(musicInfo.getMusicId())) {
                            musicIdList.add(musicInfo.getMusicId());
                        }
                    }
                    musicRequest.batchFindMusicInfoByid(musicIdList, "M", musicInfoResultCallback);
                }
            } else if (networkLoading != null) {
                networkLoading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailed(String resCode, String resMsg) {
            if (errLayout != null && networkLoading != null) {
                networkLoading.setVisibility(View.GONE);
                // The album request runs only for pages after 1, so a failed load-more just hides
                // the spinner and keeps the rows already shown.
                if (currPage == 1) {
                    errLayout.setVisibility(View.VISIBLE);
                }
            }
            if (currPage > 1) {
                currPage--;
            }

        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * 根据音乐id拉取音乐信息
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> musicInfoResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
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
                if (musicInfos != null && musicInfos.size() > 0) {
                    // Appends rather than replaces, and hands the whole accumulated list to the
                    // adapter each time.
                    musicInfoList.addAll(musicInfos);
                    musicAdapter.setMusicInfos(musicInfoList);
                    musicRecycler.notifyData();
                }
            }
        }

        @Override
        public void onFailed(String resCode, String resMsg) {
            if (networkLoading != null && errLayout != null) {
                networkLoading.setVisibility(View.GONE);
                // A failed batch hides the whole list, including earlier pages, in favour of the
                // retry layout.
                errLayout.setVisibility(View.VISIBLE);
                musicRecycler.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            // Refreshes the list after both success and failure.
            musicRecycler.notifyData();
        }
    };
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            // Page count is resCounter / 20 + 1 using integer division. For example, resCounter 45
            // gives 3 pages, so loading continues from page 1 to 2 to 3 and stops at currPage 3,
            // since 3 >= 4 is false.
            if (albumMusicResult != null
                    && Integer.parseInt(albumMusicResult.getResCounter()) / 20 + 1 >= currPage + 1) {
                findMusicInfoById(++currPage);
            } else {
                musicRecycler.notifyData();
            }
        }
    };


    /**
     * fragment的view创建
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        Log.d(TAG, "createView: ");
        View view = inflater.inflate(R.layout.migu_new_disc_music_fragment, container, false);
        return view;
    }

    /**
     * view创建完成
     */
    @Override
    public void onViewCreateFinish(View view) {
        Log.d(TAG, "onViewCreateFinish: ");

    }

    /**
     * ButterKnife绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // Binds the views onto the view returned by the base class. The bound fields are only
        // valid between this call and unbind in onDestroyView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        super.initData();
        Log.d(TAG, "initData: ");
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();
        initListMusicRecycler();
        // Depends on setAlbumMusicResult having been called first, and on the views already being
        // bound.
        tvListName.setText(albumMusicResult.getAlbumName());
        musicInfoList = new LinkedList<>();
        // Paired with the removal in onDestroyView so the listener does not outlive the view.
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicIdList = new ArrayList<>();
        findMusicInfoById(1);
    }

    /**
     * 歌单列表中的播放的音乐列表的init
     */
    public void initListMusicRecycler() {
        Log.d(TAG, "initListMusicRecycler: ");
        musicRecycler.setVisibility(View.VISIBLE);
        // Load-more is enabled with a footer layout, and scrolling to the end triggers
        // moreListener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicRecycler.setLayoutManager(linearLayoutManager);
        musicRecycler.setLoadMoreEnable(true);
        musicRecycler.setFooterResource(R.layout.item_footer);
        musicRecycler.setOnLoadMoreListener(moreListener);
        musicAdapter = new MiguNewDiscMusicAdapter(getActivity(), this);
        musicRecycler.setAdapter(musicAdapter);
    }

    public void setAlbumMusicResult(AlbumMusicResult albumMusicResult) {
        this.albumMusicResult = albumMusicResult;
        Log.d(TAG, "setMiguNewSongBean: ");
        // Resets paging so a newly set album starts again from page 1.
        currPage = 1;

    }

    /**
     * 根据歌单id获取歌曲列表
     *
     * @param currPage 页码，第1页直接使用已有的歌曲id
     */
    public void findMusicInfoById(int currPage) {
        // Logs the name of the calling method, taken from the second stack frame, together with
        // the requested page.
        Log.d(TAG, "findMusicInfoById: " + new Exception().getStackTrace()[1].getMethodName() + "page = " + currPage);
        if (albumMusicResult == null) {
            return;
        }
        // Page 1 needs no album request because the ids already come with the album passed in,
        // which saves one round trip.
        if (currPage == 1) {
            musicIdList.clear();
            for (MusicInfo musicInfo : albumMusicResult.getMusicInfoList()) {
                if (!TextUtils.isEmpty(musicInfo.getMusicId())) {
                    musicIdList.add(musicInfo.getMusicId());
                }
            }
            musicRequest.batchFindMusicInfoByid(musicIdList, "M", musicInfoResultCallback);
        } else {
            // The page size 20 here must match the divisor used in moreListener.
            musicRequest.getAlbumMusicByAlbumId(albumMusicResult.getAlbumId(), currPage, 20, albumMusicResultMiguMusicResultCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null. The callbacks check those fields so
        // responses that arrive late skip their UI updates.
        unbinder.unbind();
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicRequest.removeCallbackMap(10150);
        musicRequest.removeCallbackMap(10010);
        Log.d(TAG, "onDestroyView: ");
    }

    /**
     * 点击列表进行播放
     *
     * @param position  点击item
     * @param musicList 播放歌单
     */
    @Override
    public void onClickMusicListener(int position, LinkedList<MusicInfo> musicList) {
        // Starts playback of the adapter's list at the tapped position.
        playMusic.playList(musicList, position);
    }

    public void onClick() {
        // Retry handler wired to the refresh button by the view binding. It reloads currPage.
        findMusicInfoById(currPage);
    }
}
