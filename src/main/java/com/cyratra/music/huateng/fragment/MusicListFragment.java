/*
 * Shows the local music as a vertical list and starts playback of the tapped track. onCreate
 * registers the fragment as scan listener on the shared MusicListData and gets the shared
 * MusicOptionDefault; onCreateView binds the RecyclerView and fills it from the data's current
 * list. When a scan finishes, the callback posts a message to a main-looper Handler, which reloads
 * the list on the UI thread. Both click callbacks pass the whole list plus the tapped index to the
 * player and then open PlayActivity.
 */
package com.cyratra.music.huateng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.huateng.PlayActivity;
import com.cyratra.music.huateng.adapter.MusicListAdapter;
import com.cyratra.music.huateng.view.MusicListItemDecoration;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐碎片
 */

public class MusicListFragment extends BaseFragment implements MusicListAdapter.OnIconItemClickListener, MusicListAdapter.OnItemClickListener, MusicListData.ScanListener {
    /**
     * Message code sent by onMusicScanFinish and matched in mHandler to trigger a reload.
     */
    private static final int SCAN_MUSIC_FINISH = 0;

    private MusicListItemDecoration decoration;
    @BindView(R.id.music_list)
    RecyclerView musicList;
    private MusicListData musicListData = null;
    private MusicListAdapter musicListAdapter = null;
    private MusicOptionDefault musicOptionDefault = null;
    /**
     * The fragment owns this list, and the adapter is built over this same instance, so refilling
     * it in place and notifying the adapter is enough to refresh the view.
     */
    private List<Music> localMusicList = new ArrayList<>();

    private Unbinder unbinder = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicListData = MusicListData.getInstance();
        musicListData.setScanState(this);
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.music_list_fragment, container, false);
        // Must run before init, which uses the musicList field this binding sets.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        musicList.setLayoutManager(layoutManager);
        musicList.setItemAnimator(new DefaultItemAnimator());
        // 添加分隔线
        musicList.addItemDecoration(new MusicListItemDecoration(getContext(), 1));
        loadMusicList();
    }

    /** 加载音乐列表 */
    private void loadMusicList() {
        // The list is emptied first and is refilled only when the data source returns a non-empty
        // list.
        localMusicList.clear();
        List<Music> tempList = musicListData.getLocalMusicList();
        if (tempList != null && tempList.size() > 0) {
            localMusicList.addAll(tempList);
            // The adapter is created on the first non-empty load only; later loads, such as after
            // a scan, reuse it, attach it to a recreated view if needed and notify it, because it
            // already wraps localMusicList.
            if (null == musicListAdapter) {
                musicListAdapter = new MusicListAdapter(localMusicList);
                if (null != musicList) {
                    musicList.setAdapter(musicListAdapter);
                }
            } else {
                if (null != musicList && musicList.getAdapter() != musicListAdapter) {
                    musicList.setAdapter(musicListAdapter);
                }
                musicListAdapter.notifyDataSetChanged();
            }
            // Listeners are set again on every non-empty load, including the first.
            musicListAdapter.setOnItemClickListener(this);
            musicListAdapter.setOnIconItemClickListener(this);
        } else if (null != musicListAdapter) {
            musicListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(SCAN_MUSIC_FINISH);
        unbinder.unbind();
        if (musicListAdapter != null) {
            musicListAdapter.setOnIconItemClickListener(null);
            musicListAdapter.setOnItemClickListener(null);
            musicListAdapter = null;
        }
    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        // Posting to the main-looper Handler makes the reload and adapter notification run on the
        // UI thread, whichever thread reports the finished scan. MusicListData keeps every
        // registered listener, so a fragment no longer added ignores the callback.
        if (isAdded()) {
            mHandler.sendEmptyMessage(SCAN_MUSIC_FINISH);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCAN_MUSIC_FINISH) {
                loadMusicList();
            }
        }
    };

    @Override
    public void onFavouriteClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped row's position is also the index into localMusicList, because the adapter
        // shows that same list. For example, tapping the third row plays entry 2 of the full list.
        musicOptionDefault.doSwitchIntentSourceNotUI(0);
        musicOptionDefault.playMusicList(localMusicList, 0, position);
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Behaves exactly like onItemClick.
     */
    @Override
    public void onPlayIconClick(View view, int position) {
        musicOptionDefault.doSwitchIntentSourceNotUI(0);
        musicOptionDefault.playMusicList(localMusicList, 0, position);
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }
}
