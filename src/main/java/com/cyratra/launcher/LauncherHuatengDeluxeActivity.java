/*
 * Deluxe home screen with the activity_huateng_deluxe layout. It shows weather, opens the
 * air-conditioner, curtains, music, scene and lighting screens, and offers a lock dialog and a
 * settings dialog that both open SettingsActivity. onCreate loads the config, binds views and
 * registers this activity with the weather and lock singletons but makes no weather request
 * itself. Its views change only when a result reaches the listener. onResume re-hides the bottom
 * menu, starts the screensaver check, sets the page flag to 1 and checks the stored lock flag.
 * onDestroy reverses the registrations and sets the flag to 0.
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

public class LauncherHuatengDeluxeActivity extends AppCompatActivity
        implements WeatherDataManager.OnWeatherResultListener, DeviceLockManager.OnDeviceLockStatusListener {

    private static final String TAG = LauncherHuatengActivity.class.getName();

    /**
     * Bound by ButterKnife in onCreate from the deluxe layout, so that layout must contain both
     * ids. These views are null before binding.
     */
    @BindView(R.id.weather_icon)
    ImageView weather_icon;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;

    private Unbinder unbinder = null;
    private WeatherDataManager weatherDataManager = null;
    private HuatengConfigManager configManager;
    /**
     * Public and set in onCreate, so it is null for any reader before then.
     */
    public DataManagerFactory mDataManagerFactory = null;
    private ButtonUIMenuUtils buttonUIMenuUtils;
    private DeviceLockManager lockManager;
    private SPUtil spUtil;
    /**
     * Holds the lock dialog only while one is in use. Unlock and destroy reset it to null, so a
     * new dialog is built next time.
     */
    private LockDeviceDialog deviceDialog;
    private SettingsDialog settingsDialog;
    private IDUIVoiceControl voiceControlAIDL;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huateng_deluxe);
        configManager = HuatengConfigManager.getInstance();
        // The config is loaded before any manager or view is set up.
        configManager.readConfig();
        //激活检测：未激活时显示激活窗口
        ViewManager.getInstance().registerView();
        HotelActivationManager.getInstance().checkActivation();
        // 每两天中午重启一次
        AlarmAutoRebootManager.getInstance().runAutoAlarmRebootTask();
        mDataManagerFactory = DataManagerFactory.getInstance();
        // Must come after setContentView, because the views and click ids are resolved in that
        // layout.
        unbinder = ButterKnife.bind(LauncherHuatengDeluxeActivity.this);

        weatherDataManager = WeatherDataManager.getInstance();
        // Only the listener is registered here, with no getWeather call. onWeatherSuccess and
        // onWeatherFailure run only when the manager delivers a result to this listener.
        weatherDataManager.setOnWeatherResultListener(this);

        lockManager = DeviceLockManager.getInstance();
        // After this, onLockDevice and onUnLockDevice are driven by the lock manager until
        // onDestroy clears the listener.
        lockManager.setOnDeviceLockStatusListener(this);

        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // Repeated in onResume, so the bottom menu is hidden again whenever the screen comes back
        // to the front.
        buttonUIMenuUtils.hideBottomUIMenu(this.getWindow().getDecorView());

        voiceControlAIDL = VoiceControlAIDL.getInstance(this);
        spUtil = SPUtil.getIntance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        buttonUIMenuUtils.hideBottomUIMenu(this.getWindow().getDecorView());
        ScreenSaverControl.getInstance().startCheckScreensaver();
        // The flag is 1 while this screen has been resumed, and onDestroy writes 0.
        PageManager.getInstance().setPageFlag(1);
        checkDeviceStatus();
    }

    /**
     * 判断界面是否上锁
     */
    private void checkDeviceStatus() {
        // A missing lockDevice key reads as true and shows nothing. Only a stored false leads to
        // the dialog being shown.
        boolean isLockDevice = spUtil.getBoolean("lockDevice", true);
        //未锁屏
        if (!isLockDevice) {
            // The dialog is created once and reused across resumes, so repeated resumes do not
            // build new dialogs.
            if (deviceDialog == null) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            deviceDialog.show();
        }
    }

    /**
     * Built during construction, where this is the activity. Submitting the lock dialog opens
     * settings with the open/stay animation.
     */
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };


    /**
     * ButterKnife binds these six ids to this handler. Any other id falls through the switch with
     * no effect.
     */
    @OnClick({R.id.btn_at, R.id.btn_curtains, R.id.btn_music, R.id.btn_scene, R.id.btn_lighting, R.id.btn_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_at:
                startActivity(new Intent(this, AirConditionerActivity.class));
                // overridePendingTransition follows startActivity so the open/stay animation
                // replaces the default for that launch.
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
                // Created lazily with its enter listener, reused on later taps, and released in
                // onDestroy.
                if (settingsDialog == null) {
                    settingsDialog = new SettingsDialog(this);
                    settingsDialog.setOnEnterSettingsListener(listener);
                }
                settingsDialog.show();
                break;
        }
    }

    private SettingsDialog.OnEnterSettingsListener listener = () -> {
        startActivity(new Intent(LauncherHuatengDeluxeActivity.this, SettingsActivity.class));
        LauncherHuatengDeluxeActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: views unbound, the page flag reset, the weather manager released, the
        // lock listener cleared and both dialogs dropped. As a result no singleton keeps a
        // callback into this destroyed activity.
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
            // Reads only the first lives entry. A null part or an empty list throws, and the catch
            // leaves the previous icon and temperature on screen.
            String weather = body.getT().getLives().get(0).getWeather();
            // The weather text becomes an icon code via the manager, then a drawable id via the
            // static lookup.
            int weatherIcon = weatherDataManager.getWeatherIcon(weather);
            weather_icon.setImageResource(WeatherDataManager.getWeatherImageId(weatherIcon));
            String t = body.getT().getLives().get(0).getTemperature();
            // The temperature text is appended with the Celsius sign unchanged, so "18" shows as
            // "18℃".
            String mT = t + "℃";
            tv_temperature.setText(mT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherFailure(Exception e) {
        // Failure is only logged, and the views are left as they were.
        Log.d(TAG, "天气请求失败：" + e.toString());
    }

    @Override
    public void onUnLockDevice() {
        if (deviceDialog != null) {
            // After hiding, the dialog is released along with its listener, so the next lock
            // builds a new one.
            deviceDialog.hideView();
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
    }

    @Override
    public void onLockDevice() {
        // Creates the dialog on first need, then shows it. This is the lock manager's counterpart
        // to checkDeviceStatus.
        if (deviceDialog == null) {
            deviceDialog = new LockDeviceDialog();
            deviceDialog.setOnSubmitListener(submitListener);
        }
        deviceDialog.show();
    }


}
