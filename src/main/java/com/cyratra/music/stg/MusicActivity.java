/*
 * Music hub screen with two parts. A bottom radio group swaps one container between four
 * fragments: music list, Bluetooth connect, scene music and music alarm. A mini player bar shows
 * the current track and play state from MusicPlayStatusDefault and forwards previous, play/pause
 * and next to MusicOptionDefault. The start page comes from the Intent: an "OPTION" int takes
 * priority, then the PageFlag string, and otherwise the music list. The volume icon follows
 * STREAM_MUSIC through an observer on system settings. The play-info listener and the observer are
 * registered during creation and removed in onDestroy, and the screen sits in ActivityHelper's
 * cache only while it is resumed.
 */
package com.cyratra.music.stg;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.huateng.PlayActivity;
import com.cyratra.music.huateng.dialog.VolumeDialog;
import com.cyratra.music.huateng.fragment.BluetoothConnectFragment;
import com.cyratra.music.stg.fragment.MusicAlarmFragment;
import com.cyratra.music.huateng.fragment.MusicListFragment;
import com.cyratra.music.huateng.fragment.SceneModeFragment;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.smartui.view.SmartRadioGroup;

/**
 * 音乐列表页面
 */
public class MusicActivity extends BaseActivity {

    /**
     * These values are accepted both in the PageFlag extra and by setPageFlag. BT_FRAGMENT's value
     * is "sceneFragment", which differs from SCENE_MUSIC_FRAGMENT's "sceneMusicFragment", so the
     * switches can still tell them apart.
     */
    public static final String BT_FRAGMENT="sceneFragment";
    public static final String ALARM_MUSIC_FRAGMENT="alarmMusicFragment";
    public static final String SCENE_MUSIC_FRAGMENT="sceneMusicFragment";
    public static final String MUSIC_LIST_FRAGMENT="musicListFragment";
    public static final String MUSIC_MIGU="migu";


    /**
     * Key of the string extra that picks the start page when no "OPTION" int extra is present.
     */
    public static final String PageFlag = "PageFlag";
    /**
     * Both sizes are 20, so the selected tab and the others look the same size. The tab handlers
     * still set them separately.
     */
    private static final int UN_CHECK_ITEM_TEXT_SIZE = 20;
    private static final int CHECK_ITEM_TEXT_SIZE = 20;

    @BindView(R.id.music_item_group)
    SmartRadioGroup musicItemGroup;
    @BindView(R.id.btn_my_music)
    RadioButton btnMyMusic;

    @BindView(R.id.btn_bt_connect)
    RadioButton btnBtConnect;
    @BindView(R.id.btn_scene_music)
    RadioButton btnSceneMusic;
    @BindView(R.id.btn_music_alarm)
    RadioButton btnMusicAlarm;
    @BindView(R.id.music_page_container)
    FrameLayout frameLayout;
    @BindView(R.id.tv_album_music_name)
    TextView tv_album_music_name;

    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.btn_music_list)
    ImageView btnMusicList;
    @BindView(R.id.btn_previous)
    ImageView btnPrevious;
    @BindView(R.id.btn_play_and_pause)
    ImageView btnPlayAndPause;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.btn_arrow)
    ImageView btnArrow;
    @BindView(R.id.btn_volume)
    ImageView btnVolume;

    // 音量管理器
    private AudioManager audioManager;



    /**
     * Player controls used by the previous, play/pause and next buttons; the play-info listener is
     * added to it in init.
     */
    private MusicOptionDefault musicOptionDefault = null;

    /**
     * Source of the current track and play state shown in the mini player bar, both when the
     * screen starts and in every callback.
     */
    private MusicPlayStatusDefault musicPlayStatusDefault = null;
    // 音乐列表
    private MusicListFragment musicListFragment = null;
    // 场景音乐
    private SceneModeFragment sceneModeFragment = null;
    // 音乐闹铃tag
    private MusicAlarmFragment musicAlarmFragment = null;

    private BluetoothConnectFragment connectFragment = null;

    /**
     * Records whether btn_arrow last made the tab group visible. Starting at false, the first tap
     * shows the group.
     */
    private boolean isShowMusicItem = false;

    private FragmentManager fragmentManager = null;
    /**
     * Each page handler and onClick fetch the manager and begin a new transaction into this field,
     * so it always holds the most recent transaction.
     */
    private FragmentTransaction ft = null;

    private Unbinder unbinder = null;
    // 音量监听器
    private SettingsContentObserver mSettingsContentObserver;

    private ActivityHelper activityHelper;
    /*
    ==========================================================================================================
    ==                                                                                                      ==
    ==                           Activity Life                                            Activity Life    ==
    ==                                                                                                      ==
    ==========================================================================================================
    */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_activity);

        // Views must be bound before init, because init writes to btnVolume, btnPlayAndPause and
        // the tab buttons.
        unbinder = ButterKnife.bind(this);

        // The singleton is given the application instance, not this activity, as its context.
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        // 注入音量监听服务
        registerVolumeChangeReceiver();

        activityHelper=ActivityHelper.getInstance();

        init(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is added here and removed in onPause, so the cache holds it only while it is
        // in the foreground.
        activityHelper.addCacheActivity(MusicActivity.this);
    }

    // ###############################################################
    // #####                   注册/销毁 音量广播                  ######
    // ###############################################################
    private void registerVolumeChangeReceiver() {
        // 注册音量变化广播
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        // Registering with notifyForDescendants true on the whole Settings.System URI means any
        // system setting change calls onChange, which then re-reads the music volume. The Handler
        // is created on the main thread during onCreate, so onChange can update the icon directly.
        getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }

    /**
     * 取消注册音量变化广播
     */
    private void unRegisterVolumeChangeReceiver() {
        // Unregistering is skipped if registration never happened.
        if (null != mSettingsContentObserver) {
            getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        }
    }

    private void init(Intent intent) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 初始化音量
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A music volume of exactly 0 shows the mute icon; any other level shows the normal icon.
        // The observer uses the same test.
        if (curVolume == 0) {
            btnVolume.setImageResource(R.mipmap.btn_volume_mute);
        } else {
            btnVolume.setImageResource(R.mipmap.btn_volume);
        }

        // -1 means the "OPTION" extra is absent. Only 5 has a case in handlePage, so any other
        // value commits no fragment and leaves the container empty.
        int pageFlag = intent.getIntExtra("OPTION", -1);
        String page=intent.getStringExtra(PageFlag);

        // New fragment instances are made on every init, and the tab handlers reuse these same
        // instances.
        musicListFragment = new MusicListFragment();
        sceneModeFragment = new SceneModeFragment();
        connectFragment = new BluetoothConnectFragment();
        musicAlarmFragment = new MusicAlarmFragment();

        fragmentManager = getSupportFragmentManager();
        // This transaction is committed only in the default music-list branch below. The other
        // branches begin their own transactions.
        ft = fragmentManager.beginTransaction();

        boolean statues=musicPlayStatusDefault.getPlayState();
        if (statues) {
            btnPlayAndPause.setImageResource(R.mipmap.btn_pause);
        } else {
           btnPlayAndPause.setImageResource(R.mipmap.btn_play);
        }

        // With no current track, the title keeps its layout text. For example, name "Song" and
        // artist "A" are shown as "Song-A".
        Music music=musicPlayStatusDefault.getMusic();
        if(music!=null && music.getMusic_name()!=null){
            String musicInfo=music.getMusic_name()+"-"+music.getArtist();
            tv_album_music_name.setText(musicInfo);
        }

        // Order of the start page: a valid "OPTION" wins, then a non-empty PageFlag, and otherwise
        // the music list.
        if(pageFlag==-1){
            if(!TextUtils.isEmpty(page)){
                handleIntentPage(page);
            }else{
                ft.replace(R.id.music_page_container, musicListFragment).commit();
            }
        }else{
            handlePage(pageFlag);
        }

        // Removed again in onDestroy so callbacks stop touching views after they are unbound.
        musicOptionDefault.addPlayMusicInfoChangeListener(infoAndPlaStateChangedAdapter);

        // 底部导航
        musicItemGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_my_music:
                    handleMyMusic();
                    break;
                case R.id.btn_bt_connect:
                    handleBtConnect();
                    break;
                case R.id.btn_music_alarm:
                    handleMusicAlarm();
                    break;
                case R.id.btn_scene_music:
                    handleSceneMusic();
                    break;
            }
        });
    }


    /**
     * A string that matches no case commits nothing and leaves the container empty. Callers pass
     * only non-empty strings, because switching on a null String would throw.
     */
    private void handleIntentPage(String page){
        switch (page){
            case MUSIC_LIST_FRAGMENT:
                handleMyMusic();
                break;
            case SCENE_MUSIC_FRAGMENT:
                handleSceneMusic();
                break;
            case BT_FRAGMENT:
                // handlePage(5) checks the Bluetooth tab and places the fragment. handleBtConnect
                // then sets the tab text sizes and commits a second replace with the same
                // fragment.
                handlePage(5);//打开界面
                handleBtConnect();//选中蓝牙
                break;
            case ALARM_MUSIC_FRAGMENT:
                handleMusicAlarm();
                break;
            // The music list is placed behind first, so closing PlayActivity returns to it.
            case MUSIC_MIGU:
                handleMyMusic();
                Intent intent=new Intent(this, PlayActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

        }



    }

    /**
     * Public entry that switches the page from outside. The work is posted through runOnUiThread,
     * so it may be called from any thread, but page must not be null.
     */
    public void setPageFlag(String page){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (page){
                    case MUSIC_LIST_FRAGMENT:
                       // The tab is checked with the flag false, so the page handler is called
                       // here, as in the scene case.
                       musicItemGroup.check(R.id.btn_my_music,false);
                       handleMyMusic();
                        break;
                    case SCENE_MUSIC_FRAGMENT:
                        musicItemGroup.check(R.id.btn_scene_music,false);
                        handleSceneMusic();

                        break;
                    case BT_FRAGMENT:
                        // handlePage also checks the Bluetooth tab, so no separate check call is
                        // made here.
                        handlePage(5);

                        break;
                    case ALARM_MUSIC_FRAGMENT:
                        handleMusicAlarm();
                        break;
                }
            }
        });

    }

    /**
     * Only flag 5, the Bluetooth page, is handled; any other value does nothing.
     */
    private void handlePage(int pageFlag) {
        if (pageFlag == 5) {
            musicItemGroup.check(R.id.btn_bt_connect,false);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            if (connectFragment.isAdded()) {
                ft.show(connectFragment);
            } else {
                ft.replace(R.id.music_page_container, connectFragment).commit();
            }
        }
    }
    /**
     * 音乐闹铃
     */
    private void handleMusicAlarm() {
        // Every page handler follows the same pattern: the chosen tab gets CHECK_ITEM_TEXT_SIZE,
        // the other three get UN_CHECK_ITEM_TEXT_SIZE, and the container is replaced with that
        // page's fragment.
        btnMyMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.music_page_container, musicAlarmFragment).commit();
    }

    /**
     * 蓝牙连接
     */
    private void handleBtConnect() {
        btnMyMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.music_page_container, connectFragment).commit();
    }

    /**
     * 场景音乐
     */
    private void handleSceneMusic() {
        btnMyMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.music_page_container, sceneModeFragment).commit();
    }

    /**
     * 音乐列表
     */
    private void handleMyMusic() {
        btnMyMusic.setTextSize(CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        // Of the four tab handlers, only the music list uses show when the fragment is already
        // added; the others always replace.
        if (musicListFragment.isAdded()) {
            ft.show(musicListFragment);
        } else {
            ft.replace(R.id.music_page_container, musicListFragment).commit();
        }
    }


    /*
    ==========================================================================================================
    ==                                                                                                      ==
    ==                                 Click                                          Click                 ==
    ==                                                                                                      ==
    ==========================================================================================================
     */
    @OnClick({R.id.btn_back, R.id.title, R.id.btn_music_list, R.id.btn_previous,
            R.id.btn_play_and_pause, R.id.btn_next, R.id.btn_arrow, R.id.btn_volume,R.id.cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            // This button always swaps in the music list but leaves the checked tab and the tab
            // text sizes unchanged.
            case R.id.btn_music_list:
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.music_page_container, musicListFragment).commit();
                break;
            case R.id.btn_previous:
                musicOptionDefault.pre();
                break;
            case R.id.btn_play_and_pause:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.btn_next:
                musicOptionDefault.next();
                break;
            case R.id.btn_arrow:
                // Each tap flips the tab group between GONE and VISIBLE and swaps the arrow icon
                // to match: right while hidden, left while shown.
                if (isShowMusicItem) {
                    musicItemGroup.setVisibility(View.GONE);
                    isShowMusicItem = false;
                    btnArrow.setImageResource(R.mipmap.right);
                } else {
                    musicItemGroup.setVisibility(View.VISIBLE);
                    isShowMusicItem = true;
                    btnArrow.setImageResource(R.mipmap.left);
                }
                break;
            case R.id.btn_volume:
                // A new dialog is built on every tap and anchored to btnArrow. Its dismiss
                // listener clears volumeDialog, so onDestroy only detaches a dialog that is still
                // open.
                volumeDialog=new VolumeDialog(this);
                volumeDialog.setOnVolumeViewDismissListener(dismissListener);
                volumeDialog.showView(btnArrow);
                break;
            case R.id.cover:
                // Tapping the cover opens the full player with the same opening animation as the
                // MUSIC_MIGU start page.
                Intent intent=new Intent(this,PlayActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
        }
    }

    /*
    ==========================================================================================================
    ==                                                                                                      ==
    ==                             锁屏/销毁/内存不够 结束Activity                onPause onDestroy           ==
    ==                                                                                                      ==
    ==========================================================================================================
     */

    @Override
    protected void onPause() {
        super.onPause();
        activityHelper.removeCacheActivity(MusicActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinding comes before the listener is removed. The listener's runOnUiThread callbacks
        // write to bound views, so both steps are needed to stop late updates.
        unbinder.unbind();

        musicOptionDefault.removePlayMusicInfoChangeListener(infoAndPlaStateChangedAdapter);
        // 注书音量监听服务
        unRegisterVolumeChangeReceiver();

        // volumeDialog is non-null only while a dialog opened from btn_volume has not been
        // dismissed.
        if(volumeDialog!=null){
            volumeDialog.setOnVolumeViewDismissListener(null);
        }
    }

    /*
    ==========================================================================================================
    ==                                                                                                      ==
    ==                                   界面close                              finish        ==
    ==                                                                                                      ==
    ==========================================================================================================
     */

    @Override
    public void finish() {
        super.finish();
        // Same exit animation as the other screens: no enter animation, activity_stay on exit.
        overridePendingTransition(0, R.anim.activity_stay);
    }


    /* ==========================================================================================================
     *  ===               音量回调                                                                         音量回调                  ===
     ==========================================================================================================*/
    /**
     * 系统设置变化时刷新音量图标
     */
    public class SettingsContentObserver extends ContentObserver {

        /**
         * The handler passed in decides the thread that onChange runs on. Here it is always
         * created on the main thread.
         */
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        /**
         * The stream volume is read through the application's audio service each time, because the
         * change notification does not say which setting changed.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int streamVolume = ((AudioManager) MusicApplication.getInstance().getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume == 0) {
                btnVolume.setImageResource(R.mipmap.btn_volume_mute);
            } else {
                btnVolume.setImageResource(R.mipmap.btn_volume);
            }
        }
    }

    private VolumeDialog volumeDialog;
    /**
     * On dismiss the listener detaches itself and drops the dialog, so the next tap on btn_volume
     * builds a new one.
     */
    private VolumeDialog.OnVolumeViewDismissListener dismissListener=()-> {
        volumeDialog.setOnVolumeViewDismissListener(null);
        volumeDialog=null;
    };
    /* ==========================================================================================================
     *  ===                       音乐界面更新                                                             音乐界面                  ===
     ==========================================================================================================*/

    private MusicArea1PlayInfoAndPlaStateChangedAdapter infoAndPlaStateChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        // The callback's thread is not relied on: each update is posted with runOnUiThread before
        // touching views.
        @Override
        public void onArea1PlayInfoChanged() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Music music=musicPlayStatusDefault.getMusic();
                    if(music==null){
                        tv_album_music_name.setText("");
                        return;
                    }
                    // When both name and artist are empty strings the result is just "-", and that
                    // case is shown as blank text.
                    String musicInfo=music.getMusic_name()+"-"+music.getArtist();
                    if(TextUtils.isEmpty(musicInfo) || musicInfo.equals("-")){
                        tv_album_music_name.setText("");
                    }else{
                        tv_album_music_name.setText(musicInfo);
                    }

                }
            });
        }

        @Override
        public void onArea1PlayStateChanged() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // true shows the pause icon and false shows the play icon, the same mapping
                    // used in init.
                    boolean statues=musicPlayStatusDefault.getPlayState();
                    if (statues) {
                        btnPlayAndPause.setImageResource(R.mipmap.btn_pause);
                    } else {
                        btnPlayAndPause.setImageResource(R.mipmap.btn_play);
                    }

                }
            });

        }

        // Remote source changes are ignored by this screen.
        @Override
        public void onArea1MusicRemoteSourceChanged(int source) {

        }

        // Cover changes are ignored; the mCover view is only used as a tap target to open
        // PlayActivity.
        @Override
        public void onArea1CoverChanged() {

        }
    };


}
