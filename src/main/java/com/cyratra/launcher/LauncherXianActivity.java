/*
 * Home screen for the panel: it shows the current weather and opens the lighting, air-conditioner,
 * music, curtain, scene and settings screens from its buttons. onCreate wires the shared
 * singletons and registers this activity as the weather and lock-status listener. onResume
 * re-applies the lock check, and onDestroy removes those registrations. A lock dialog can be
 * opened from three places: the stored flag on resume, the lock manager's onLockDevice callback,
 * or the settings button's dialog. Both dialogs lead to SettingsActivity.
 */
package com.cyratra.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.huateng.utils.HotelActivationManager;
import com.cyratra.settings.ViewManager;
import com.cyratra.lock.DeviceLockManager;
import com.cyratra.music.R;
import com.cyratra.music.stg.AirConditionerActivity;
import com.cyratra.music.stg.CurtainsActivity;
import com.cyratra.music.stg.LightingActivity;
import com.cyratra.music.stg.MusicActivity;
import com.cyratra.music.stg.SceneModeActivity;
import com.cyratra.music.stg.SettingsActivity;
import com.cyratra.music.huateng.dialog.LockDeviceDialog;
import com.cyratra.music.huateng.dialog.SettingsDialog;
import com.cyratra.music.stg.utils.DataManagerFactory;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.music.huateng.weather.WeatherDataManager;
import com.cyratra.music.huateng.weather.WeatherEntry;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.ScreenSaverControl;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

/**
 * Implements both callback interfaces so the weather and lock singletons can report straight back
 * to this screen.
 */
public class LauncherXianActivity extends AppCompatActivity implements WeatherDataManager.OnWeatherResultListener, DeviceLockManager.OnDeviceLockStatusListener {
    private static final String TAG = LauncherXianActivity.class.getName();

    private StgConfigManager configManager;

    private Unbinder unbinder = null;

    @BindView(R.id.tv_weather_status)
    TextView tvWeatherStatus;

    private WeatherDataManager weatherDataManager = null;

    public DataManagerFactory mDataManagerFactory = null;

    private DeviceLockManager lockManager;

    private SPUtil spUtil;

    private LockDeviceDialog deviceDialog;

    private SettingsDialog settingsDialog;

    private ButtonUIMenuUtils buttonUIMenuUtils;

    /**
     * Obtained in onCreate but not read anywhere in this class.
     */
    private IDUIVoiceControl voiceControlAIDL;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stg_custom_ui_fragment);

        configManager = StgConfigManager.getInstance();
        // Reads the configuration before any other manager is set up, so that everything set up
        // later sees loaded settings.
        configManager.readConfig();
        //激活检测：未激活时显示激活窗口
        ViewManager.getInstance().registerView();
        HotelActivationManager.getInstance().checkActivation();

        mDataManagerFactory = DataManagerFactory.getInstance();

        // Must run after setContentView, because binding looks up views such as tvWeatherStatus in
        // the inflated layout.
        unbinder = ButterKnife.bind(this);

        weatherDataManager = WeatherDataManager.getInstance();
        // The listener is registered before the request starts, so a fast result still reaches
        // onWeatherSuccess or onWeatherFailure.
        weatherDataManager.setOnWeatherResultListener(this);
        weatherDataManager.getWeather();

        lockManager = DeviceLockManager.getInstance();
        lockManager.setOnDeviceLockStatusListener(this);

        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // The bottom menu is hidden again in onResume, because returning from another activity can
        // bring it back.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        voiceControlAIDL = VoiceControlAIDL.getInstance(this);
        spUtil = SPUtil.getIntance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());

        ScreenSaverControl.getInstance().startCheckScreensaver();

        // Page flag 1 marks this screen as the one in front, and onDestroy resets it to 0.
        PageManager.getInstance().setPageFlag(1);

        checkDeviceStatus();
    }

    // Shows the lock dialog when the stored "lockDevice" flag is false
    private void checkDeviceStatus() {
        // The default of true means that a device with no stored value counts as unlocked and gets
        // no dialog.
        boolean lockDevice = spUtil.getBoolean("lockDevice", true);
        if (lockDevice == false) {
            // The dialog is reused if one already exists, so repeated resumes show the same
            // instance instead of stacking new ones.
            if (deviceDialog == null) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            deviceDialog.show();
        }
    }


    /**
     * A single handler for the six home buttons. The five device buttons open their activity with
     * the same open/stay animation.
     */
    @OnClick({R.id.btn_drapes_item, R.id.btn_scene_item, R.id.btn_lamp_item, R.id.btn_music_item, R.id.btn_ac_item, R.id.btn_settings_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lamp_item:
                startActivity(new Intent(LauncherXianActivity.this, LightingActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

            case R.id.btn_ac_item:
                startActivity(new Intent(LauncherXianActivity.this, AirConditionerActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

            case R.id.btn_music_item:
                startActivity(new Intent(LauncherXianActivity.this, MusicActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

            case R.id.btn_drapes_item:
                startActivity(new Intent(LauncherXianActivity.this, CurtainsActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

            case R.id.btn_scene_item:
                startActivity(new Intent(LauncherXianActivity.this, SceneModeActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

            case R.id.btn_settings_item:
                // The settings dialog is created lazily once and kept until onDestroy, which
                // releases it.
                if (settingsDialog == null) {
                    settingsDialog = new SettingsDialog(this);
                    settingsDialog.setOnEnterSettingsListener(listener);
                }
                settingsDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Launcher onDestroy");

        // Unbinding drops the view references that ButterKnife set up in onCreate.
        unbinder.unbind();

        PageManager.getInstance().setPageFlag(0);

        weatherDataManager.release();

        // Clearing the listener stops the lock singleton, which outlives this activity, from
        // calling back into a destroyed screen.
        lockManager.setOnDeviceLockStatusListener(null);

        if (deviceDialog != null) {
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }

        if (settingsDialog != null) {
            // The null check covers the case where the settings button was never pressed.
            settingsDialog.release();
        }
        settingsDialog = null;

    }

    @Override
    public void onWeatherSuccess(WeatherEntry entry) {
        Log.d(TAG, "天气请求成功");
        try {
            // Only the first live entry is used. A missing or empty list throws, the catch below
            // swallows it, and the label keeps its previous text.
            String weather = entry.getT().getLives().get(0).getWeather();
            weatherDataManager.getWeatherIcon(weather);

            String t = entry.getT().getLives().get(0).getTemperature();
            // For example, a weather value of "Sunny" with a temperature of "25" makes the label
            // show "Sunny 25℃".
            String mT = t + "℃";

            tvWeatherStatus.setText(entry.getT().getLives().get(0).getWeather() + " " + mT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherFailure(Exception e) {
        // A failure is only logged, and the weather label is left as it was.
        Log.d(TAG, "天气请求失败：" + e.toString());
    }

    @Override
    public void onUnLockDevice() {
        // On unlock, the dialog is hidden and dropped, so a later lock builds a fresh one.
        if (deviceDialog != null) {
            deviceDialog.hideView();
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
    }

    @Override
    public void onLockDevice() {
        // Uses the same lazy create-and-show path as checkDeviceStatus, so a locked device shows
        // one dialog whichever path triggers it.
        if (deviceDialog == null) {
            deviceDialog = new LockDeviceDialog();
            deviceDialog.setOnSubmitListener(submitListener);
        }
        deviceDialog.show();
    }

    /**
     * Submitting the lock dialog takes the user to SettingsActivity.
     */
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        startActivity(new Intent(LauncherXianActivity.this, SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

    /**
     * The settings dialog's enter action leads to the same SettingsActivity as the lock dialog's
     * submit.
     */
    private SettingsDialog.OnEnterSettingsListener listener = () -> {
        startActivity(new Intent(LauncherXianActivity.this, SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };
}
