/*
 * Home screen that shows the current weather and opens the air-conditioner, curtains, music, scene
 * and lighting screens, plus a lock dialog and a settings dialog that both lead to
 * SettingsActivity. onCreate loads the config, binds the views, registers this activity with the
 * weather and lock singletons and requests the weather. Results and lock changes then arrive
 * through the listener callbacks. onResume re-hides the bottom menu, starts the screensaver check,
 * sets the page flag to 1 and checks the stored lock flag. onDestroy resets the flag to 0 and
 * unregisters everything.
 */
package com.cyratra.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.huateng.utils.HotelActivationManager;
import com.cyratra.settings.ViewManager;
import com.cyratra.lock.DeviceLockManager;
import com.cyratra.music.R;
import com.cyratra.music.huateng.AirConditionerActivity;
import com.cyratra.music.huateng.reboot.AlarmAutoRebootManager;
import com.cyratra.music.huateng.CurtainsActivity;
import com.cyratra.music.huateng.LightingActivity;
import com.cyratra.music.huateng.MusicActivity;
import com.cyratra.music.huateng.SceneModeActivity;
import com.cyratra.music.huateng.SettingsActivity;
import com.cyratra.music.huateng.dialog.LockDeviceDialog;
import com.cyratra.music.huateng.dialog.SettingsDialog;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.music.huateng.weather.WeatherDataManager;
import com.cyratra.music.huateng.weather.WeatherEntry;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.ScreenSaverControl;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

public class LauncherHuatengActivity extends AppCompatActivity
        implements WeatherDataManager.OnWeatherResultListener, DeviceLockManager.OnDeviceLockStatusListener {

    private static final String TAG = LauncherHuatengActivity.class.getName();

    /**
     * Filled by ButterKnife.bind in onCreate. These views are null before that call and must not
     * be touched after unbind in onDestroy.
     */
    @BindView(R.id.weather_icon)
    ImageView weather_icon;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;

    private Unbinder unbinder = null;
    private WeatherDataManager weatherDataManager = null;
    private HuatengConfigManager configManager;
    /**
     * Public and assigned in onCreate, so any reader before onCreate sees null.
     */
    public DataManagerFactory mDataManagerFactory = null;
    private ButtonUIMenuUtils buttonUIMenuUtils;
    private DeviceLockManager lockManager;
    private SPUtil spUtil;
    /**
     * Non-null only while a lock dialog is in use. onUnLockDevice and onDestroy set it back to
     * null, so the next lock builds a fresh dialog.
     */
    private LockDeviceDialog deviceDialog;
    private SettingsDialog settingsDialog;
    private IDUIVoiceControl voiceControlAIDL;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_ui_fragment);
        configManager = HuatengConfigManager.getInstance();
        // The config is read first, before the data managers, views and listeners are set up.
        configManager.readConfig();
        //激活检测：未激活时显示激活窗口
        ViewManager.getInstance().registerView();
        HotelActivationManager.getInstance().checkActivation();
        // 每两天中午重启一次
        AlarmAutoRebootManager.getInstance().runAutoAlarmRebootTask();
        mDataManagerFactory = DataManagerFactory.getInstance();
        // Binding must follow setContentView, because the bound views and click targets are looked
        // up in that layout.
        unbinder = ButterKnife.bind(LauncherHuatengActivity.this);

        weatherDataManager = WeatherDataManager.getInstance();
        // The listener is registered before getWeather, so the result of this very request can
        // reach onWeatherSuccess or onWeatherFailure.
        weatherDataManager.setOnWeatherResultListener(this);
        weatherDataManager.getWeather();

        lockManager = DeviceLockManager.getInstance();
        // From here on, lock changes call onLockDevice and onUnLockDevice on this activity until
        // onDestroy clears the listener.
        lockManager.setOnDeviceLockStatusListener(this);

        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // Also repeated in onResume, so the menu is hidden each time this screen returns to the
        // front.
        buttonUIMenuUtils.hideBottomUIMenu(this.getWindow().getDecorView());

        voiceControlAIDL = VoiceControlAIDL.getInstance(this);
        spUtil = SPUtil.getIntance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        buttonUIMenuUtils.hideBottomUIMenu(this.getWindow().getDecorView());
        ScreenSaverControl.getInstance().startCheckScreensaver();
        // Page flag 1 is set on every resume, and onDestroy sets it back to 0.
        PageManager.getInstance().setPageFlag(1);
        checkDeviceStatus();
    }

    /**
     * 判断界面是否上锁
     */
    private void checkDeviceStatus() {
        // The flag defaults to true, so when the lockDevice key is absent no dialog appears. The
        // dialog is shown only when the stored value is false.
        boolean isLockDevice = spUtil.getBoolean("lockDevice", true);
        //未锁屏
        if (!isLockDevice) {
            // Lazy creation keeps a single dialog across repeated resumes instead of building a
            // new one each time.
            if (deviceDialog == null) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            deviceDialog.show();
        }
    }

    /**
     * Field initializers run during construction, so this in the lambda is the activity. It opens
     * settings with the same open/stay animation the other screens use.
     */
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };


    /**
     * ButterKnife wires these six ids to this method during bind. An id not handled by the switch
     * does nothing.
     */
    @OnClick({R.id.btn_at, R.id.btn_curtains, R.id.btn_music, R.id.btn_scene, R.id.btn_lighting, R.id.btn_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_at:
                startActivity(new Intent(this, AirConditionerActivity.class));
                // overridePendingTransition is called right after startActivity so it replaces the
                // default animation for this launch.
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_music:
                startActivity(new Intent(this, MusicActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_curtains:
                startActivity(new Intent(this, CurtainsActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_scene:
                startActivity(new Intent(this, SceneModeActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_lighting:
                startActivity(new Intent(this, LightingActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_settings:
                // Built once with its listener and reused on later taps. onDestroy releases it.
                if (settingsDialog == null) {
                    settingsDialog = new SettingsDialog(this);
                    settingsDialog.setOnEnterSettingsListener(listener);
                }
                settingsDialog.show();
                break;
        }
    }

    private SettingsDialog.OnEnterSettingsListener listener = () -> {
        startActivity(new Intent(LauncherHuatengActivity.this, SettingsActivity.class));
        LauncherHuatengActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Everything set up in onCreate is undone here: views unbound, the lock listener cleared,
        // the weather manager released and the dialogs dropped. This leaves the singletons holding
        // no callback into the destroyed activity.
        unbinder.unbind();
        PageManager.getInstance().setPageFlag(0);
        weatherDataManager.release();
        lockManager.setOnDeviceLockStatusListener(null);
        if (deviceDialog != null) {
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
        if (settingsDialog != null) {
            settingsDialog.release();
        }
        settingsDialog = null;

    }

    @Override
    public void onWeatherSuccess(WeatherEntry body) {
        Log.d(TAG, "天气请求成功");
        try {
            // Only the first entry of lives is used. A null part of the body or an empty list
            // throws, and the catch leaves the icon and temperature showing their previous values.
            String weather = body.getT().getLives().get(0).getWeather();
            // The weather text is mapped by the manager to an icon code, and that code to a
            // drawable resource id.
            int weatherIcon = weatherDataManager.getWeatherIcon(weather);
            weather_icon.setImageResource(WeatherDataManager.getWeatherImageId(weatherIcon));
            String t = body.getT().getLives().get(0).getTemperature();
            // The temperature text is shown as-is with the Celsius sign appended, so "26" becomes
            // "26℃". No number parsing is done.
            String mT = t + "℃";
            tv_temperature.setText(mT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherFailure(Exception e) {
        // A failed request is only logged, and the views keep whatever they showed.
        Log.d(TAG, "天气请求失败：" + e.toString());
    }

    @Override
    public void onUnLockDevice() {
        if (deviceDialog != null) {
            // After hiding, the dialog and its listener are dropped, so a later lock creates a new
            // dialog wired to submitListener.
            deviceDialog.hideView();
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
    }

    @Override
    public void onLockDevice() {
        // Same lazy create-and-show as checkDeviceStatus, but triggered by the lock manager rather
        // than by the stored flag.
        if (deviceDialog == null) {
            deviceDialog = new LockDeviceDialog();
            deviceDialog.setOnSubmitListener(submitListener);
        }
        deviceDialog.show();
    }

}
