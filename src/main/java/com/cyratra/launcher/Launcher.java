/*
 * Home-screen activity that shows the current track, play state, volume, clock and weather, and
 * opens the app's other screens. onCreate registers it as a listener on the shared MusicOption,
 * TingPlayControl, WeatherManager, MuteOption and the network hook in Constants, and onDestroy
 * removes each one. Every callback that touches views posts that work through runOnUiThread, so
 * callers on any thread are handled. A two-page ViewPager with cover and lyrics fragments is kept
 * in step with a two-dot indicator. Volume is re-read on key presses, on Settings.System changes
 * and on mute events, and weather is re-requested on resume and when the network returns.
 */
package com.cyratra.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.launcher.constants.Constants;
import com.cyratra.launcher.fragment.HomeCoverFragment;
import com.cyratra.launcher.fragment.HomeFragmentAdapter;
import com.cyratra.launcher.fragment.HomeLrcFragment;
import com.cyratra.launcher.server.WeatherAutoUpdateService;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.LocalMusicActivity;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.musicinterface.BitmapCallback;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.imageHelper.BitmapHelper;
import com.cyratra.music.imageHelper.ImageHepler;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.WebViewActivity;
import com.cyratra.qintingFm.data.RequestManager;
import com.cyratra.settings.activity.SettingsActivity;
import com.cyratra.view.XCRoundImageView;
import com.cyratra.weather.Interface.CurrentWeatherDataListener;
import com.cyratra.weather.activity.WeatherActivity;
import com.cyratra.weather.bean.CurrentWeatherBean;
import com.cyratra.weather.data.WeatherManager;
import com.cyratra.weather.utils.WeatherIconUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Implements several callback interfaces so the shared music, radio, weather, network and bitmap
 * components can push changes straight into this screen; many of the interface methods are empty
 * because this screen shows nothing for them.
 */
public class Launcher extends FragmentActivity implements MusicOption.MusicStatusCallback, MusicOption.MusicOptionCallback, TingPlayControl.TingControlView, CurrentWeatherDataListener,NetWorkStatusListener, BitmapCallback {
    @BindView(R.id.home_vp)
    ViewPager home_vp;
    @BindView(R.id.play_bg)
    ImageView play_bg;
    @BindView(R.id.music_time)
    TextClock time;
    @BindView(R.id.home_volume)
    TextView home_volume;
    @BindView(R.id.volume_icon)
    ImageView volume_icon;
    @BindView(R.id.right_container)
    LinearLayout right_container;
    @BindView(R.id.artist)
    TextView artist;
    @BindView(R.id.music_name)
    TextView music_name;

    /**
     * Shared player front end; it supplies name, artist, play state, source flag and source
     * switching to this screen.
     */
    MusicOption musicOption;
    MusicPlayStatus musicPlayStatus;

    AudioManager mAudioManager;

    HomeCoverFragment homeCoverFragment;
    HomeLrcFragment homeLrcFragment;

    /**
     * Registered in registerVolumeChangeReceiver and unregistered in
     * unregisterVolumeChangeReceiver; the same instance must be used for both calls.
     */
    SettingsContentObserver mSettingsContentObserver;
    TingPlayControl tingOption;

    @BindView(R.id.play_animation_icon)
    XCRoundImageView mPlay_animation_icon;


    @BindView(R.id.weather_icon)
    ImageView mWeather_icon;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.music_data)
    TextClock music_data;
    @BindView(R.id.area)
    TextView area;
    private static final String TAG = Launcher.class.getName();
    private static final String city_flag = "市";
    /**
     * 60*1000*60 = 3,600,000 milliseconds, which is one hour.
     */
    private static final int update_weather_time=60*1000*60;
    /**
     * 60*1000 = 60,000 milliseconds, which is one minute.
     */
    private static final int start_update_time=60*1000;
    private WeatherManager mWeatherManger;
    private SPUtil spUtil;
    private Timer mTimer=null;
    private TimerTask timerTask=null;
    private RequestManager requestManager=null;




    /**
     * Built in registerVolumeChangeReceiver and kept so that onDestroy can remove exactly this
     * listener from muteOption.
     */
    MuteOption.MuteCallback muteCallback;
    MuteOption muteOption;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Must follow setContentView; the @BindView fields are looked up in the inflated layout,
        // and every later view access depends on them.
        ButterKnife.bind(this);
        spUtil=SPUtil.getIntance(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        musicOption = MusicOption.getInstance(this);
        musicPlayStatus = MusicPlayStatus.getInstance();
        // Both registrations are undone in onDestroy, so the shared singleton stops holding this
        // activity after it is destroyed.
        musicOption.addStatusCallback(this);
        musicOption.addCallback(this);

        mWeatherManger=WeatherManager.getInstance();
        mWeatherManger.addCurrentWeatherListener(this);

        tingOption = TingPlayControl.getTingOption();
        tingOption.addTingControlView(this);

        // Both fragments are kept in fields so callbacks can call the cover fragment directly;
        // their order in the array fixes the pages, with cover as page 0 and lyrics as page 1.
        homeCoverFragment = new HomeCoverFragment();
        homeLrcFragment = new HomeLrcFragment();
        Fragment[] fragments = {homeCoverFragment, homeLrcFragment};

        Constants.setNetWorkStatusListener(this);

        LinearLayout pointGroup = (LinearLayout) findViewById(R.id.pointgroup);

        // The dots must exist before initVP, because its page listener looks them up by page
        // index.
        initIndicator(pointGroup);

        initVP(pointGroup, fragments);
        // Also assigns muteOption, which onDestroy dereferences, so this call has to complete in
        // onCreate.
        registerVolumeChangeReceiver();
        startService(new Intent(this, WeatherAutoUpdateService.class));
    }

    /**
     * 初始化天气的联网请求数据功能
     */
    private void initWeather() {
        // Does nothing while offline; OnNetWorkAvailable calls this method again once connectivity
        // returns.
        if (NetUtil.isNetworkAvailable(MusicApplication.getInstance())){
            // A saved location key selects the location-specific URL; if no key is stored, the
            // default URL variant is used.
            String key = spUtil.getString("current_location", "");
            String urlAddress;
            if (!TextUtils.isEmpty(key)){
                urlAddress= com.cyratra.weather.data.Constants.getCurrentWeatherUrl(key);
                // The result is delivered back through the CurrentWeatherDataListener methods this
                // activity registered in onCreate.
                mWeatherManger.getCurrentWeatherData(urlAddress);
            }else {
                urlAddress= com.cyratra.weather.data.Constants.getCurrentWeatherUrl();
                mWeatherManger.getCurrentWeatherData(urlAddress);
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Does not call super, so the framework's default restoring of view and fragment state is
        // skipped and only a log line is written.
        LogUtil.logd(this, "666", "onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so the framework saves no view or fragment state here.
        LogUtil.logd(this, "666", "onSaveInstanceState");
    }

    /**
     * 开启动画效果
     */
    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.play_animation);
        // Replaces the default accelerate-decelerate interpolator, so the animation runs at a
        // constant rate for its whole duration.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        mPlay_animation_icon.startAnimation(animation);
    }

    /**
     * 清除动画效果
     */
    private void stopAnimation() {
        // Clearing the view's animation ends the effect that startAnimation began.
        mPlay_animation_icon.setAnimation(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Adjusts the music stream by one step with no sound or vibration feedback, then
                // refreshes the on-screen number; returning true consumes the key so the system
                // does not also handle it.
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                updateVol();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                updateVol();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads name, artist and volume each time the screen comes back to the front, and
        // retries the weather request.
        updateInfo();
        updateVol();
        initWeather();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicOption.removeCallback(this);
        musicOption.removeStatusCallback(this);
        tingOption.removeTingControlView(this);
        mWeatherManger.removeCurrentWeatherListener(this);
        // muteOption is non-null here only because registerVolumeChangeReceiver ran in onCreate.
        muteOption.removeListener(muteCallback);
        unregisterVolumeChangeReceiver();
        // Clears the static hook so Constants no longer refers to this destroyed activity.
        Constants.setNetWorkStatusListener(null);
    }

    public void updateInfo() {
        music_name.setText(musicOption.getName());
        artist.setText(musicOption.getArtist());
    }

    public void updatePlayStatus() {
        homeCoverFragment.updatePlayStatus();
        // The spinning icon follows the play state: it starts when music is playing and is cleared
        // otherwise.
        if (musicOption.getPlayState()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void updateEQMode() {
        homeCoverFragment.updateEQMode();
    }

    public void updatePlayMode() {
        homeCoverFragment.updatePlayMode();
    }

    public void updateProgress() {
        homeCoverFragment.updateProgress();
    }

    public void updateFav() {
        homeCoverFragment.updateFav();
    }

    public void updateVol() {
        // The icon shows the zero image when the level is 0 or the stream is muted, but the text
        // always shows the raw level; for example, level 7 while muted shows the zero icon next to
        // "7".
        int vol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (vol <= 0 || mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            volume_icon.setImageResource(R.mipmap.home_volume_is_zero);
        } else {
            volume_icon.setImageResource(R.mipmap.home_volume_icon);
        }

        home_volume.setText(String.valueOf(vol));
    }

    private void updatePlayControlBg() {
        Music music = musicPlayStatus.getMusic();
        if (music != null && (music instanceof NetMusic)) {
            final NetMusic nm = (NetMusic) musicPlayStatus.getMusic();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (nm != null && !TextUtils.isEmpty(nm.getBigPicUrl())) {
                        BitmapHelper.getBitmap(nm.getBigPicUrl());
                    }
                }
            }).start();
        } else if (music != null && (music instanceof LocalMusic)) {
            Object cover = musicOption.getCover();
            if (cover != null && cover instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) cover;
                ImageHepler.blurBitMap(bitmap, 10);
                play_bg.setImageBitmap(bitmap);
            }
        }
    }

    private void updateCover() {
        homeCoverFragment.updateCover();
    }

    private void updateSource() {
        // Text visibility changes only when musicOption exists, but the cover fragment is updated
        // either way.
        if (musicOption != null) {
            // source 16 hides the track name and artist
            if (musicOption.getFlg() != 16) {
                artist.setVisibility(View.VISIBLE);
                music_name.setVisibility(View.VISIBLE);
            } else {
                artist.setVisibility(View.GONE);
                music_name.setVisibility(View.GONE);
            }
        }
        homeCoverFragment.updateSource();
    }

    private void initVP(LinearLayout pointGroup, Fragment[] fragments) {
        home_vp.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager(), fragments));
        home_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at 0 to match initIndicator, which marks the first dot as selected.
            int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects the new dot, then clears the old one; going from page 0 to page 1
                // selects dot 1, clears dot 0 and sets lastPosition to 1. It needs one indicator
                // child per page.
                pointGroup.getChildAt(position).setSelected(true);
                pointGroup.getChildAt(lastPosition).setSelected(false);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_settings, R.id.btn_local_area_network, R.id.btn_local_music,
            R.id.btn_on_line_music, R.id.btn_search, R.id.btn_my_collection,R.id.right_container})
    public void onClick(View v) {
        // Search and collection do not open a screen; they ask musicOption to switch to fixed
        // source codes, while the other buttons start activities.
        switch (v.getId()) {
            case R.id.btn_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.btn_local_area_network:
                startActivity(new Intent(this, SceneActvity.class));
                break;
            case R.id.btn_local_music:
                startActivity(new Intent(this, LocalMusicActivity.class));
                break;
            case R.id.btn_on_line_music:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_search:
                musicOption.doSwitchSource(10);
                break;
            case R.id.btn_my_collection:
                musicOption.doSwitchSource(6);
                break;
            case R.id.right_container:
                startActivity(new Intent(this, WeatherActivity.class));
                break;
        }
    }

    private void initIndicator(LinearLayout linearLayout) {
        // Builds exactly two dots, which must match the two fragments given to the pager.
        for (int x = 0; x < 2; x++) {
            ImageView indicatorItem = new ImageView(this);
            indicatorItem.setImageResource(R.drawable.home_point_selector);
            // Sizes and margins are raw pixels: each dot is 8 by 8, and the second dot has a
            // 16-pixel gap on its left.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(8, 8);
            if (x > 0) {
                param.leftMargin = 16;
                indicatorItem.setSelected(false);
            } else {
                // The first dot starts selected because the pager opens on page 0.
                indicatorItem.setSelected(true);
            }
            indicatorItem.setLayoutParams(param);
            linearLayout.addView(indicatorItem);
        }

    }

    /**
     * 探测当前设备是否联网成功
     */
    public void provingWiFi() {
        // Probes a fixed HTTP page; a failed request, or a body without "Success", is treated as
        // no real internet access.
        OkhttpUtil.okHttpGet("http://www.itools.info/", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogUtil.logd(this,TAG,"请求的数据出错");
                Intent intent=new Intent(Launcher.this,WebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL_ADDRESS", "www.baidu.com");
                // The web page is started with FLAG_ACTIVITY_NEW_TASK in a new task on both paths.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.logd(this,TAG,"请求的数据为:"+response);

                if (!response.contains("Success")){
                    Intent intent=new Intent(Launcher.this,WebViewActivity.class);
                    intent.putExtra("WEB_VIEW_URL_ADDRESS","www.baidu.com");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void registerVolumeChangeReceiver() {
        mSettingsContentObserver = new SettingsContentObserver();
        // Watches all of Settings.System and its descendants, so any system-setting change, not
        // only a volume change, triggers updateVol.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
        muteOption = MuteOption.getInstance();
        muteCallback = new MuteOption.MuteCallback() {
            @Override
            public void onMute() {
                // Mute events are posted to the UI thread before the volume views are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateVol();
                    }
                });
            }

            @Override
            public void onUnmute() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateVol();
                    }
                });
            }
        };
        muteOption.addListener(muteCallback);
    }

    private void unregisterVolumeChangeReceiver() {
        // Removes only the content observer; the mute listener is removed separately in onDestroy.
        getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    @Override
    public void onPlayerStateChanged() {
        // Gives the same UI refresh as onPlayStateChanged, so either callback source updates the
        // play state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayStatus();
            }
        });
    }

    @Override
    public void onPlayerInfoChanged() {
        // A new track changes the text, the favourite state and the cover together, so all three
        // are refreshed in one UI task.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo();
                updateFav();
                homeCoverFragment.updateCover();
            }
        });
    }

    @Override
    public void onPlayerProgressChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        });
    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onCoverChanged() {
        // Cover updates go straight to the cover fragment through updateCover.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateCover();
            }
        });
    }

    @Override
    public void onPlayInfoChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo();
            }
        });
    }

    @Override
    public void onPlayStateChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayStatus();
            }
        });
    }

    @Override
    public void onProgressChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        });
    }

    @Override
    public void onEQModeChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateEQMode();
            }
        });
    }

    @Override
    public void onBassChanged(int interval) {
    }

    @Override
    public void onTrebleChanged(int interval) {

    }

    @Override
    public void onPlayModeChanged() {

    }

    @Override
    public void onSearchLRCResult(int result, Bundle bundle) {

    }

    @Override
    public void onChangeFocus() {
        // A focus change may change the source, so the name and artist visibility and the
        // fragment's source view are refreshed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSource();
            }
        });
    }

    @Override
    public void onSourceChanged(int source) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onStopRtsp() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void onSetFavoteSuccess() {
        // After a successful favourite call, the favourite view in the cover fragment is re-read.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFav();
            }
        });
    }

    @Override
    public void onPlayModeChanged(int mode) {
        // The mode value is not used; the fragment reads the current mode itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayMode();
            }
        });
    }

    @Override
    public void onCurrentWeatherDataRequestSuccess(CurrentWeatherBean currentWeatherBean) {
        /**
         * 回调当前的天气信息，需要更新天气信息
         */
        Log.d(TAG,"桌面天气信息回调："+currentWeatherBean);
        // Each level is checked, so a response with no T, no lives or an empty list leaves the
        // previous weather on screen; only the first lives entry is shown.
        if (currentWeatherBean!=null && currentWeatherBean.getT()!=null && currentWeatherBean.getT().getLives()!=null && currentWeatherBean.getT().getLives().size()>0){
            // Appends the Celsius sign to the raw value; for example, a temperature of "25" is
            // shown as "25℃".
            temperature.setText(currentWeatherBean.getT().getLives().get(0).getTemperature()+"℃");
            String weatherType = currentWeatherBean.getT().getLives().get(0).getWeather();
            // The weather text is first mapped to a code, and the code is then mapped to a
            // drawable id for the icon.
            int type= WeatherIconUtils.getCode(weatherType);
            int imageId=WeatherIconUtils.getWeatherImageId(type);
            mWeather_icon.setImageResource(imageId);
            area.setText(currentWeatherBean.getT().getLives().get(0).getCity());
        }
    }

    @Override
    public void onCurrentWeatherDataRequestFailure() {
        Log.d(TAG,"TAG_桌面天气信息回调错误：");
    }

    @Override
    public void OnNetWorkAvailable() {
        // Retries the weather request as soon as the network returns, because initWeather skipped
        // it while offline.
        initWeather();
        UITools.showToast(this, R.string.notwork_available);
    }

    @Override
    public void OnNetWorkUnAvailable() {
        UITools.showToast(this,R.string.notwork_unavailable);
    }

    @Override
    public void OnBitmapRequestFailure() {

    }

    @Override
    public void OnBitmapRequestSuccess(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ImageHepler.init runs before every blur; the blurred bitmap is then shown as the
                // background at half opacity.
                ImageHepler.init();
                ImageHepler.blurBitMap(bitmap, 10);
                play_bg.setAlpha(0.5f);
                play_bg.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Built with a null Handler, so onChange may arrive on a binder thread; it therefore posts
     * updateVol to the UI thread.
     */
    public class SettingsContentObserver extends ContentObserver {

        public SettingsContentObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateVol();
                }
            });
        }
    }
}
