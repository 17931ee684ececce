/*
 * Lists the songs for a set of Migu music ids, fetched in pages of 20 and shown in a
 * RefreshRecyclerView. setData must supply the title and id list before the view is created.
 * initData then resets the list, registers with MusicOption for player events and requests page 0.
 * Each successful batch is appended to musicInfoList and pushed to the adapter, and reaching the
 * footer requests the next page. Tapping a row plays the accumulated list from that row, and
 * player events refresh the list through a Handler. On pause, stop and destroy, the current index
 * and title are reported to the cache.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.musicinterface.MusicListChangeCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicListInfosChangeCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerItemInterface;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.yz_migumusic.View.adapter.MiguMusicListAdapter;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.LinkedList;
import java.util.List;

public class MiguMusicListFragment extends MiguMusicBaseFragment implements MusicOption.MusicStatusCallback {
    private View SingerMusicListView;

    private RefreshRecyclerView musicListRecycler;

    private MusicPlayerItemInterface musicCallbck;

    private MiguMusicListAdapter adapter;
    private LinkedList<MusicInfo> musicInfoList;
    private MusicRequest musicRequest;
    private PlayMusic playMusic;
    private ProgressBar pr_loading;
    private RelativeLayout network_error;
    private TextView btn_reset_loading;
    private String title;
    /**
     * Playing row as last recorded by UpdateAdapterIndex; -1 means none and is what gets reported
     * until it changes.
     */
    private int currtentIndex = -1;
    /**
     * Zero-based page of musicIds last requested; only the load-more listener moves it forward.
     */
    private int currPage = 0;
    private MusicListInfosChangeCallback changeCallback;
    private List<String> musicIds;
    private MusicListChangeCallback musicListChangeCallback;
    /**
     * Page size: each request covers at most this many ids.
     */
    private int count = 20;


    @Override
    public View initViews(LayoutInflater inflater) {
        SingerMusicListView = inflater.inflate(R.layout.singer_music_list_fragmet, null);
        return SingerMusicListView;
    }

    public void setData(String title, List<String> musicId) {
        this.title = title;
        this.musicIds = musicId;
    }

    @Override
    public void initWidget(View rootView) {
        musicListRecycler = (RefreshRecyclerView) rootView.findViewById(R.id.singer_music_list);
        pr_loading = (ProgressBar) rootView.findViewById(R.id.pr_loading);
        network_error = (RelativeLayout) rootView.findViewById(R.id.network_error);
        btn_reset_loading = (TextView) rootView.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) rootView.findViewById(R.id.network_error);
        // Draws the retry text blue, underlined and antialiased so that it reads as a link.
        btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_reset_loading.getPaint().setAntiAlias(true);

        musicListRecycler.setLoadMoreEnable(true);
        musicListRecycler.setFooterResource(R.layout.item_footer);

        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying hides the retry text and reruns initData, which starts again from an
                // empty list and requests page 0.
                btn_reset_loading.setVisibility(View.GONE);
                initData();
            }
        });
        musicListRecycler.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                musicListChangeCallback = musicOption;
                // Each time the footer is reached, the next page is requested. Once
                // requestMusicInfo finds no ids left for that page, it only refreshes the list.
                currPage++;
                requestMusicInfo(currPage, musicIds);
            }
        });

    }

    @Override
    public void initData() {
        // Starts from an empty list on every call, so rows from earlier loads are dropped.
        musicInfoList = new LinkedList<>();
        currPage = 0;
        musicRequest = MusicRequest.getInstance();
        // Registration here is matched by removeStatusCallback in onDestroy.
        musicOption.addStatusCallback(this);
        changeCallback = cacheUtils.getInstance();
        // title must already come from setData. setTitle works here because the base class found
        // the title view during onCreateView.
        setTitle(title);
        pr_loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
        requestMusicInfo(0, musicIds);
        playMusic = PlayMusic.getInstance();
    }

    /**
     * One callback instance serves every page request, so each successful batch is appended to the
     * same musicInfoList.
     */
    private MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult>() {

        @Override
        public void onStart() {
            pr_loading.setVisibility(View.VISIBLE);
            network_error.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(BatchMusicinfoResult batchMusicinfoResult) {
            if (pr_loading != null && network_error != null) {
                pr_loading.setVisibility(View.GONE);
                network_error.setVisibility(View.GONE);
                // A null or empty batch leaves the list unchanged. A non-empty batch is appended,
                // and setAdapter then hides both the spinner and the error view.
                if (batchMusicinfoResult != null && batchMusicinfoResult.getMusicInfos().size() > 0) {
                    musicInfoList.addAll(batchMusicinfoResult.getMusicInfos());
                    setAdapter(musicInfoList);
                }
            }

        }

        @Override
        public void onFailed(String status, String msg) {
            pr_loading.setVisibility(View.GONE);
            network_error.setVisibility(View.VISIBLE);
            btn_reset_loading.setVisibility(View.VISIBLE);

        }

        @Override
        public void onFinish() {

        }
    };

    // Requests one page of ids; the last page takes whatever remains
    private void requestMusicInfo(int index, List<String> music_id) {

        // With 45 ids and count 20, index 0 asks for 0–20 and index 1 for 20–40 through this
        // branch. Index 2 fails this test and asks for 40–45 below. Index 3 finds 45 not above 60,
        // so no request is sent.
        if (music_id.size() > count * (index + 1)) {

            musicRequest.batchFindMusicInfoByid2(music_id.subList(index * count, count * (index + 1)), "M", resultCallback);

        } else {
            if (music_id.size() > count * index) {
                musicRequest.batchFindMusicInfoByid2(music_id.subList(index * count, music_id.size()), "M", resultCallback);
            } else {
                // No ids remain for this page, so no request is sent and the list is only
                // refreshed.
                musicListRecycler.notifyData();
            }
        }

    }

    private void setAdapter(LinkedList<MusicInfo> musicList) {
        if (musicList != null && musicList.size() > 0) {
            pr_loading.setVisibility(View.GONE);
            network_error.setVisibility(View.GONE);
            // First data: set up the layout manager, decoration and adapter once. The adapter
            // doubles as the MusicPlayerItemInterface used to mark the playing row.
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                musicListRecycler.setLayoutManager(manager);
                musicListRecycler.addItemDecoration(new Distance(0));
                adapter = new MiguMusicListAdapter(musicList, mActivity, title);
                musicCallbck = adapter;
                musicListRecycler.setAdapter(adapter);
                // The adapter starts with -1, which matches the initial currtentIndex.
                musicCallbck.OnRadioItemChange(-1);
                musicListRecycler.notifyData();
            } else {
                // Later pages pass the same growing list, so the adapter always holds every row
                // loaded so far.
                adapter.setMusicList(musicList, title);
                musicListRecycler.notifyData();
            }
        }


        // Reinstalled on every call. The click position indexes musicInfoList, the list the
        // adapter shows, and playList receives that whole list together with the tapped position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                playMusic.playList(musicInfoList, position);
            }
        });
    }


    /**
     * Hands the playing index and list title to the cache singleton. It is called on pause, stop
     * and destroy, so the latest values are reported whenever the page leaves the screen.
     */
    private void setMusicPlayIndexAndTitle() {
        changeCallback.OnMusicPlayIndexAndTitleChange(currtentIndex, title);
    }

    @Override
    public void onPause() {
        super.onPause();
        setMusicPlayIndexAndTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        setMusicPlayIndexAndTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        // Unregistering here matches the addStatusCallback in initData, so MusicOption stops
        // calling this page once it is destroyed.
        musicOption.removeStatusCallback(this);
        setMusicPlayIndexAndTitle();
    }

    /**
     * Ignores -1. Otherwise it records the index for later reporting, tells the adapter which row
     * is playing and refreshes the list.
     */
    private void UpdateAdapterIndex(int musicIndex) {
        if (musicIndex != -1) {
            currtentIndex = musicIndex;
            musicCallbck.OnRadioItemChange(musicIndex);
            musicListRecycler.notifyData();
        }

    }

    /**
     * The refresh goes through updateViewHandler as message 0, so it runs on the handler's Looper
     * instead of in the caller's thread.
     */
    @Override
    public void onPlayerStateChanged() {
        //这里只是当前音乐播放状态改变
        updateViewHandler.sendEmptyMessage(0);
    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that created
     * this fragment. Message 0 refreshes the list; message 1 carries a NetMusic that is only cast.
     */
    private Handler updateViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    musicListRecycler.notifyData();
                    break;
                case 1:
                    NetMusic netMusic = (NetMusic) msg.obj;
                    break;
            }
        }
    };

    @Override
    public void onPlayerInfoChanged() {
        // Only a current track that is a NetMusic is forwarded, as message 1 with the track in
        // obj.
        Music music = MusicPlayStatus.getInstance().getMusic();
        if (music != null && music instanceof NetMusic) {
            final NetMusic netMusic = (NetMusic) music;
            if (netMusic != null) {
                Message message = updateViewHandler.obtainMessage(1);
                message.obj = netMusic;
                updateViewHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }
}
