/*
 * Runs the cloud-music screen: it swaps category fragments into a frame, shows the current track's
 * name, artist, cover, time and volume, and sends playback commands to the shared MusicOption.
 * MusicOption and the Utils callback report time, state and track changes, and those update fields
 * such as time, duration, player_Name and player_Bg. Those callbacks do not touch views; they post
 * codes to a Handler, which updates the views. Each new track is also written to CyratraDB
 * history, which the history popup later reads back. Receivers and callbacks registered in
 * onCreate/onResume are released in onDestroy/onPause.
 */
package com.cyratra.music.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.CloudMusicSettingAdapter;
import com.cyratra.music.adapter.playerHistoryAdapter;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusicutlis.CacheUtils;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.db.CyratraDB;
import com.cyratra.music.fragment.DownloadFragment;
import com.cyratra.music.fragment.ListMusicFragment;
import com.cyratra.music.fragment.NewAlbumFragment;
import com.cyratra.music.fragment.NewMusicFragment;
import com.cyratra.music.fragment.NewRadioFragment;
import com.cyratra.music.fragment.SingerFragment;
import com.cyratra.music.popupdialog.PopupWindowList;
import com.cyratra.music.popupdialog.PopupWindowSettings;
import com.cyratra.music.popupdialog.PopupWindowYZ;
import com.cyratra.music.typemusic.fragment.SearchMusicFragment;
import com.cyratra.music.typemusic.fragment.TypeMusicFragment;
import com.cyratra.music.view.FocusedTextView;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.utils.SystemPropertiesUtils;

import java.util.ArrayList;

/**
 * Acts as the CloudMusicInterface target (registered with Utils in onCreate), as a type-music info
 * listener while resumed, and as a MusicOption callback from onCreate until onDestroy.
 */
public class CloudMusicActivity extends BaseActivity implements CloudMusicInterface, MusicOption.onTypeMusicInfoListener, MusicOption.MusicOptionCallback {
    private RadioButton btn_singer, btn_crunchies, btn_radio, btn_anewcourie, btn_new_music, btn_newdvd;
    private Button btn_search;
    private ImageButton btn_back, btn_download, btn_enshrine, btn_previous, btn_player, btn_next, btn_player_mode, btn_player_list;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private FocusedTextView tv_singer_name;
    private SeekBar play_progress;
    private TextView tv_total_time;
    private TextView tv_current_time;
    private String player_Name;
    private String singer_Name;

    /**
     * Labels for the play modes; index n is the label for mode value n (0 to 3), and the
     * mode-button click handler uses it to pick the toast text.
     */
    private String modeArray[];
    private RelativeLayout singerandplayername;
    private ImageButton btn_settings;
    private CloudMusicSettingAdapter settingAdapter;
    private NetMusic netMusic;
    /**
     * Static, so the value is shared by every instance of this activity; init() overwrites it each
     * time from the saved preference.
     */
    private static int currtent_player_mode = 0;
    private TextView player_list_count;
    private AudioManager mAudioManager;
    private PopupWindowYZ popupWindowYZ;
    private SystemPropertiesUtils spUtils;
    private SeekBar current_voice;
    public MusicOption musicOption;
    private SPUtil saveUtil;
    private NewMusicFragment newMusicFragment;
    private TypeMusicFragment typeMusicFragment;
    private SearchMusicFragment searchMusicFragement;
    private SingerFragment singerFragment;
    private NewRadioFragment radioFragment;
    private ListMusicFragment listMusicFragment;
    private NewAlbumFragment newAlbumFragment;
    private ImageView singer_iv;
    private FocusedTextView tv_payer_name;
    private EditText search_input;
    private ImageView search_icon;
    private TextView tv_search_info;
    /**
     * What codes posted to handler mean; each callback that changes playback data posts one of
     * these instead of touching views directly.
     */
    private static final int MSG_UPDATE_MUSIC_TIME = 4;
    private static final int MSG_UPDATE_VIEW = 5;
    private static final int MSG_UPDATE_MUSIC_STATE = 6;
    private static final int MSG_FAVORITE_SUCCESS = 7;
    /**
     * Sending a broadcast with this action finishes this activity through voiceOptionReceiver.
     */
    public static final String ACTION_CLOSE_CLOUD_MAIN_ACTIVITY = "COM.CYRATRA.MUSIC_ACTION_CLOUD_MAIN_ACTIVITY_CLOSE";
    private String filelink;
    private String sing_id;
    private String player_Bg;
    private String pic_readio;
    private String lrcUrl;
    private RadioGroup rb;
    /**
     * Fixed order set in init(): 0 list music, 1 singer, 2 radio, 3 new album; the radio-group
     * listener picks fragments by these indexes.
     */
    private ArrayList<Fragment> FragmentList;
    private RadioGroup group;
    private CyratraDB db;
    private int index;
    /**
     * Table that maps a saved mode value to an index; with the values 0 to 3 in order, the index
     * always equals the value.
     */
    private static int[] playerMode = {0, 1, 2, 3};
    private playerHistoryAdapter historyAdapter;
    private ProgressBar music_load;
    private ImageView yz_logo;
    /**
     * Only changes made by the user are sent as room volume; progress set by code (receiver, key
     * handler, volumeChange) arrives with fromUser false, so it is not sent back again.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                musicOption.setRoomVolume(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    /**
     * Playback position from the previous time tick; when a new tick brings the same position, the
     * handler shows the loading spinner.
     */
    private int lastplaytime = 0;
    SeekBar.OnSeekBarChangeListener play_progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Turns the 0 to 100 bar into a position on the same scale as duration; e.g. duration
            // 200000 and progress 50 give 200000*50/100 = 100000.
            musicOption.seek((int) (duration * play_progress.getProgress()) / 100);
        }
    };
    /**
     * Placeholder until init() reads the saved mode, which defaults to 3 when nothing was stored.
     */
    private int player_mode = -1;
    /**
     * Latest position from onMusicTimeUpdate; the handler divides it by 1000 before formatting, so
     * it is handled as milliseconds.
     */
    private int time;
    private long duration = 0;
    /**
     * Created on the thread that builds the activity, so messages from MusicOption callbacks are
     * handled on that thread and can change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_MUSIC_TIME: {
                    // Skips moving the bar while the user holds it, so a drag in progress is not
                    // pulled back to the playing position.
                    if (!play_progress.isPressed()) {
                        // Percent of the track played, e.g. time 45000 and duration 180000 give
                        // 25. With duration 0 the float division gives NaN or infinity, the int
                        // cast turns that into 0 or Integer.MAX_VALUE, and the bar clamps it to
                        // its max of 100.
                        play_progress.setProgress((int) ((float) time / duration * 100));
                    }
                    tv_current_time.setText(FormatUtil.ShowTime(time / 1000));
                    tv_total_time.setText(FormatUtil.ShowTime((int) duration / 1000));
                    // If the position has not moved since the last tick while getState() is true,
                    // playback is treated as stalled and the spinner is shown; any progress hides
                    // it again.
                    if (lastplaytime == time && musicOption.getState()) {
                        music_load.setVisibility(View.VISIBLE);
                    } else {
                        music_load.setVisibility(View.GONE);
                    }
                    lastplaytime = time;
                }
                break;
                case MSG_UPDATE_VIEW:
                    tv_payer_name.setText(player_Name);
                    tv_singer_name.setText(singer_Name);
                    // Resets the stall check so the first tick of the new track cannot match a
                    // position left from the previous one.
                    lastplaytime = 0;
                    // Loads whatever cover URL the last UpdateView or UpdateTypeMusicView stored;
                    // updataMusicControlView does not change player_Bg.
                    MusicApplication.getInstance().getBitmapUtils().display(singer_iv, player_Bg);
                    break;
                case MSG_UPDATE_MUSIC_STATE:
                    if (musicOption.getState()) {
                        btn_player.setImageResource(R.drawable.btn_player_play_selector);
                    } else {
                        btn_player.setImageResource(R.drawable.btn_player_pasue_selector);
                    }
                    break;
            }
        }
    };
    /**
     * Refreshes the volume bar on system volume or mute changes: muted shows 0, otherwise the room
     * volume from MusicOption.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                current_voice.setProgress(0);
            } else {
                current_voice.setProgress(musicOption.getRoomVolume());
            }
        }
    };
    /**
     * Any broadcast matching ACTION_CLOSE_CLOUD_MAIN_ACTIVITY closes this screen.
     */
    private BroadcastReceiver voiceOptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CloudMusicActivity.this.finish();
        }
    };
    /**
     * Switches the search box between the hint (icon plus text) and the search button, depending
     * on whether the trimmed input is empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // On every edit this first shows the button; afterTextChanged then undoes it when the
            // text is blank.
            closeSearchInfo();
            openSearchButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Input of only spaces counts as empty after trim(), so typing "  " brings the hint
            // back and hides the button.
            if (!TextUtils.isEmpty(search_input.getText().toString().trim())) {
                openSearchButton();
                closeSearchInfo();
            } else {
                closeSearchButton();
                openSearchInfo();
                search_input.setCursorVisible(true);
            }
        }
    };
    PopupWindowList popupWindowList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_activity);
        // Must exist before init(), which adds the category fragments to it.
        FragmentList = new ArrayList<>();
        Utils.setCloudMusicInterface(this);
        init();
        spUtils = SystemPropertiesUtils.getInstance(this);
        musicOption = MusicOption.getInstance(this);
        db = CyratraDB.getCyratraDB(this);
        // Adds the TypeMusicFragment as the first content and stores fm and ft; the tab listener
        // later calls show() on that stored ft and the back button reads fm.
        new Thread() {
            @Override
            public void run() {
                super.run();
                setFragment();
            }
        }.start();
        // Both receivers are unregistered in onDestroy, so every register here needs its matching
        // unregister there.
        registVolumeListenerReceiver();
        registerVoiceOptionReceiver();
        // Runs after musicOption is set, because it reads the room volume; it also replaces the
        // max of 30 that init() gave the bar with the stream maximum.
        setvoiceseekbar();
        musicOption.addCallback(this);
        UpdatePlayerIcon();
        // Sets the favorite icon for the track already stored in CoverList before any track
        // callback arrives.
        UpdateFavoriteImg(CoverList.music_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The type-music listener is attached only while the screen is in the foreground; onPause
        // removes it.
        musicOption.addTypeMusicInfoCallBack(this);
        // Sets a system property flag to true while this screen is resumed; onPause sets it to
        // false.
        spUtils.setBoolean("sys.music_is_runing", true);
    }

    /**
     * rb and group refer to the same RadioGroup, so hiding it hides the whole category tab bar.
     */
    public void CloseMuen() {
        if (rb != null) {
            rb.setVisibility(View.GONE);

        }
    }

    public void OpenMuen() {

        if (rb != null) {

            rb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same icon choice as the MSG_UPDATE_MUSIC_STATE branch, done directly so the button is right
     * when the screen first opens.
     */
    private void UpdatePlayerIcon() {
        if (musicOption.getState()) {
            btn_player.setImageResource(R.drawable.btn_player_play_selector);
        } else {
            btn_player.setImageResource(R.drawable.btn_player_pasue_selector);
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Order must match the mode numbers used by UptatePlayerMode and the click cycle: sequence
        // 0, random 1, repeat one 2, loop 3.
        modeArray = new String[]{getString(R.string.play_mode_sequence), getString(R.string.play_mode_random),
                getString(R.string.play_mode_repeat_one), getString(R.string.play_mode_loop)};
        btn_singer = (RadioButton) findViewById(R.id.btn_singer);
        btn_crunchies = (RadioButton) findViewById(R.id.btn_crunchies);
        btn_radio = (RadioButton) findViewById(R.id.btn_radio);
        btn_anewcourie = (RadioButton) findViewById(R.id.btn_class);
        singerandplayername = (RelativeLayout) findViewById(R.id.singerandplayername);
        music_load = (ProgressBar) findViewById(R.id.music_load);
        group = (RadioGroup) findViewById(R.id.rb);
        // Same view id as group; both fields refer to one RadioGroup.
        rb = (RadioGroup) findViewById(R.id.rb);
        yz_logo = (ImageView) findViewById(R.id.yz_logo);
        btn_new_music = (RadioButton) findViewById(R.id.btn_new_music);
        btn_newdvd = (RadioButton) findViewById(R.id.btn_newdvd);
        btn_settings = (ImageButton) findViewById(R.id.btn_setting);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        // Karaoke builds hide the back button; a click listener is attached only when is150() is
        // true.
        if (Config.config.isKaraoke()) {
            btn_back.setVisibility(View.GONE);
        }
        singer_iv = (ImageView) findViewById(R.id.singer_iv);
        btn_enshrine = (ImageButton) findViewById(R.id.btn_enshrine);
        btn_download = (ImageButton) findViewById(R.id.btn_download);
        btn_previous = (ImageButton) findViewById(R.id.btn_previous);
        btn_player = (ImageButton) findViewById(R.id.btn_player);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_player_mode = (ImageButton) findViewById(R.id.btn_palyer_mode);
        btn_player_list = (ImageButton) findViewById(R.id.btn_player_list);
        tv_payer_name = (FocusedTextView) findViewById(R.id.tv_player_name);
        tv_singer_name = (FocusedTextView) findViewById(R.id.tv_singer_name);
        tv_current_time = (TextView) findViewById(R.id.tv_current_time);
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
        current_voice = (SeekBar) findViewById(R.id.voice_seekbar);
        play_progress = (SeekBar) findViewById(R.id.play_progress);
        btn_search = (Button) findViewById(R.id.btn_search);
        tv_search_info = (TextView) findViewById(R.id.tv_search_info);
        search_icon = (ImageView) findViewById(R.id.search_icon);
        search_input = (EditText) findViewById(R.id.search_input);
        search_input.addTextChangedListener(textWatcher);
        play_progress.setMax(100);
        // Temporary limit; setvoiceseekbar() later sets the max to the stream's maximum volume.
        current_voice.setMax(30);
        play_progress.setOnSeekBarChangeListener(play_progressListener);
        // Shows the track kept in CoverList right away, before MusicOption reports any update.
        tv_payer_name.setText(CoverList.music_name);
        tv_singer_name.setText(CoverList.singer);
        current_voice.setOnSeekBarChangeListener(seekBarChangeListener);
        if (Config.config.is150()) {
            btn_back.setOnClickListener(listener);
        }
        btn_singer.setOnClickListener(listener);
        btn_search.setOnClickListener(listener);
        btn_crunchies.setOnClickListener(listener);
        btn_radio.setOnClickListener(listener);
        btn_settings.setOnClickListener(listener);
        btn_anewcourie.setOnClickListener(listener);
        btn_newdvd.setOnClickListener(listener);
        singer_iv.setOnClickListener(listener);
        btn_enshrine.setOnClickListener(listener);
        btn_download.setOnClickListener(listener);
        btn_previous.setOnClickListener(listener);
        btn_player.setOnClickListener(listener);
        singerandplayername.setOnClickListener(listener);
        btn_next.setOnClickListener(listener);
        btn_player_mode.setOnClickListener(listener);
        btn_player_list.setOnClickListener(listener);
        // Both sides of every equals() here are string literals, so the branch taken is fixed in
        // the build. Each branch sets up the logo and the default loading, failed and RGB_565
        // bitmap settings, then shows the CoverList image.
        if ("YZ300_KARAOKE".equals("ZX300_CHINA")
                || "YZ300_KARAOKE".equals("ZX300_ABROAD")
                || "YZ300_KARAOKE".equals("ZX150_CHINA")

                || "YZ300_KARAOKE".equals("ZX150_ABROAD")) {
            if ("YZ300_KARAOKE".equals("ZX150_ABROAD")
                    || "YZ300_KARAOKE".equals("ZX150_CHINA")) {
                yz_logo.setImageResource(R.drawable.zx_logo);
            } else {
                yz_logo.setVisibility(View.INVISIBLE);
            }
            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(singer_iv, CoverList.ImageUrl);
        } else if ("YZ300_KARAOKE".equals("YZ300_CHINA")
                || "YZ300_KARAOKE".equals("YZ150_CHINA")
                || "YZ300_KARAOKE".equals("YZ300_KARAOKE")) {
            yz_logo.setVisibility(View.VISIBLE);
            yz_logo.setImageResource(R.drawable.zx_logo);
            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            String player_Bg = CoverList.ImageUrl;
            bitmapUtils.display(singer_iv, player_Bg);
        }
        setRadioGroupListener();
        play_progress.setMax(100);
        typeMusicFragment = new TypeMusicFragment();
        newMusicFragment = new NewMusicFragment();
        searchMusicFragement = new SearchMusicFragment();
        singerFragment = new SingerFragment();
        radioFragment = new NewRadioFragment();
        listMusicFragment = new ListMusicFragment();
        newAlbumFragment = new NewAlbumFragment();
        // Fragments picked by tab index must be added in this order; newMusicFragment and
        // typeMusicFragment are kept outside the list and used directly.
        FragmentList.add(listMusicFragment);
        FragmentList.add(singerFragment);
        FragmentList.add(radioFragment);
        FragmentList.add(newAlbumFragment);
        saveUtil = SPUtil.getIntance(this);
        // The saved mode sets the mode button's icon; 3 is used when no value was stored yet.
        player_mode = saveUtil.getInt("paly_mode_value", 3);
        UptatePlayerMode(player_mode);
        // For a stored value of 0 to 3 the index equals the value; any other value gives -1, and
        // then no branch of the mode cycle in the click handler matches.
        index = getnumberToArrayIndex(playerMode, player_mode);
        currtent_player_mode = index;
    }

    private void openSearchInfo() {
        search_icon.setVisibility(View.VISIBLE);
        tv_search_info.setVisibility(View.VISIBLE);

    }

    private void closeSearchInfo() {
        search_icon.setVisibility(View.GONE);
        tv_search_info.setVisibility(View.GONE);

    }

    /**
     * Public so other code holding this activity can show the search button; the text watcher also
     * calls it.
     */
    public void openSearchButton() {
        btn_search.setVisibility(View.VISIBLE);

    }

    public void closeSearchButton() {
        btn_search.setVisibility(View.INVISIBLE);
    }

    /**
     * One click listener for every control; it chooses its action by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    // Pops one fragment back-stack entry if there is one; with no entries, or
                    // before setFragment has stored fm, the activity closes.
                    if (fm != null) {
                        if (fm.getBackStackEntryCount() > 0) {
                            fm.popBackStack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.btn_search:
                    if (searchMusicFragement != null) {
                        // Empty or blank input does nothing; a value reaches the fragment through
                        // setSearchValues before it is attached, so it is there when the fragment
                        // starts.
                        String singer = search_input.getText().toString().trim();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        if (!TextUtils.isEmpty(singer)) {
                            // When the search fragment is already showing, only its search value
                            // changes; no new transaction is made.
                            if (searchMusicFragement.isAdded()) {
                                searchMusicFragement.setSearchValues(singer);
                            } else {
                                searchMusicFragement.setSearchValues(singer);
                                ft.replace(R.id.frame_layout, searchMusicFragement);
                                ft.commit();
                            }
                        }
                    }
                    break;
                case R.id.singer_iv:
                    // Opens the lyrics screen with the current track from CoverList; sing_id and
                    // filelink come from the last UpdateView or UpdateTypeMusicView and are null
                    // if neither has run.
                    Intent brocast_lrc = new Intent();
                    brocast_lrc.putExtra("playername", CoverList.music_name);
                    brocast_lrc.putExtra("singername", CoverList.singer);
                    brocast_lrc.putExtra("player_bg", CoverList.ImageUrl);
                    brocast_lrc.putExtra("pic_radio", CoverList.image_radio);
                    // Lyrics link is looked up in CoverList.lrcCache by track name, not by id.
                    brocast_lrc.putExtra("lrclink", CoverList.lrcCache.get(CoverList.music_name));
                    brocast_lrc.putExtra("sing_id", sing_id);
                    brocast_lrc.putExtra("filelink", filelink);
                    brocast_lrc.putExtra("source", CoverList.source);
                    brocast_lrc.setClass(CloudMusicActivity.this, CloudMusicLrcActivity.class);
                    startActivity(brocast_lrc);
                    break;
                case R.id.btn_palyer_mode:
                    // Steps through the modes 0, 1, 2, 3 and back to 0, updates the icon and
                    // toasts the label with the same index.
                    if (currtent_player_mode == 0) {
                        currtent_player_mode = 1;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicActivity.this, modeArray[currtent_player_mode]);
                    } else if (currtent_player_mode == 1) {
                        currtent_player_mode = 2;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicActivity.this, modeArray[currtent_player_mode]);
                    } else if (currtent_player_mode == 2) {
                        currtent_player_mode = 3;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicActivity.this, modeArray[currtent_player_mode]);
                    } else if (currtent_player_mode == 3) {
                        currtent_player_mode = 0;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicActivity.this, modeArray[currtent_player_mode]);
                    }
                    // Stores the new mode under the same key init() reads, so the choice is kept
                    // for the next launch.
                    saveUtil.put("paly_mode_value", currtent_player_mode);
                    break;
                case R.id.btn_previous:
                    musicOption.pre();
                    // Resets the stall check so the next track's first tick is not compared with
                    // the old track's position.
                    lastplaytime = 0;
                    break;
                case R.id.btn_player:
                    try {
                        // AirPlay is stopped before local play/pause; any exception is only
                        // printed, so pauseAndPlay still runs.
                        AirplayModule module = AirplayModule.getInstance(CloudMusicActivity.this);
                        module.stopAirPlay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    musicOption.pauseAndPlay();
                    break;
                case R.id.btn_next:
                    musicOption.next();
                    lastplaytime = 0;
                    break;
                case R.id.btn_player_list:
                    ShowPlayerList();
                    break;
                case R.id.singerandplayername:
                    Intent brocast_lrcs = new Intent();
                    brocast_lrcs.putExtra("playername", CoverList.music_name);
                    brocast_lrcs.putExtra("singername", CoverList.singer);

                    brocast_lrcs.putExtra("player_bg", CoverList.ImageUrl);
                    brocast_lrcs.putExtra("pic_radio", CoverList.image_radio);
                    brocast_lrcs.putExtra("lrclink", CoverList.lrcCache.get(CoverList.music_name));
                    brocast_lrcs.putExtra("sing_id", sing_id);
                    brocast_lrcs.putExtra("filelink", filelink);
                    brocast_lrcs.putExtra("source", CoverList.source);

                    brocast_lrcs.setClass(CloudMusicActivity.this, CloudMusicLrcActivity.class);
                    startActivity(brocast_lrcs);
                    break;
                case R.id.btn_enshrine:
                    // When the source is "baidu", the favorite goes through
                    // setMusicFavorite; otherwise setTypeFavorite is used. The icon changes later,
                    // in onSetFavoteSuccess.
                    if ("baidu".equals(CoverList.source)) {
                        musicOption.setMusicFavorite();
                    } else {
                        musicOption.setTypeFavorite();
                    }
                    break;
                case R.id.btn_download:
                    // The download call is given the current source so MusicOption can choose how
                    // to fetch the file.
                    musicOption.startDownLoadMusic(CoverList.source);
                    break;
                case R.id.btn_setting:
                    showSetting();
                    break;
            }
        }
    };

    /**
     * Favorite status is checked by track name, so two tracks with the same name share one icon
     * state.
     */
    private void UpdateFavoriteImg(String player_Name) {
        if (musicOption.verificationNetMusicFavorite(player_Name)) {
            btn_enshrine.setImageResource(R.drawable.enshrine_click);
        } else {
            btn_enshrine.setImageResource(R.drawable.enshrine_normal);
        }
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    /**
     * Changes only the button icon; values outside 0 to 3 leave the icon as it was.
     */
    private void UptatePlayerMode(int mode) {
        switch (mode) {
            case 0:
                btn_player_mode.setImageResource(R.drawable.step_by_step_play);
                break;
            case 1:
                btn_player_mode.setImageResource(R.drawable.random_play);
                break;
            case 2:
                btn_player_mode.setImageResource(R.drawable.single_play);
                break;
            case 3:
                btn_player_mode.setImageResource(R.drawable.loopp_layback);
                break;
        }
    }

    private void setRadioGroupListener() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // A tab already added is shown with the ft stored by setFragment and its button
            // re-checked; otherwise a new transaction replaces the frame content with it.
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.btn_singer: {
                        if (singerFragment.isAdded()) {
                            ft.show(FragmentList.get(1));
                            btn_singer.setChecked(true);
                        } else {
                            FragmentTransaction ft = getFragmentManager()
                                    .beginTransaction();
                            ft.replace(R.id.frame_layout, FragmentList.get(1));
                            ft.commit();
                        }
                    }
                    break;
                    case R.id.btn_crunchies: {
                        if (FragmentList.get(0).isAdded()) {
                            ft.show(FragmentList.get(0));
                            btn_crunchies.setChecked(true);
                        } else {
                            FragmentTransaction ft = getFragmentManager()
                                    .beginTransaction();
                            ft.replace(R.id.frame_layout, FragmentList.get(0));
                            ft.commit();
                        }
                    }
                    break;
                    case R.id.btn_radio: {
                        // The radio tab re-checks btn_anewcourie, and the btn_class case (held in
                        // btn_anewcourie) re-checks btn_radio, so those two tabs re-check each
                        // other's button.
                        if (FragmentList.get(2).isAdded()) {
                            ft.show(FragmentList.get(2));
                            btn_anewcourie.setChecked(true);
                        } else {
                            FragmentTransaction ft = getFragmentManager()
                                    .beginTransaction();
                            ft.replace(R.id.frame_layout, FragmentList.get(2));
                            ft.commit();
                        }
                    }
                    break;
                    case R.id.btn_newdvd: {
                        if (FragmentList.get(3).isAdded()) {
                            ft.show(FragmentList.get(3));
                            btn_newdvd.setChecked(true);
                        } else {
                            FragmentTransaction ft = getFragmentManager()
                                    .beginTransaction();
                            ft.replace(R.id.frame_layout, FragmentList.get(3));
                            ft.commit();
                        }
                    }
                    break;
                    case R.id.btn_new_music: {
                        if (newMusicFragment.isAdded()) {
                            ft.show(newMusicFragment);
                            btn_new_music.setChecked(true);
                        } else {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.frame_layout, newMusicFragment);
                            ft.commit();
                        }
                    }
                    break;
                    // The btn_class tab opens typeMusicFragment, the same fragment setFragment
                    // shows at start.
                    case R.id.btn_class: {
                        if (typeMusicFragment.isAdded()) {
                            ft.show(typeMusicFragment);
                            btn_radio.setChecked(true);
                        } else {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.frame_layout, typeMusicFragment);
                            ft.commit();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Called on a background thread from onCreate; fm and ft stored here are used later by the
     * back button and by tab re-selection.
     */
    private void setFragment() {
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.frame_layout, typeMusicFragment);
        ft.commit();
    }

    /**
     * The bar's range is the stream maximum while its progress comes from MusicOption's room
     * volume, so both need to use the same scale.
     */
    public void setvoiceseekbar() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        current_voice.setMax(maxVolume);
        current_voice.setProgress(musicOption.getRoomVolume());

    }

    /**
     * Listens for the system volume and mute change broadcasts so the bar follows volume changes
     * made outside this screen.
     */
    private void registVolumeListenerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    /**
     * Registered for the whole life of the activity; unregistered in onDestroy.
     */
    private void registerVoiceOptionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLOSE_CLOUD_MAIN_ACTIVITY);
        registerReceiver(voiceOptionReceiver, filter);
    }

    private void unregisterVoiceOptionReceiver() {
        unregisterReceiver(voiceOptionReceiver);
    }

    private void unregistVolumeListenerReceiver() {
        unregisterReceiver(volumeReceiver);
    }


    /**
     * 获取指定数字对应的数组索引
     *
     * @param array 要查找的数组
     * @param num   指定的数字
     * @return 数字对应的数组索引值
     */
    private int getnumberToArrayIndex(int[] array, int num) {
        // Linear search that returns the first index holding num, or -1 if no element matches.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == num) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the room volume by one step, redraw the bar from the value
        // MusicOption reports back, and consume the key.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                int c = musicOption.getRoomVolume() + 1;
                musicOption.setRoomVolume(c);
                current_voice.setProgress(musicOption.getRoomVolume());
            }
            return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                int c = musicOption.getRoomVolume() - 1;
                musicOption.setRoomVolume(c);
                current_voice.setProgress(musicOption.getRoomVolume());
            }
            return true;
            // Key codes are matched in pairs: each pair runs the same command. Play/pause and
            // pause return true, while next and previous break and still reach super.onKeyDown.
            case 85:
            case 135:
                musicOption.pauseAndPlay();
                return true;
            case 127:
                musicOption.pause();
                return true;
            case 87:
            case 134:
                musicOption.next();
                break;
            case 88:
            case 133:
                musicOption.pre();
                break;
        }
        // Keys not handled above, and the next/previous keys, get the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops type-music updates while the screen is hidden; onResume adds the listener again.
        musicOption.removeTypeMusicInfoCallBack(this);
        spUtils.setBoolean("sys.music_is_runing", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registrations in onCreate; each unregister is needed because both receivers
        // were registered on create.
        unregistVolumeListenerReceiver();
        unregisterVoiceOptionReceiver();
        if (mAudioManager != null) {
            mAudioManager = null;
        }
        // Popups exist only once they have been opened, so each is dismissed only if it was
        // created.
        if (popupWindowList != null) {
            popupWindowList.MenuDismiss();
        }
        if (popupWindowSettings != null){
            popupWindowSettings.MenuDismiss();
        }
        if (popupWindowYZ!=null){
            popupWindowYZ.MenuDismiss();
        }
        musicOption.removeCallback(this);
        musicOption.removeCallback(this);
        // Resets shared flags in Utils so the next opening of the recommend screen starts as a
        // first open.
        Utils.RECOMMEND_FRAGMENT_FIRST_OPENT = true;
        Utils.cancle();

    }

    @Override
    public void onStopRtsp() {
    }

    @Override
    public void onMusicInfoUpdate(int state, String title, String artist, String album, long duration) {
    }

    @Override
    public void onMusicTimeUpdate(int time, long duration) {
        // Stores the values for the handler to read; the message itself has no data, so only the
        // latest time and duration are used.
        this.time = time;
        this.duration = duration;
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_TIME);
    }

    @Override
    public void onMusicStateChanged() {
        // The icon is picked inside the handler by calling getState(), so the message carries no
        // state.
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);
    }

    @Override
    public void onBassChanged(int bass) {
    }

    @Override
    public void onTrebleChanged(int treble) {
    }

    @Override
    public void onMusicListRefreshFinish() {
    }

    @Override
    public void onMusicListRefreshStart() {
    }

    @Override
    public void onMusicDeleted() {
    }

    @Override
    public void volumeChange(int volume) {
        // Sets the bar directly; with fromUser false the seek listener does not send this value
        // back.
        current_voice.setProgress(volume);
    }

    @Override
    public void OnMusicListClickListener(String player_name, String singer_name) {
        // Called when an item in a music list is picked, before full track info arrives, so only
        // the names are shown at first.
        updataMusicControlView(player_name, singer_name);
    }

    @Override
    public void onTypeMusicRefreshFinish(com.cyratra.music.bean.music.NetMusic mNetMusic) {
        // Called with the type-music NetMusic bean, which differs from the NetMusic used by
        // onCloudMusicInfosFinish.
        UpdateTypeMusicView(mNetMusic);
    }

    @Override
    public void onChangeFocus() {
    }

    @Override
    public void onEQModeChanged() {
    }

    @Override
    public void onSearchLRCResult(int status, Bundle info) {
    }

    private void ShowPlayerList() {
        // Inflates a fresh layout only to get player_list_count; the popup itself gets its count
        // through setText.
        View inflate = View.inflate(this, R.layout.pupop_plyer_history_list, null);
        player_list_count = (TextView) inflate.findViewById(R.id.player_list_count);
        if (popupWindowList == null) {
            popupWindowList = new PopupWindowList(CloudMusicActivity.this);
        }
        popupWindowList.MenuShow(btn_player_list);
        // Reads history entries of type "1", the type UpdateView and UpdateTypeMusicView give each
        // track they save.
        final ArrayList<Music> historyList = db.getAllHistoryMusic("1");
        // Count text uses the form "(n)", e.g. "(12)" for twelve entries.
        popupWindowList.setText("(" + historyList.size() + ")");
        historyAdapter = new playerHistoryAdapter(CloudMusicActivity.this, historyList, musicOption);
        popupWindowList.setAdapter(historyAdapter);
        historyAdapter.setOnItemDeleteListener(new playerHistoryAdapter.OnItemDeleteListener() {

            @Override
            public void OnItemDelete(View view, int position) {
                // Reads the entry before removing it from the list; the database row is matched by
                // name and file link.
                db.deletehistoryMusic(historyList.get(position).getMusic_name(), historyList.get(position).getFilelink());
                historyList.remove(position);
                player_list_count.setText("(" + historyList.size() + ")");
                historyAdapter.setDate(historyList);
            }
        });
        historyAdapter.setOnItemLisener(new playerHistoryAdapter.onItemListener() {

            @Override
            public void onItemClicks(View view, int position) {
                Music music = historyList.get(position);
                // Plays the picked history entry by its stored music id.
                musicOption.setCloudMusicHistoryPlayer(music.getMusic_id());
            }
        });
    }

    private PopupWindowSettings popupWindowSettings;

    private void showSetting() {

        // The settings popup is created once and reused; onDestroy dismisses it.
        if (popupWindowSettings == null) {
            popupWindowSettings = new PopupWindowSettings(CloudMusicActivity.this);

        }
        popupWindowSettings.MenuShow(btn_settings);
        String[] source = Utils.getStringArray(R.array.setting_item);
        // Holds one entry fewer than source, for the variant that leaves one setting out.
        String[] item = new String[source.length - 1];
        // For ZX variants, position 2 opens downloads inside this screen; for others it opens the
        // YZ popup. Position 3 exits the app in both cases.
        if ("YZ300_KARAOKE".equals("ZX300_ABROAD") || "YZ300_KARAOKE".equals("ZX300_CHINA")
                || "YZ300_KARAOKE".equals("ZX150_ABROAD") || "YZ300_KARAOKE".equals("ZX150_CHINA")) {
            // The item at index 3 is left out; the item at index 4 moves up into its place
            for (int i = 0; i < source.length; i++) {
                if (i != 3) {
                    String content = source[i];
                    if (i == 4) {
                        item[i - 1] = content;
                    } else {
                        item[i] = content;
                    }
                }
            }
            settingAdapter = new CloudMusicSettingAdapter(CloudMusicActivity.this, item);
            popupWindowSettings.setAdapter(settingAdapter);
            settingAdapter.setOnItemClickListener(new CloudMusicSettingAdapter.OnItemClickListener() {

                @Override
                public void ItemClicks(View view, int position) {
                    switch (position) {
                        case 0:
                            String clearCache = CacheUtils.ClearCache(CloudMusicActivity.this);
                            Utils.showToast(CloudMusicActivity.this, clearCache);
                            break;
                        case 1:
                            String deleteallmessage = db.deleteAllHistoryMusic();
                            Utils.showToast(CloudMusicActivity.this, deleteallmessage);
                            break;
                        case 2:
                            // Reuses the DownloadFragment kept by Utils when there is one;
                            // otherwise a new one is created.
                            DownloadFragment downloadFragment = Utils.getDownloadFragment();
                            if (downloadFragment == null) {
                                downloadFragment = new DownloadFragment();
                            }
                            fm = getFragmentManager();
                            ft = fm.beginTransaction();
                            ft.replace(R.id.frame_layout, downloadFragment).commit();
                            // Unchecks the category tabs because the frame no longer shows any of
                            // their fragments.
                            btn_singer.setChecked(false);
                            btn_crunchies.setChecked(false);
                            btn_radio.setChecked(false);
                            btn_anewcourie.setChecked(false);
                            btn_newdvd.setChecked(false);
                            popupWindowSettings.MenuDismiss();
                            break;
                        case 3:
                            musicOption.exitApp();
                            break;
                    }
                }
            });

        } else {
            // The full setting array is used when no item is left out.
            settingAdapter = new CloudMusicSettingAdapter(CloudMusicActivity.this, source);
            popupWindowSettings.setAdapter(settingAdapter);
            settingAdapter.setOnItemClickListener(new CloudMusicSettingAdapter.OnItemClickListener() {

                @Override
                public void ItemClicks(View view, int position) {
                    switch (position) {
                        case 0:
                            String clearCache = CacheUtils.ClearCache(CloudMusicActivity.this);
                            Utils.showToast(CloudMusicActivity.this, clearCache);
                            break;
                        case 1:
                            String deleteallmessage = db.deleteAllHistoryMusic();
                            Utils.showToast(CloudMusicActivity.this, deleteallmessage);
                            break;
                        case 2:
                            showyz();
                            break;
                        case 3:
                            musicOption.exitApp();
                            break;
                    }
                }
            });
        }

    }

    private void showyz() {
        // Like the other popups, created on first use and dismissed in onDestroy.
        if (popupWindowYZ == null) {
            popupWindowYZ = new PopupWindowYZ(CloudMusicActivity.this);

        }
        popupWindowYZ.MenuShow(btn_settings);
    }

    public void updataMusicControlView(String player_name, String singer_name) {
        // player_Bg is not changed here, so MSG_UPDATE_VIEW loads the cover stored by the last
        // full track update.
        player_Name = player_name;
        singer_Name = singer_name;
        // Shows the default picture and the spinner until the handler loads the cover and the next
        // ticks clear the spinner.
        singer_iv.setImageResource(R.drawable.yz_bg);
        music_load.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(MSG_UPDATE_VIEW);
        UpdateFavoriteImg(player_name);
    }

    public void UpdateView(NetMusic netMusic) {
        // Copies the track fields the lyrics intent and handler need, then saves the track to
        // history before the view refresh is posted.
        player_Name = netMusic.getPlayer_name();
        singer_Name = netMusic.getSinger_name();
        player_Bg = netMusic.getPlayer_Bg();
        pic_readio = netMusic.getPic_radio();
        lrcUrl = netMusic.getLrcUrl();
        filelink = netMusic.getFilelink();
        sing_id = netMusic.getSing_id();
        this.netMusic = netMusic;
        Music music = new Music();
        music.setMusic_name(netMusic.getPlayer_name());
        music.setSinger_name(netMusic.getSinger_name());
        music.setFilelink(netMusic.getFilelink());
        music.setLrclink(netMusic.getLrcUrl());
        music.setPic_bg(netMusic.getPlayer_Bg());
        // Type "1" is the value ShowPlayerList asks the database for, so this entry appears in the
        // history popup.
        music.setMusic_type("1");
        music.setPic_radio(netMusic.getPic_radio());
        music.setMusic_id(netMusic.getSing_id());
        db.addhistoryMusic(music);
        handler.sendEmptyMessage(MSG_UPDATE_VIEW);
        UpdateFavoriteImg(player_Name);
    }

    public void UpdateTypeMusicView(com.cyratra.music.bean.music.NetMusic netMusic) {
        player_Name = netMusic.getPlayer_name();
        singer_Name = netMusic.getSinger_name();
        // Type-music beans have only one picture URL, so both the background and the radio picture
        // use the large picture.
        player_Bg = netMusic.getBigPicUrl();
        pic_readio = netMusic.getBigPicUrl();
        lrcUrl = netMusic.getLrcUrl();
        filelink = netMusic.getFilelink();
        // The song id is numeric here and turned into a string to match the String id used by
        // UpdateView.
        sing_id = netMusic.getSong_id() + "";
        Music music = new Music();
        music.setMusic_name(netMusic.getPlayer_name());
        music.setSinger_name(netMusic.getSinger_name());
        music.setFilelink(netMusic.getFilelink());
        music.setLrclink(netMusic.getLrcUrl());
        music.setPic_bg(netMusic.getBigPicUrl());
        music.setMusic_type("1");
        music.setPic_radio(netMusic.getBigPicUrl());
        music.setMusic_id(netMusic.getSong_id() + "");
        db.addhistoryMusic(music);
        Log.d("cyratraTAG", "回调");
        handler.sendEmptyMessage(MSG_UPDATE_VIEW);
        UpdateFavoriteImg(player_Name);
    }

    @Override
    public void onSetFavoteSuccess() {
        // If no track callback has set a name yet, the name kept in CoverList is used so the icon
        // check has a name.
        if (TextUtils.isEmpty(player_Name)) {
            player_Name = CoverList.music_name;
        }
        UpdateFavoriteImg(player_Name);
    }

    @Override
    public void onCloudMusicInfosFinish(NetMusic netMusic) {
        // Cloud track info goes through the same path as list updates: store fields, save history,
        // post the view refresh.
        UpdateView(netMusic);
    }

}
