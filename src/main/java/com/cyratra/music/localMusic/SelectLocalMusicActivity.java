/*
 * Lists the device's local music so the user can pick one track to bind, then closes itself. A
 * radio group switches between two source lists from the shared MusicListData singleton: flag 0
 * uses getLocalMusicList and flag 1 uses getSdMusiclist. updateMusicList keeps the activity's
 * musicList and the adapter's list pointing at the same data, so a clicked row position indexes
 * the track that was shown. When MusicListData reports that a scan has finished, a message to the
 * main-looper handler reloads whichever source currFlag names.
 */
package com.cyratra.music.localMusic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.hotelpad.entry.BindMusicEvent;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.localMusic.adapter.LocalMusicShowListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectLocalMusicActivity extends BaseActivity implements LocalMusicShowListAdapter.LocalMusicClickListener, MusicListData.ScanListener {
    private static final int UPDATE_MUSIC_LIST = 4;
    /**
     * Source selector shared by the radio listener, updateMusicList and the scan-finish refresh: 0
     * means the local list and 1 means the SD list.
     */
    private int currFlag = 0;
    /**
     * Same list that was last handed to the adapter, so click positions resolve to the rows on
     * screen.
     */
    private List<Music> musicList = null;
    @BindView(R.id.local_source_select)
    RadioGroup sourceSelectRg;
    @BindView(R.id.local_music_out)
    ImageButton btnOut;
    @BindView(R.id.local_music_content)
    RecyclerView localMusicList;
    private LocalMusicShowListAdapter adapter;
    private MusicListData musicListData;

    /**
     * Bound to the main looper, so the list refresh after a scan always runs on the main thread,
     * whichever thread reports the finish.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_MUSIC_LIST) {
                updateMusicList(currFlag);
            }
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_selelct_local_music;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        initDate();
    }

    private void initDate() {
        musicListData = MusicListData.getInstance();
        // Registers this activity for scan start and finish callbacks on the shared singleton.
        musicListData.setScanState(this);
        sourceSelectRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.local_music_rg:
                        updateMusicList(0);
                        currFlag = 0;
                        break;
                    case R.id.sd_music_rd:
                        updateMusicList(1);
                        currFlag = 1;
                        break;
                }
            }
        });
        // The adapter must exist before the check call below, because that call can fire the radio
        // listener, which goes through updateMusicList and uses adapter.
        initShowMusicRecycle();
        sourceSelectRg.check(R.id.local_music_rg);
    }

    /**
     * A flag other than 0 or 1 still overwrites currFlag but leaves musicList and the adapter
     * unchanged.
     */
    private void updateMusicList(int updateFlag) {
        currFlag = updateFlag;
        if (updateFlag == 0) {
            musicList = musicListData.getLocalMusicList();
            adapter.setMusicList(musicListData.getLocalMusicList());
        } else if (updateFlag == 1) {
            musicList = musicListData.getSdMusiclist();
            adapter.setMusicList(musicListData.getSdMusiclist());
        }
    }

    private void initShowMusicRecycle() {
        localMusicList.setItemAnimator(new DefaultItemAnimator());
        localMusicList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalMusicShowListAdapter(this, this);
        localMusicList.setAdapter(adapter);
        updateMusicList(0);
    }

    @OnClick(R.id.local_music_out)
    public void onBack() {
        finishAfterTransition();
    }

    @Override
    public void onLocalMusicClickListener(int position) {
        // The position comes from the adapter, which shows this same list, so the index lines up
        // with the clicked row.
        Music playMusic = musicList.get(position);
        if (playMusic != null) {
            // The cast requires every entry in the chosen list to be a LocalMusic; any other Music
            // subtype throws ClassCastException here.
            LocalMusic localMusic = (LocalMusic) playMusic;
            EventBus.getDefault().post(new BindMusicEvent("100", localMusic.getMusic_name(), localMusic.getPath(), localMusic.getMusic_id() + ""));
        }
        // The screen closes after any click, including when the entry at that position is null and
        // no event is posted.
        finishAfterTransition();
    }

    @Override
    public void onLongLocalMusicClickListener(int position) {

    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        // Only posts a message; the reload itself runs on the main thread through the handler.
        handler.sendEmptyMessage(UPDATE_MUSIC_LIST);

    }
}
