/*
 * Drives the music screen: previous, next and play/pause controls, the current track label, a
 * volume icon, and a container that swaps among four fragment pages. onCreate binds views, takes
 * the playback singletons, starts a settings observer for the volume icon, then calls init. init
 * chooses the first page from the intent: an int "OPTION" extra takes precedence over the PageFlag
 * string, and with neither the music list is shown. Playback changes arrive through a listener
 * adapter registered in init and removed in onDestroy, and are moved onto the UI thread.
 * setPageFlag lets other code switch the page of a running instance.
 */
package com.cyratra.music.huateng;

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
import com.cyratra.music.huateng.dialog.VolumeDialog;
import com.cyratra.music.huateng.fragment.BluetoothConnectFragment;
import com.cyratra.music.huateng.fragment.MusicAlarmFragment;
import com.cyratra.music.huateng.fragment.MusicListFragment;
import com.cyratra.music.huateng.fragment.SceneModeFragment;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.view.CircleImageView;
import com.cyratra.smartui.view.SmartRadioGroup;

public class MusicActivity extends BaseActivity {
    /**
     * Page keys matched against the PageFlag extra in handleIntentPage and against setPageFlag's
     * argument.
     */
    public static final String MUSIC_LIST_FRAGMENT = "musicListFragment";
    public static final String SCENE_MUSIC_FRAGMENT = "sceneMusicFragment";
    public static final String BT_FRAGMENT = "sceneFragment";
    public static final String ALARM_MUSIC_FRAGMENT = "alarmMusicFragment";
    public static final String MUSIC_MIGU = "migu";
    /**
     * setTextSize(float) treats these as scaled pixels. The selected tab label gets 28 and the
     * others 24.
     */
    private static final int CHECK_ITEM_TEXT_SIZE = 28;
    private static final int UN_CHECK_ITEM_TEXT_SIZE = 24;
    /**
     * Intent extra key that carries one of the page keys above.
     */
    public static final String PageFlag  = "PageFlag";
    @BindView(R.id.btn_music_list) ImageView btnMusicList;
    @BindView(R.id.music_item_group) SmartRadioGroup musicItemGroup;
    @BindView(R.id.btn_arrow) ImageView btnArrow;
    @BindView(R.id.btn_volume) ImageView btnVolume;
    private ActivityHelper activityHelper;
    @BindView(R.id.btn_previous) ImageView btnPrevious;
    @BindView(R.id.btn_next) ImageView btnNext;
    @BindView(R.id.btn_play_and_pause) ImageView btnPlayAndPause;
    @BindView(R.id.music_page_container) FrameLayout frameLayout;
    @BindView(R.id.tv_album_music_name) TextView tv_album_music_name;
    @BindView(R.id.cover) CircleImageView mCover;
    private AudioManager audioManager;
    private SettingsContentObserver mSettingsContentObserver;
    private VolumeDialog volumeDialog;
    private MusicOptionDefault musicOptionDefault = null;
    private MusicPlayStatusDefault musicPlayStatusDefault = null;
    private MusicListFragment musicListFragment = null;
    private SceneModeFragment sceneModeFragment = null;
    private MusicAlarmFragment musicAlarmFragment = null;
    private BluetoothConnectFragment connectFragment = null;
    /**
     * Whether the tab radio group is visible. It starts hidden and is toggled by the arrow button.
     */
    private boolean isShowMusicItem = false;
    /**
     * A new transaction is started before every page switch, because a committed transaction
     * cannot be reused.
     */
    private FragmentManager fragmentManager = null;
    private FragmentTransaction ft = null;
    private Unbinder unbinder = null;
    @BindView(R.id.btn_my_music) RadioButton btnMyMusic;
    @BindView(R.id.btn_scene_music) RadioButton btnSceneMusic;
    @BindView(R.id.btn_bt_connect) RadioButton btnBtConnect;
    @BindView(R.id.btn_music_alarm) RadioButton btnMusicAlarm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_activity);
        unbinder = ButterKnife.bind(this);
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        registerVolumeChangeReceiver();
        activityHelper = ActivityHelper.getInstance();
        init(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityHelper.addCacheActivity(this);
    }

    private void registerVolumeChangeReceiver() {
        // The Handler is created on the thread running onCreate, the main thread, so onChange can
        // update btnVolume. With descendants set to true, any change under Settings.System
        // triggers a re-check of the music volume.
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }

    private void unRegisterVolumeChangeReceiver() {
        // Guards against unregistering an observer that was never created.
        if (mSettingsContentObserver != null) {
            getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        }
    }

    private void init(Intent intent) {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The mute icon appears only when the music stream volume is exactly 0.
        if(volume == 0) {
            btnVolume.setImageResource(R.mipmap.btn_volume_mute);
        } else {
            btnVolume.setImageResource(R.mipmap.btn_volume);
        }
        // -1 is the default and means no "OPTION" extra was given.
        int pageFlag = intent.getIntExtra("OPTION", -1);
        String page = intent.getStringExtra(PageFlag);
        // Each fragment is created once per init, and every later page switch reuses the same
        // instance.
        musicListFragment = new MusicListFragment();
        sceneModeFragment = new SceneModeFragment();
        connectFragment = new BluetoothConnectFragment();
        musicAlarmFragment = new MusicAlarmFragment();
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        boolean playState = musicPlayStatusDefault.getPlayState();
        // While music is playing the button shows the pause icon; otherwise it shows the play
        // icon.
        if (playState) {
            btnPlayAndPause.setImageResource(R.mipmap.btn_pause);
        } else {
            btnPlayAndPause.setImageResource(R.mipmap.btn_play);
        }
        Music playMusic =musicPlayStatusDefault.getMusic();
        // The label reads "name-artist" and is left untouched when nothing is playing.
        if (playMusic != null && playMusic.getMusic_name() != null) {
            String playInfo = playMusic.getMusic_name()+"-"+playMusic.getArtist();
            tv_album_music_name.setText(playInfo);
        }
        // Example: OPTION=5 opens the Bluetooth page whatever PageFlag says. OPTION=3 reaches
        // handlePage, which acts only on 5, so no page is committed here.
        if (pageFlag == -1){
            if (!TextUtils.isEmpty(page)) {
                handleIntentPage(page);
            } else {
                ft.replace(R.id.music_page_container, musicListFragment).commit();
            }
        } else {
            handlePage(pageFlag);
        }
        // Field initializers have already built this adapter, so it can be registered as soon as
        // the initial UI state is set.
        musicOptionDefault.addPlayMusicInfoChangeListener(infoAndPlaStateChangedAdapter);
        // Maps each tab's radio id to the handler that sizes the tab labels and swaps the
        // container page.
        musicItemGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_my_music:
                    handleMyMusic();
                    break;
                case R.id.btn_scene_music:
                    handleSceneMusic();
                    break;
                case R.id.btn_bt_connect:
                    handleBtConnect();
                    break;
                case R.id.btn_music_alarm:
                handleMusicAlarm();
                    break;
                    default:
                        break;
            }
        });
    }
    /**
     * BT_FRAGMENT first runs handlePage(5) to check the tab, then handleBtConnect to size the
     * labels and replace the page. MUSIC_MIGU shows the music list and then opens PlayActivity on
     * top with the open animation.
     */
    private void handleIntentPage(String page) {
        switch (page) {
            case MUSIC_LIST_FRAGMENT:
                handleMyMusic();
                break;
            case SCENE_MUSIC_FRAGMENT:
                handleSceneMusic();
                break;
            case BT_FRAGMENT:
                handlePage(5);
                handleBtConnect();
                break;
            case ALARM_MUSIC_FRAGMENT:
                handleMusicAlarm();
                break;

            case MUSIC_MIGU:
                handleMyMusic();
                Intent intent = new Intent(this, PlayActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            default:
                break;

        }
    }
    /**
     * Callable from any thread, because the switch runs through runOnUiThread. The list and
     * Bluetooth cases check a tab with false as the second argument. The scene and alarm cases
     * call their handlers directly.
     */
    public void setPageFlag(String page){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (page){
                    case MUSIC_LIST_FRAGMENT:
                        musicItemGroup.check(R.id.btn_my_music, false);
                        handleMyMusic();
                        break;
                    case SCENE_MUSIC_FRAGMENT:
                        musicItemGroup.check(R.id.btn_scene_music, false);
                        handleSceneMusic();
                        break;
                    case BT_FRAGMENT:
                        handlePage(5);
                        break;
                    case ALARM_MUSIC_FRAGMENT:
                        handleMusicAlarm();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Only flag 5 is handled. It checks the Bluetooth tab, then shows connectFragment if it is
     * already added or otherwise commits a replace.
     */
    private void handlePage(int pageFlag){
        if(pageFlag == 5){
            musicItemGroup.check(R.id.btn_bt_connect, false);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            if(   connectFragment.isAdded()) {
                ft.show( connectFragment);
            } else {
                ft.replace(R.id.music_page_container,  connectFragment).commit();
            }
        }
    }

    /**
     * Back and title close the screen. The arrow toggles the tab group and flips its icon. The
     * list button replaces the page without resizing the tab labels.
     */
    @OnClick( { R.id.btn_back,R.id.title, R.id.btn_arrow, R.id.btn_music_list, R.id.btn_play_and_pause, R.id.btn_volume,  R.id.btn_previous, R.id.btn_next, R.id.cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_arrow:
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
            case R.id.btn_music_list:
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.music_page_container, musicListFragment).commit();
                break;
            case R.id.btn_previous:
                // Previous, next and play/pause only delegate. The play icon is updated later by
                // onArea1PlayStateChanged, not here.
                musicOptionDefault.pre();
                break;
            case R.id.btn_next:
                musicOptionDefault.next();
                break;
            case R.id.btn_play_and_pause:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.btn_volume:
                // A new dialog is made on each tap and anchored to btnVolume. dismissListener
                // drops the reference again.
                volumeDialog = new VolumeDialog(this);
                volumeDialog.setOnVolumeViewDismissListener(dismissListener);
                volumeDialog.showView(btnVolume);
                break;
            case R.id.cover:
                startActivity(new Intent(this,PlayActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            default:
                break;
        }
    }

    /**
     * Each tab handler enlarges its own label to 28, sets the other three to 24, and then swaps
     * the container page.
     */
    private void handleMusicAlarm(){
        btnMyMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.music_page_container, musicAlarmFragment).commit();
    }
    private void handleBtConnect(){
        btnMyMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.music_page_container, connectFragment).commit();
    }
    private void handleSceneMusic() {
        btnMyMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.music_page_container, sceneModeFragment).commit();
    }
    private void handleMyMusic(){
        btnMyMusic.setTextSize(CHECK_ITEM_TEXT_SIZE);
        btnSceneMusic.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnBtConnect.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        btnMusicAlarm.setTextSize(UN_CHECK_ITEM_TEXT_SIZE);
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        if(   musicListFragment.isAdded()) {
            ft.show( musicListFragment);
        } else {
            ft.replace(R.id.music_page_container,  musicListFragment).commit();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with addCacheActivity in onResume, so the helper lists this activity only while
        // it is in the foreground.
        activityHelper.removeCacheActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds views, stops playback callbacks and the settings observer, and detaches any open
        // volume dialog.
        super.onDestroy();
        unbinder.unbind();
        musicOptionDefault.removePlayMusicInfoChangeListener(infoAndPlaStateChangedAdapter);
        unRegisterVolumeChangeReceiver();
        if (volumeDialog != null) {
            volumeDialog.setOnVolumeViewDismissListener(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Same exit transition as the lighting screen: no enter animation, with activity_stay for
        // the closing screen.
        overridePendingTransition(0, R.anim.activity_stay);

    }
    /**
     * Runs its UI updates through runOnUiThread, since these callbacks may arrive off the main
     * thread.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter infoAndPlaStateChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea1PlayInfoChanged() {
            MusicActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Music playMusic =musicPlayStatusDefault.getMusic();
                    if (playMusic == null) {
                        tv_album_music_name.setText("");
                        return;
                    }
                    // Example: name "A" and artist "B" give "A-B". A result of exactly "-" means
                    // neither part added text, so the label is cleared.
                    String playInfo = playMusic.getMusic_name()+"-"+playMusic.getArtist();
                    if (!TextUtils.isEmpty(playInfo) && !playInfo.equals("-")) {
                        tv_album_music_name.setText(playInfo);
                    }  else {
                        tv_album_music_name.setText("");
                    }
                }
            });
        }

        @Override
        public void onArea1PlayStateChanged() {
            MusicActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same icon rule as in init: the pause icon while playing, the play icon
                    // otherwise.
                    boolean playState = musicPlayStatusDefault.getPlayState();
                    if (playState) {
                        btnPlayAndPause.setImageResource(R.mipmap.btn_pause);
                    } else {
                        btnPlayAndPause.setImageResource(R.mipmap.btn_play);
                    }
                }
            });
        }

        @Override
        public void onArea1CoverChanged() {

        }

        @Override
        public void onArea1MusicRemoteSourceChanged(int source) {

        }
    };
    /**
     * An inner class so onChange can reach btnVolume. It reads the volume through the
     * application's AudioManager and applies the same rule as init, with 0 showing the mute icon.
     */
    public class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audio = (AudioManager) MusicApplication.getInstance().getSystemService(AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(currentVolume == 0) {
                btnVolume.setImageResource(R.mipmap.btn_volume_mute);
            } else {
                btnVolume.setImageResource(R.mipmap.btn_volume);
            }
        }
    }
    /**
     * Detaches itself and clears volumeDialog, so the next volume tap builds a new dialog and
     * onDestroy skips the detach.
     */
    private VolumeDialog.OnVolumeViewDismissListener dismissListener = () -> {
        volumeDialog.setOnVolumeViewDismissListener(null);
        volumeDialog = null;
    };

}
