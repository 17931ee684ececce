/*
 * Lists local or TF-card music, lets a tapped item start playback, and shows a bottom mini player
 * for the current track. The intent extra LOCAL_MUSIC_FLAG moves the radio group, and the radio
 * listener loads the matching list from MusicListData into the adapter. currFlag remembers which
 * source is shown, so taps, refreshes, the edit screen and scan results all follow it. Playback
 * and scan callbacks only post message codes to a main-looper handler, which then redraws the
 * player or the list. The playback listener is added in initDate and removed in onDestroy.
 */
package com.cyratra.music.localMusic.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.localMusic.adapter.LocalMusicShowListAdapter;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.List;

/**
 * 本地音源显示的Activity
 */
public class LocalMusicActivity extends BaseActivity implements LocalMusicShowListAdapter.LocalMusicClickListener, View.OnClickListener, MusicOptionDefault.OnPlayMusicInfoChangedListener, MusicListData.ScanListener {

    /**
     * Intent extra key read at creation and in onNewIntent: 0 means local music and 1 means TF
     * music.
     */
    public static final String LOCAL_MUSIC_FLAG = "LOCAL_MUSIC_FLAG";
    //页面跳出

    private ImageButton pageOutIb;


    //标题
    private TextView titleNameTv;

    //搜索
    private ImageButton searchBt;

    //设置
    private ImageButton settingBt;

    //来源选择
    private RadioGroup sourceSelectRg;

    //本地音乐
    private RadioButton localRb;

    //TF卡的音乐
    private RadioButton tfRb;

    //更新音乐列表
    private Button updateListBt;

    //编辑音乐列表
    private Button editMusicBt;

    //音乐显示列表
    private RecyclerView showMusicListRc;

    //本地音源显示列表的Adapter
    private LocalMusicShowListAdapter adapter;


    //底部播放器中的封面
    private ImageView album;

    //底部播放器中的音乐名称
    private TextView musicName;

    //前一首
    private ImageButton pre;

    //播放/暂停
    private ImageButton pauseAndStop;

    //下一首
    private ImageButton next;

    private MusicListData musicListData;

    private ButtonUIMenuUtils buttonUIMenuUtils;

    private MusicOptionDefault musicOptionDefault;

    private MusicPlayStatusDefault musicPlayStatusDefault;

    private static final String TAG = "LocalMusicActivity";


    /**
     * Message codes posted by the listener callbacks below and dispatched by the handler.
     */
    private static final int UPDATE_PLAY_INFO = 1;

    private static final int UPDATE_PLAY_COVER = 2;

    private static final int UPDATE_PLAY_STATE = 3;

    private static final int UPDATE_MUSIC_LIST = 4;

    /**
     * Source of the list being shown (0 local, 1 TF). It is read by item taps, the refresh button,
     * the edit button and the scan-finish refresh.
     */
    private int currFlag = 0;

    /**
     * Bound to the main looper, so view updates requested by playback or scan callbacks always run
     * on the UI thread, whichever thread those callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case UPDATE_PLAY_INFO:
                    updatePlayInfo();
                    break;
                case UPDATE_PLAY_COVER:
                    updatePlayCover();
                    break;
                case UPDATE_PLAY_STATE:
                    updateBtnPlayAndPause();
                    break;
                case UPDATE_MUSIC_LIST:
                    // A finished scan reloads whichever source is being shown.
                    updateMusicList(currFlag);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_local_music;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {


        // initDate must run first, because initView fills the list from musicListData right away.
        initDate();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();


        //初始化底部菜单
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();

        // The bottom UI is hidden again on every resume.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());


        //更新名称
        updatePlayInfo();

        //更新播放/暂停示图
        updateBtnPlayAndPause();

        //更新封面
        updatePlayCover();

        ActivityHelper.getInstance().addCacheActivity(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra falls back to 0, the local music list.
        int flag = intent.getIntExtra(LOCAL_MUSIC_FLAG, 0);

        // On an existing activity, switching the radio fires the checked listener, which reloads
        // the list for the new source.
        toFlag(flag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除控制播放的监听器
        musicOptionDefault.removePlayMusicInfoChangeListener(this);

        // Removes this activity from ActivityHelper's cache, pairing with the add in onResume.
        ActivityHelper.getInstance().removeCacheActivity(this);
    }


    /**
     * Only 0 and 1 are acted on. RadioGroup.check fires onCheckedChanged only when the checked id
     * actually changes, so asking for the source already shown does nothing. The null check covers
     * calls that arrive before initView.
     */
    public void toFlag(int flag) {
        Log.d(TAG, "toFlag: " + "当前显示的本地音源为 = " + flag);
        if (sourceSelectRg != null) {
            switch (flag) {
                case 0://本地音源中的音乐
                    sourceSelectRg.check(R.id.local_music_rg);
                    break;
                case 1://sd卡中的音乐
                    sourceSelectRg.check(R.id.sd_music_rd);
                    break;
            }
        }
    }

    //初始化数据
    private void initDate() {

        musicListData = MusicListData.getInstance();

        // Registers this activity for scan events, so onMusicScanFinish can refresh the list.
        musicListData.setScanState(this);

        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();

        //获取音乐播放控制类
        musicOptionDefault = MusicOptionDefault.getInstance(this);

        //添加播放状态监听器
        musicOptionDefault.addPlayMusicInfoChangeListener(this);

        //实例化本地音乐状态控制
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
    }

    //初始化View
    private void initView() {
        //页面跳出
        pageOutIb = findViewById(R.id.local_music_out);
        pageOutIb.setOnClickListener(this);


        //标题
        titleNameTv = findViewById(R.id.local_music_title_name);

        //搜索
        searchBt = findViewById(R.id.play_main_search_bt);
        searchBt.setOnClickListener(this);

        //设置
        settingBt = findViewById(R.id.play_main_setting_bt);
        settingBt.setOnClickListener(this);

        //来源选择
        sourceSelectRg = findViewById(R.id.local_source_select);
        // The local radio is checked before the listener is attached, so this first check triggers
        // no reload.
        sourceSelectRg.check(R.id.local_music_rg);

        //本地音乐
        localRb = findViewById(R.id.local_music_rg);

        //TF卡的音乐
        tfRb = findViewById(R.id.sd_music_rd);

        //更新音乐列表
        updateListBt = findViewById(R.id.update_local_music);
        updateListBt.setOnClickListener(this);

        //编辑音乐列表
        editMusicBt = findViewById(R.id.edit_local_music);
        editMusicBt.setOnClickListener(this);


        //音乐显示列表
        showMusicListRc = findViewById(R.id.local_music_content);

        //底部播放器中的封面
        album = findViewById(R.id.simple_player_album);
        album.setOnClickListener(this);

        //底部播放器中的音乐名称
        musicName = findViewById(R.id.simple_player_music_name);
        musicName.setOnClickListener(this);

        //前一首
        pre = findViewById(R.id.simple_pre);
        pre.setOnClickListener(this);

        //播放/暂停
        pauseAndStop = findViewById(R.id.simple_pause_start);
        pauseAndStop.setOnClickListener(this);

        //下一首
        next = findViewById(R.id.simple_next);
        next.setOnClickListener(this);


        sourceSelectRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.local_music_rg:
                        //本地列表中的音乐
                        updateMusicList(0);
                        currFlag = 0;
                        break;
                    case R.id.sd_music_rd:
                        //TF卡中的音乐
                        updateMusicList(1);
                        currFlag = 1;
                        break;
                }
            }
        });


        // The adapter must exist before toFlag runs, because a radio change calls updateMusicList,
        // which uses the adapter.
        initShowMusicRecycle();


        Intent intent = getIntent();

        int flag = intent.getIntExtra(LOCAL_MUSIC_FLAG, 0);

        // Example: flag 1 checks the TF radio, the listener runs updateMusicList(1), and currFlag
        // becomes 1. Flag 0 finds the local radio already checked, so the local list loaded by
        // initShowMusicRecycle stays.
        toFlag(flag);


    }


    /**
     * 初始化显示更新列表
     */

    private void initShowMusicRecycle() {
        //设置样式，以及显示列表形式
        showMusicListRc.setItemAnimator(new DefaultItemAnimator());
        showMusicListRc.setLayoutManager(new LinearLayoutManager(this));
        //添加Adapter
        adapter = new LocalMusicShowListAdapter(this, this);

        showMusicListRc.setAdapter(adapter);

        //默认显示本地音乐列表
        updateMusicList(0);
    }


    /**
     * 更新音乐列表
     *
     * @param updateFlag 0 表示更新本地音乐，1表示更新TF卡中的音乐
     */

    private void updateMusicList(int updateFlag) {
        // currFlag is stored even for values other than 0 and 1, which leave the adapter's list
        // unchanged.
        currFlag = updateFlag;
        if (updateFlag == 0) {
            //本地列表中的音乐
            List<Music> musicList = musicListData.getLocalMusicList();
            adapter.setMusicList(musicList);
        } else if (updateFlag == 1) {
            //sd卡列表中的音乐
            List<Music> sdMusicList = musicListData.getSdMusiclist();
            adapter.setMusicList(sdMusicList);
        }
    }


    /**
     * 更新底部的播放/暂停图片
     */
    public void updateBtnPlayAndPause() {
        // Guards against calls made before initView has looked up the button.
        if (pauseAndStop == null) {
            return;
        }
        // While playing, simple_play_icon is shown; otherwise simple_stop_icon is shown.
        if (musicPlayStatusDefault.getPlayState()) {
            //为播放状态
            pauseAndStop.setImageResource(R.drawable.simple_play_icon);
        } else {
            //非播放状态
            pauseAndStop.setImageResource(R.drawable.simple_stop_icon);
        }
    }


    /**
     * 更新底部的封面
     */
    public void updatePlayCover() {
        Bitmap bitmap = musicPlayStatusDefault.getCover();
        // A null cover keeps whatever image is already shown.
        if (bitmap != null) {
            album.setImageBitmap(bitmap);
        }
    }

    /**
     * 更新播放的信息
     */
    private void updatePlayInfo() {
        //获取当前播放的名称
        Music music = musicPlayStatusDefault.getMusic();
        // If no music is available, the previous name text is kept.
        if (musicName != null && music != null) {
            musicName.setText(music.getMusic_name());
        }
    }

    @Override
    public void onLocalMusicClickListener(int position) {
        Log.d(TAG, "onLocalMusicClickListener: 点击的position = " + position);
        // The position indexes a list fetched again from MusicListData, the same source
        // updateMusicList gave the adapter. The second argument tells playMusicList the source: 1
        // for TF, 0 for local.
        if (currFlag == 1) {
            //获取sd卡中的音乐列表
            List<Music> SdMusiclist = musicListData.getSdMusiclist();
            musicOptionDefault.playMusicList(SdMusiclist, 1, position);
        } else {
            List<Music> musicList = musicListData.getLocalMusicList();
            musicOptionDefault.playMusicList(musicList, 0, position);
        }
    }

    @Override
    public void onLongLocalMusicClickListener(int position) {
        // A long press is only logged.
        Log.d(TAG, "onLongLocalMusicClickListener: 长按的position = " + position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_music_out:
                finishAfterTransition();
                break;
            case R.id.play_main_search_bt:
                ActivityHelper.getInstance().toSearch();
                break;
            case R.id.play_main_setting_bt:
                ActivityHelper.getInstance().toSetting();
                break;
            case R.id.update_local_music:
                updateMusicList(currFlag);
                break;
            case R.id.edit_local_music:

                Intent intent = new Intent(this, EditLocalMusicActivity.class);

                // The edit screen opens on the same source shown here.
                intent.putExtra(EditLocalMusicActivity.EDIT_MUSIC_FLAG, currFlag);

                startActivity(intent);
                break;
            // No break here: tapping the album falls through to the music-name case, so both open
            // MorePageActivity with OPTION set to PLAY_PAGE.
            case R.id.simple_player_album:

            case R.id.simple_player_music_name:
                //跳转至播放页面

                Intent toPlayPage = new Intent(this, MorePageActivity.class);

                toPlayPage.putExtra("OPTION", "PLAY_PAGE");

                startActivity(toPlayPage);
                break;
            case R.id.simple_pre:
                musicOptionDefault.pre();
                break;
            case R.id.simple_pause_start:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.simple_next:
                musicOptionDefault.next();
                break;
        }
    }

    //播放状态改变
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        // Playback callbacks only post codes and the handler redraws. The progress, source,
        // remote, focus and scan-start callbacks are left empty.
        handler.sendEmptyMessage(UPDATE_PLAY_STATE);
    }

    //播放信息修改
    @Override
    public void OnArea1PlayInfoChange() {
        handler.sendEmptyMessage(UPDATE_PLAY_INFO);
    }


    //播放的进度修改
    @Override
    public void OnArea1PlayProgressChange() {

    }


    //播放的封面发生改变
    @Override
    public void OnArea1CoverChanged() {
        handler.sendEmptyMessage(UPDATE_PLAY_COVER);
    }

    //播放源的修改
    @Override
    public void onArea1MusicSourceChanged(int flag) {

    }

    //播放远程发生改变
    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

    }


    //播放焦点发生改变
    @Override
    public void onArea1FocusChanged() {

    }

    //音乐库开始扫瞄
    @Override
    public void onMusicScanStart() {

    }

    //音乐库扫瞄结束
    @Override
    public void onMusicScanFinish() {
        // Posting instead of calling updateMusicList directly keeps the adapter update on the main
        // thread.
        handler.sendEmptyMessage(UPDATE_MUSIC_LIST);


    }
}
