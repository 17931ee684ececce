/*
 * Drives the launcher's home screen. It binds the views, shows weather, almanac, calendar and
 * voice-wake state, and mirrors and controls music playback for two audio areas. A default player
 * and status pair serve area 1, and an "other" pair serves area 2. AreaManager decides which pair
 * the screen reflects: nearly every update and command branches on isArea2Control, and sync mode
 * follows area 1. Player, volume and area-manager callbacks feed the widgets, with source, volume
 * and control-power work posted via runOnUiThread. Listeners and the voice receiver are attached
 * in onViewCreateFinish, after createView binds the views, and detached in onDestroyView.
 */
package com.cyratra.launcher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.AlmanacDayBean;
import com.cyratra.launcher.apputils.bean.CityWeather;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.music.view.lrcView.LrcHelper;
import com.cyratra.music.view.lrcView.LrcView;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.remote.YZMiotControlAIDl;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.utils.Birth;
import com.cyratra.utils.WeatherUtils;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主页
 */
public class LauncherMainFragment extends LauncherBaseFragment implements MusicOptionDefault.OnPlayMusicInfoChangedListener
        , MusicOptionDefault.OnLrcLoadStateListener, LrcView.OnPlayIndicatorLineListener, VolumeOperationImp.OnVolumeChangeListener,
        SeekBar.OnSeekBarChangeListener, AreaManager.OnControlPowerListener, MusicOptionOther.OnPlayMusicInfoChangedListener, MusicOptionOther.OnLrcLoadStateListener {
    private static final String TAG = "LauncherMainFragment";
    /**
     * Voice service handle, fetched once in onViewCreateFinish and reused by onResume and the
     * voice button for wake-status queries and wake toggling.
     */
    private IDUIVoiceControl voiceControlAIDL;
    /**
     * Today's date as yyyy-MM-dd, written once in onViewCreateFinish.
     */
    private String currDate = "";
    private NewsDateUtils newsDateUtils;
    @BindView(R.id.yi)
    TextView yiContent;
    @BindView(R.id.btn_more_app)
    ImageButton moreApp;
    @BindView(R.id.btn_go_home)
    ImageButton goHome;
    @BindView(R.id.btn_out_home)
    ImageButton outHome;
    @BindView(R.id.simple_music_name)
    TextView musicNameTV;
    @BindView(R.id.simple_music_singer)
    TextView musicSingerTV;
    @BindView(R.id.show_music_lrc)
    LrcView musicLrc;
    @BindView(R.id.music_pro)
    ImageButton musicPro;
    @BindView(R.id.music_play_pause)
    ImageButton musicPlayPause;
    @BindView(R.id.music_next)
    ImageButton musicNext;
    @BindView(R.id.music_sound_currTime)
    TextView musicTime;
    @BindView(R.id.music_play_progress)
    SeekBar musicPlayProgress;
    @BindView(R.id.music_sound_time)
    TextView musicDuration;
    @BindView(R.id.music_intercom)
    ImageButton musicIntercom;
    @BindView(R.id.music_tf)
    ImageButton musicTf;
    @BindView(R.id.music_aux)
    ImageButton musicAux;
    @BindView(R.id.music_bt)
    ImageButton musicBt;
    @BindView(R.id.volume_seekbar)
    SeekBar volumeSeekbar;
    @BindView(R.id.weather_inof)
    LinearLayout weatherInfo;
    @BindView(R.id.weather_ico)
    ImageView weatherIcon;
    @BindView(R.id.weather_type)
    TextView weatherType;
    @BindView(R.id.weather_temperature)
    TextView temperature;
    @BindView(R.id.weather_aqi)
    TextView weatherAqi;
    @BindView(R.id.weather_address)
    TextView weatherAddress;
    @BindView(R.id.btn_voice_state)
    ImageButton voiceState;
    @BindView(R.id.volume_current)
    TextView volumeCurr;
    @BindView(R.id.volume_icon)
    ImageView volumeIcon;
    /**
     * Broadcast action matched by voiceReceiver; its boolean extra "state" carries the current
     * wake status.
     */
    private static final String VOICE_STATE_RECEIVER_ADDRESS = "com.cyratra.key.Voice.state";
    /**
     * Last known wake status; the voice button reads it to decide which way to toggle, and
     * onViewCreateFinish, onResume and voiceReceiver keep it current.
     */
    private boolean voiceCurrState = false;
    @BindView(R.id.show_source_icon)
    ImageView sourceIcon;
    @BindView(R.id.show_source_icon_ll)
    LinearLayout sourceIconLL;
    @BindView(R.id.area_select)
    ImageButton areaSelect;
    @BindView(R.id.area_sys)
    ImageButton areaSys;
    @BindView(R.id.btn_setting)
    ImageButton btnSetting;
    @BindView(R.id.old_calendar)
    TextView oldCalendar;
    @BindView(R.id.old_calendar_all)
    LinearLayout pldCalendarAll;

    Unbinder unbinder;
    /**
     * The fields below hold shared singletons fetched in onViewCreateFinish; this fragment
     * registers itself as a listener on several of them.
     */
    private VolumeOperationImp volumeOperation;
    private AreaManager areaManager;
    private MusicOptionOther musicOptionOther;
    private LrcCachePool lrcCachePool;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicPlayStatusOther musicPlayStatusOther;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the caller attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_launcher_main, container, false);
        // Binding must happen here, before onViewCreateFinish, which uses the bound views
        // immediately.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreateFinish(View rootView) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        currDate = format.format(new Date());
        IntentFilter intentFilter = new IntentFilter();//添加动作，监听广播
        intentFilter.addAction(VOICE_STATE_RECEIVER_ADDRESS);
        // Registered on the host activity, so onDestroyView must unregister it on that same
        // activity.
        getActivity().registerReceiver(voiceReceiver, intentFilter);
        voiceControlAIDL = VoiceControlAIDL.getInstance(getActivity());
        // Seeds the toggle state from the voice service so the first button press flips in the
        // right direction.
        voiceCurrState = voiceControlAIDL.getBoolean("GET_DDS_WAKE_STATUS");
        newsDateUtils = NewsDateUtils.getInstance();
        volumeSeekbar.setPadding(2, 0, 0, 0);
        // In the 500 configuration the whole volume row is hidden; updateVolume still runs later
        // and sets values on the hidden views.
        if (ConfigSubfield.is500()) {
            volumeSeekbar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeCurr.setVisibility(View.GONE);
        } else {
            volumeSeekbar.setVisibility(View.VISIBLE);
            volumeIcon.setVisibility(View.VISIBLE);
            volumeCurr.setVisibility(View.VISIBLE);
        }
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        // Listeners are attached before updatePlayInfo and updatePlayOrPause at the end, which
        // read the current status singletons directly for the initial fill.
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionDefault.addLrcStateListener(this);
        musicLrc.setOnPlayIndicatorLineListener(this);
        // The 500 configuration uses larger lyric fonts and also sets the no-lyrics text size,
        // which the other branch leaves at the view's default.
        if (ConfigSubfield.is500()) {
            musicLrc.setLrcLineSpaceHeight(20);
            musicLrc.setLrcTextSize(32);
            musicLrc.setmLrcCurrTextSize(38);
            musicLrc.setNoLrcTextSize(32);
        } else {
            musicLrc.setLrcLineSpaceHeight(20);
            musicLrc.setLrcTextSize(25);
            musicLrc.setmLrcCurrTextSize(30);
        }

        volumeSeekbar.setOnSeekBarChangeListener(this);
        // Volume bar range is 0 to 30; updateVolume pushes the raw area volume into it and
        // onProgressChanged passes the user's position straight to the volume setters, so SeekBar
        // clamps any value outside that range.
        volumeSeekbar.setMax(30);
        volumeOperation = VolumeOperationImp.getInstance();
        volumeOperation.addVolumeChangeCallBack(this);
        // One listener serves both seek bars; onProgressChanged tells them apart by view id.
        musicPlayProgress.setOnSeekBarChangeListener(this);
        areaManager = AreaManager.getInstance();
        // Control-power changes arrive in OnControlPowerChange, which rebuilds the whole music
        // panel for the newly controlled area.
        areaManager.addControlPowerListener(this);
        musicOptionOther = MusicOptionOther.getInstance(getActivity());
        musicOptionOther.addPlayMusicInfoChangedListener(this);
        musicOptionOther.addLrcStateListener(this);
        lrcCachePool = LrcCachePool.getInstance();
        // Initial fill covers only track info and the play button; progress, source icon and
        // lyrics wait for player callbacks, and volume is filled in onResume.
        updatePlayInfo();
        updatePlayOrPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Volume and wake status are re-read on every resume so the icons show current values each
        // time the screen returns.
        updateVolume();
        voiceCurrState = voiceControlAIDL.getBoolean("GET_DDS_WAKE_STATUS");
        updateVoiceIcon(voiceCurrState);
        // Calendar line is two Birth.getCnData results for the current date joined by a single
        // space.
        oldCalendar.setText(Birth.getCnData("GET_MD", new Date()) + " " + Birth.getCnData("GET_DATA", new Date()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first; removing the player listeners below does not touch any view.
        unbinder.unbind();
        // Pairs with the registration in onViewCreateFinish; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(voiceReceiver);
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        musicOptionDefault.removeLrcStateListener(this);
        musicOptionOther.removeStateListener(this);
        volumeOperation.removeVolumeChangeCallBack(this);
        areaManager.removeControlPowerListener(this);
        if (musicLrc != null) {
            musicLrc.removeOnPlayIndicatorLineListener();
        }
    }

    @OnClick({R.id.btn_more_app, R.id.btn_go_home, R.id.btn_out_home, R.id.btn_voice_state
            , R.id.music_pro, R.id.music_play_pause, R.id.music_next, R.id.music_intercom
            , R.id.music_tf, R.id.music_aux, R.id.music_bt, R.id.simple_music_name
            , R.id.simple_music_singer, R.id.show_source_icon_ll, R.id.area_select, R.id.area_sys, R.id.btn_setting
            , R.id.show_music_lrc, R.id.old_calendar_all})
    public void onClick(View view) {
        // Each case handles one clickable view; music commands go to the area-2 player only when
        // area 2 has control, otherwise to the default player.
        switch (view.getId()) {
            case R.id.area_select://分区切换
                // Area button cycle: sync goes to area 1, area 2 goes to area 1, area 1 goes to
                // area 2; pressing it in sync mode therefore leaves sync.
                if (areaManager.isSynControl() || areaManager.isArea2Control()) {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                } else if (areaManager.isArea1Control()) {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
                }
                break;
            case R.id.area_sys://同步控制开关
                // Sync button toggles sync with area 1; from area 2 it switches to sync.
                if (areaManager.isSynControl()) {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                } else {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_SYN);
                }
                break;
            case R.id.btn_go_home://回家模式
                // Scene runs only when the voice service reports successful init; a scene found by
                // name is run and also sent to the IoT controller, and when none exists
                // runDefaultScene gets the same name.
                if (VoiceControlAIDL.getInstance(getActivity()).getBoolean("VOICE_INIT_SUCCESS")) {
                    SmartScene scene = SmartSceneManager.getInstance().getSmartSceneByName("回家模式");
                    if (scene != null) {
                        SmartSceneManager.getInstance().runScene(scene);
                        IotHandlerController.getInstance().control(scene);
                    } else {
                        SmartSceneManager.getInstance().runDefaultScene("回家模式");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.go_home_mode_err));
                }
                break;
            case R.id.btn_more_app://应用列表
                Intent appIntent = new Intent(getActivity(), MorePageActivity.class);
                appIntent.putExtra("TO_PAGE", "MORE_APP_PAGE");
                startActivity(appIntent);
                break;
            case R.id.btn_out_home://离家模式
                // Same flow as the go-home button, with the leave-home scene name and its own
                // error text.
                if (VoiceControlAIDL.getInstance(getActivity()).getBoolean("VOICE_INIT_SUCCESS")) {
                    SmartScene scene = SmartSceneManager.getInstance().getSmartSceneByName("离家模式");
                    if (scene != null) {
                        SmartSceneManager.getInstance().runScene(scene);
                        IotHandlerController.getInstance().control(scene);
                    } else {
                        SmartSceneManager.getInstance().runDefaultScene("离家模式");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.out_home_mode_err));
                }
                break;
            case R.id.btn_setting://设置页面
                // overridePendingTransition must follow startActivity to apply the open animation
                // to that launch.
                mActivity.startActivity(new Intent(mActivity, NewSettingActivity.class));
                mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_voice_state://语音开关
                // Direction comes from the cached voiceCurrState; the icon is not changed here but
                // when the service broadcasts the new state or on the next resume.
                if (VoiceControlAIDL.getInstance(getActivity()).getBoolean("VOICE_INIT_SUCCESS")) {
                    if (voiceCurrState) {
                        voiceControlAIDL.setWakeUp(false, true);
                    } else {
                        voiceControlAIDL.setWakeUp(true, true);
                    }
                } else {
                    // When voice is not ready, the hint depends on connectivity: Wi-Fi or Ethernet
                    // connected gives the voice error, neither gives the no-network hint.
                    if (WIFIManager.getInstance().isConnect() || WIFIManager.getInstance().isEthConnected()) {
                        ToastUtils.showToast(getActivity(), getString(R.string.voice_err_hint));
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.no_network_hint));
                    }
                }
                break;
            case R.id.music_pro://音乐上一首
                // Sync mode counts as area 1 here, so its previous, play/pause and next commands
                // go to the default player.
                if (areaManager.isArea2Control()) {
                    musicOptionOther.pre();
                } else {
                    musicOptionDefault.pre();
                }
                break;
            case R.id.music_play_pause://音乐暂停，播放
                if (areaManager.isArea2Control()) {
                    musicOptionOther.pauseAndPlay();
                } else {
                    musicOptionDefault.pauseAndPlay();
                }
                break;
            case R.id.music_next://音乐下一首
                if (areaManager.isArea2Control()) {
                    musicOptionOther.next();
                } else {
                    musicOptionDefault.next();
                }
                break;
            // Track name, singer, source icon and lyrics all open the music page of
            // MorePageActivity.
            case R.id.simple_music_name:
            case R.id.simple_music_singer:
            case R.id.show_source_icon_ll:
            case R.id.show_music_lrc://音乐显示条
                Intent musicIntent = new Intent(getActivity(), MorePageActivity.class);
                musicIntent.putExtra("TO_PAGE", "MUSIC_PAGE");
                getActivity().startActivity(musicIntent);
                break;
            case R.id.music_tf://切换到tf卡
                // TF switching always goes to the default player through doSwitchIntentSource(0),
                // whatever area has control.
                musicOptionDefault.doSwitchIntentSource(0);
                break;
            case R.id.music_aux: //切换到aux
                // Source 3 is requested on whichever player matches the controlled area.
                if (areaManager.isArea2Control()) {
                    musicOptionOther.doSwitchSource(3);
                } else {
                    musicOptionDefault.doSwitchSource(3);
                }
                break;
            case R.id.music_bt: //切换到蓝牙
                // With area 2 in control the area manager first moves to sync, so the default
                // player, the only one asked to switch to source 5, is the one shown.
                if (areaManager.isArea2Control()) {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_SYN);
                }
                musicOptionDefault.doSwitchSource(5);
                break;
            case R.id.music_intercom://打开影音对讲
                // Launches the intercom app by package name through AppUtils.
                AppUtils.startApp("com.cyratra.intercom");
                break;
            case R.id.old_calendar_all://跳转到老历界面
                // Works only when the host is MorePageActivity; under any other activity the click
                // does nothing.
                if (getActivity() instanceof MorePageActivity) {
                    MorePageActivity morePageActivity = (MorePageActivity) getActivity();
                    morePageActivity.toAlmanacFragment();
                }
                break;

        }
    }

    //更新语音图标
    private void updateVoiceIcon(boolean isOpen) {
        // Only the icon changes; callers keep voiceCurrState in step themselves.
        if (isOpen) {
            voiceState.setImageResource(R.mipmap.btn_voice_on);
        } else {
            voiceState.setImageResource(R.mipmap.btn_voice_off);
        }

    }

    /**
     * Delivered on the main thread, so it can update the icon directly; a missing "state" extra
     * counts as off.
     */
    private BroadcastReceiver voiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case VOICE_STATE_RECEIVER_ADDRESS:
                    boolean state = intent.getBooleanExtra("state", false);
                    voiceCurrState = state;
                    updateVoiceIcon(state);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called by the host with fetched weather; anything other than a non-null result with error
     * code 0 leaves the block untouched. City and temperature come from the result, with
     * temperature from the first forecast entry, and type, icon and AQI from realtime data; empty
     * strings show as blank. View checks guard calls made after unbind.
     */
    public void updateWeather(CityWeather weather) {
        if (weather != null && weather.getErrorCode() == 0) {
            // Expects at least one forecast entry; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            CityWeather.ResultDTO.FutureDTO futureDTO = weather.getResult().getFuture().get(0);
            if (weatherAddress != null) {
                weatherAddress.setText(!TextUtils.isEmpty(weather.getResult().getCity()) ? weather.getResult().getCity() : "");
            }
            if (temperature != null) {
                temperature.setText(!TextUtils.isEmpty(futureDTO.getTemperature()) ? futureDTO.getTemperature() : "");
            }
            if (weatherIcon != null) {
                weatherType.setText(!TextUtils.isEmpty(weather.getResult().getRealtime().getInfo()) ? weather.getResult().getRealtime().getInfo() : "");
            }
            if (weatherIcon != null) {
                weatherIcon.setImageResource(WeatherUtils.getInstance().getJhMainWeatherIcon(weather.getResult().getRealtime().getInfo()));
            }
            if (weatherAqi != null) {
                // The AQI string is parsed as an int; a non-numeric or null value throws
                // NumberFormatException before the view is set.
                weatherAqi.setText(WeatherUtils.getInstance().getShowAqi(Integer.parseInt(weather.getResult().getRealtime().getAqi())));
            }
            if (weatherIcon != null) {
                // The weather block becomes visible only after a successful update and is never
                // hidden again here.
                weatherInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateYi(AlmanacDayBean bean) {
        // Requires a bound view, a non-null bean with error code 0 and a non-null result; an empty
        // yi value shows the fixed placeholder text instead of a blank.
        if (yiContent != null && bean != null && bean.getErrorCode() == 0) {
            if (bean.getResult() != null) {
                yiContent.setText(!TextUtils.isEmpty(bean.getResult().getYi()) ? bean.getResult().getYi() : "无");
            }
        }
    }

    /**
     * 更新暂停，播放的图片
     */
    private void updatePlayOrPause() {
        // Sync mode reads the default status, the same source as area 1.
        boolean isPlay;
        if (areaManager.isArea2Control()) {
            isPlay = musicPlayStatusOther.getPlayState();
        } else {
            isPlay = musicPlayStatusDefault.getPlayState();
        }
        // Playing shows the play drawable and paused shows the pause drawable; the drawables'
        // names, not this code, tell what they look like.
        if (isPlay) {
            //播放状态
            musicPlayPause.setImageResource(R.drawable.btn_launcher_main_play);
        } else {
            //暂停状态
            musicPlayPause.setImageResource(R.drawable.btn_launcher_main_pause);
        }
    }

    /**
     * 更新音乐信息
     */
    public void updatePlayInfo() {
        // Track info comes from the status singleton of the controlled area, with sync using the
        // default one.
        Music music = null;
        if (areaManager.isArea2Control()) {
            music = musicPlayStatusOther.getMusic();
        } else {
            music = musicPlayStatusDefault.getMusic();
        }
        // A missing track or empty name clears both fields and returns, so a singer is never shown
        // without a track name.
        if (music == null || com.cyratra.iotrs485.utils.TextUtils.isEmpty(music.getMusic_name())) {
            musicNameTV.setText("");
            musicSingerTV.setText("");
            return;
        }
        musicNameTV.setText(com.cyratra.iotrs485.utils.TextUtils.isEmpty(music.getMusic_name()) ? "" : music.getMusic_name());
        musicSingerTV.setText(!com.cyratra.iotrs485.utils.TextUtils.isEmpty(music.getArtist()) ? music.getArtist() : "");
    }

    /**
     * 更新播放的进度
     */
    private void updatePlayProgress() {
        // Time and duration come from the controlled area's status; the bar uses them raw while
        // the labels divide by 1000. Example: time 95999 and duration 240000 set max 240000 and
        // progress 95999, and pass 95 and 240 to formatMusicTime, dropping the remainder.
        int time;
        int duration;
        if (areaManager.isArea2Control()) {
            time = musicPlayStatusOther.getTime();
            duration = musicPlayStatusOther.getDuration();
        } else {
            time = musicPlayStatusDefault.getTime();
            duration = musicPlayStatusDefault.getDuration();
        }
        // The lyrics view is advanced with the same raw time the bar receives.
        musicLrc.updateTime(time);
        musicPlayProgress.setMax(duration);
        musicPlayProgress.setProgress(time);
        musicTime.setText(FormatUtil.formatMusicTime(time / 1000));
        musicDuration.setText(FormatUtil.formatMusicTime(duration / 1000));
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            updatePlayOrPause();
        }
    }

    @Override
    public void OnArea1PlayInfoChange() {
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            updatePlayInfo();

        }
    }

    @Override
    public void OnArea1PlayProgressChange() {
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            updatePlayProgress();

        }
    }

    /**
     * Cover changes are not shown on this screen.
     */
    @Override
    public void OnArea1CoverChanged() {

    }

    /**
     * Music-info and source-icon displays are mutually exclusive: true shows name, singer and
     * lyrics and hides the icon, false does the reverse.
     */
    public void playUiControl(boolean isShowMusicInfo) {
        if (isShowMusicInfo) {
            musicNameTV.setVisibility(View.VISIBLE);
            musicSingerTV.setVisibility(View.VISIBLE);
            musicLrc.setVisibility(View.VISIBLE);
            sourceIcon.setVisibility(View.GONE);
        } else {
            musicNameTV.setVisibility(View.GONE);
            musicSingerTV.setVisibility(View.GONE);
            musicLrc.setVisibility(View.GONE);
            sourceIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same flag-to-UI mapping as updateSourceUI, but the flag is passed in rather than read from a
     * player; the work is posted to the UI thread.
     */
    private void updateFlag(final int flag) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (flag) {
                    // Flag 16: previous and next are disabled with their greyed icons while track
                    // info stays visible.
                    case 16:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        playUiControl(true);
                        break;
                    // Flag 3: previous and next are disabled and the aux source icon replaces the
                    // track info.
                    case 3:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_aux_icon);
                        playUiControl(false);
                        break;
                    // Flag 5: previous and next stay enabled and the Bluetooth source icon
                    // replaces the track info.
                    case 5:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_bt_icon);
                        playUiControl(false);
                        break;
                    // Flags 11, 7, 18, 17 and 20 enable previous and next, show track info and
                    // each set their own placeholder in the lyrics view.
                    case 11:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放场景音乐");
                        break;
                    case 7:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅");
                        break;
                    case 18:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅电台");
                        break;
                    case 17:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放儿童音乐");
                        break;
                    case 20:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放QQ音乐");
                        break;
                    // Flags 15 and 21 share one placeholder text.
                    case 15:
                    case 21:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放云音乐");
                        break;
                    // Any other flag enables the buttons and shows track info, leaving the lyrics
                    // placeholder as it was.
                    default:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        break;
                }

            }
        });
    }

    /**
     * Reads the source flag from the controlled area's player, with sync using the default one,
     * then applies the same mapping as updateFlag on the UI thread.
     */
    private void updateSourceUI() {
        int flag;
        if (areaManager.isArea2Control()) {
            flag = musicOptionOther.getFlag();
        } else {
            flag = musicOptionDefault.getFlag();
        }
        Log.d(TAG, "updateSourceUI: flag = " + flag);
        int currentFlag = flag;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only flags 16 and 3 disable previous and next, and only 3 and 5 swap track info
                // for a source icon.
                switch (currentFlag) {
                    case 16:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        playUiControl(true);
                        break;
                    case 3:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_aux_icon);
                        playUiControl(false);
                        break;
                    case 5:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_bt_icon);
                        playUiControl(false);
                        break;
                    case 11:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放场景音乐");
                        break;
                    case 7:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅");
                        break;
                    case 18:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅电台");
                        break;
                    case 17:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放儿童音乐");
                        break;
                    case 20:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放QQ音乐");
                        break;
                    case 15:
                    case 21:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放云音乐");
                        break;
                    default:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        break;
                }
            }
        });
    }

    @Override
    public void onArea1MusicSourceChanged(int flag) {
        Log.d(TAG, "onArea1MusicSourceChanged: flag = " + flag);
        if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            updateSourceUI();
        }
    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void onArea1LrcStartLoad() {
        // Skips flags 21 and 15, which updateSourceUI gives their own placeholder, so the loading
        // text does not replace it; the flag is always read from the default player.
        if (musicOptionDefault.getFlag() != 21 && musicOptionDefault.getFlag() != 15
                && (areaManager.isArea1Control() || areaManager.isSynControl())) {
            musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading));
        }
    }

    @Override
    public void onArea1LrcLoadFailure() {
        // Same filter as the loading case, for the load-error text.
        if (musicOptionDefault.getFlag() != 21 && musicOptionDefault.getFlag() != 15
                && (areaManager.isArea1Control() || areaManager.isSynControl())) {
            musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading_err));
        }
    }

    @Override
    public void onArea1LrcLoadSuccess(String lrcStr) {
        // Parses the whole string into lyric lines; unlike the area-2 handler there is no
        // empty-string check.
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            Log.d(TAG, "onArea1LrcLoadSuccess: lrc = " + lrcStr);
            musicLrc.setLrcData(LrcHelper.parseString(lrcStr));
        }
    }

    @Override
    public void onPlay(long time, String text) {
        if (areaManager.isArea2Control()) {
            musicOptionOther.seek((int) time);
        } else {
            musicOptionDefault.seek((int) time);
        }
    }

    @Override
    public void onVolumeChanged(int area, int volume) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateVolume());
        }
    }

    /**
     * Pads to two digits, so 7 shows "07" and 12 shows "12"; 0 shows "00" with the mute icon. The
     * value is sent under the AREA1_VOLUME_CHANGE key even when it was read from area 2.
     */
    private void updateVolume() {
        int volume = 0;
        if (areaManager.isArea2Control()) {
            volume = VolumeOperationImp.getInstance().getArea2Volume();
        } else {
            volume = VolumeOperationImp.getInstance().getArea1Volume();
        }
        if (volumeSeekbar != null && volumeCurr != null) {
            StringBuffer buffer = new StringBuffer();
            if (volume < 10) {
                buffer.append("0");
                buffer.append(volume + "");
            } else {
                buffer.append(volume + "");
            }
            if (volume <= 0) {
                volumeIcon.setImageResource(R.mipmap.btn_main_volume_off);
            } else {
                volumeIcon.setImageResource(R.mipmap.volume_icon);
            }
            volumeCurr.setText(buffer.toString());
            volumeSeekbar.setProgress(volume);
            YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", volume + "");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are acted on, so setProgress calls from updatePlayProgress and
        // updateVolume do not echo back as seeks or volume changes.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.music_play_progress:
                    if (areaManager.isArea2Control()) {
                        // The bar max is the track duration, so progress is already in the same
                        // units as the status time and is passed to seek unchanged.
                        musicOptionOther.seek(progress);
                    } else {
                        musicOptionDefault.seek(progress);
                    }
                    break;
                case R.id.volume_seekbar:
                    // Area 2 gets its own volume; otherwise area 1 is set, and in sync mode area 2
                    // is also set to the same value through the three-argument setter.
                    if (areaManager.isArea2Control()) {
                        VolumeOperationImp.getInstance().setArea2Volume(progress);
                    } else {
                        VolumeOperationImp.getInstance().setArea1Volume(progress);
                        if (areaManager.isSynControl()) {
                            volumeOperation.setArea2Volume(progress, false, true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Nothing happens at drag start or end; seeks and volume changes are sent on every progress
     * step of a drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case CONTROL_POWER_TYPE_SYN:
                        areaSelect.setImageResource(R.drawable.btn_launcher_area_on);
                        areaSys.setImageResource(R.mipmap.launcher_main_area_sys_on);
                        YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", volumeOperation.getArea1Volume() + "");
                        break;
                    case CONTROL_POWER_TYPE_AREA1:
                        areaSelect.setImageResource(R.drawable.btn_launcher_area_1);
                        areaSys.setImageResource(R.drawable.btn_launcher_area_sys);
                        YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", volumeOperation.getArea1Volume() + "");
                        break;
                    case CONTROL_POWER_TYPE_AREA2:
                        areaSelect.setImageResource(R.drawable.btn_launcher_area_2);
                        areaSys.setImageResource(R.drawable.btn_launcher_area_sys);
                        YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", volumeOperation.getArea2Volume() + "");
                        break;
                }
                updatePlayOrPause();
                updatePlayProgress();
                updateVolume();
                // The source refresh goes through the area's own callback, which checks control
                // again before calling updateSourceUI.
                if (areaManager.isArea2Control()) {
                    onArea2MusicSourceChanged(musicOptionOther.getFlag());
                } else {
                    onArea1MusicSourceChanged(musicOptionDefault.getFlag());
                }
                updatePlayInfo();
                // Lyrics come from the cache for the controlled area's current track; an empty
                // result shows the no-lyrics text instead of keeping the previous area's lines.
                String lrcStr = lrcCachePool.getCacheLrc(areaManager.isArea2Control() ? musicPlayStatusOther.getMusic() : musicPlayStatusDefault.getMusic());
                Log.d("TAG", "OnControlPowerChange: lrcStr = " + lrcStr);
                if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(lrcStr)) {
                    musicLrc.setLrcData(LrcHelper.parseString(lrcStr));
                } else {
                    musicLrc.setEmptyContent(getString(R.string.no_music_lrc));
                }
                // Running this last means any source-specific placeholder is written after the
                // no-lyrics text.
                updateSourceUI();
            }
        });
    }

    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType type) {
        if (areaManager.isArea2Control()) {
            updatePlayOrPause();
        }
    }

    @Override
    public void OnArea2PlayInfoChange() {
        if (areaManager.isArea2Control()) {
            updatePlayInfo();
        }
    }

    @Override
    public void OnArea2PlayProgressChange() {
        if (areaManager.isArea2Control()) {
            updatePlayProgress();
        }
    }

    @Override
    public void OnArea2CoverChanged() {

    }

    @Override
    public void onArea2MusicSourceChanged(int flag) {
        Log.d(TAG, "onArea2MusicSourceChanged: flag = " + flag);
        if (areaManager.isArea2Control()) {
            updateSourceUI();
        }
    }

    @Override
    public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }

    /**
     * Unlike area 1, no source flag filter applies, so the loading text is shown for every area-2
     * source.
     */
    @Override
    public void onArea2LrcStartLoad() {
        if (areaManager.isArea2Control()) {
            musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading));
        }
    }

    @Override
    public void onArea2LrcLoadFailure() {
        if (areaManager.isArea2Control()) {
            musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading_err));
        }
    }

    @Override
    public void onArea2LrcLoadSuccess(String lrcStr) {
        // Empty lyric strings are skipped, so the lyrics view keeps whatever it showed before.
        if (areaManager.isArea2Control()) {
            if (!com.cyratra.iotrs485.utils.TextUtils.isEmpty(lrcStr)) {
                Log.d(TAG, "onArea2LrcLoadSuccess: lrc = " + lrcStr);
                musicLrc.setLrcData(LrcHelper.parseString(lrcStr));
            }
        }
    }
}
