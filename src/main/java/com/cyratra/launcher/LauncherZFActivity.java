/*
 * Home screen that reads the config, requests the weather, and listens for device lock status and
 * weather results. Both listeners are registered in onCreate and cleared in onDestroy. On every
 * resume it starts the screensaver check, sets page flag 1 and may show the activation dialog.
 * Tiles open the music, lighting and curtains screens. The settings dialog and the activation
 * dialog are created on first use and both lead to SettingsActivity. The activation dialog is
 * built either in checkDeviceStatus or in onLockDevice, and the reference is dropped on unlock or
 * destroy so the next lock event builds a fresh one.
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
import com.cyratra.music.huateng.CurtainsActivity;
import com.cyratra.music.huateng.LightingActivity;
import com.cyratra.music.huateng.MusicActivity;
import com.cyratra.music.huateng.SettingsActivity;
import com.cyratra.music.huateng.dialog.LockDeviceDialog;
import com.cyratra.music.huateng.dialog.SettingsDialog;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.music.huateng.weather.WeatherDataManager;
import com.cyratra.music.huateng.weather.WeatherEntry;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.ScreenSaverControl;

/**
 * 智能管理页面
 */
public class LauncherZFActivity extends AppCompatActivity implements WeatherDataManager.OnWeatherResultListener, DeviceLockManager.OnDeviceLockStatusListener {
    private static final String TAG = "LauncherZxActivity";

    private Unbinder unbinder = null;
    private HuatengConfigManager configManager;

    @BindView(R.id.weather_icon)
    ImageView weather_icon;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    private WeatherDataManager weatherDataManager = null;

    public DataManagerFactory mDataManagerFactory = null;

    // 设备激活UI
    private LockDeviceDialog deviceDialog;
    // SP
    private SPUtil spUtil;
    private DeviceLockManager lockManager;
    private SettingsDialog settingsDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher_zx);
        unbinder = ButterKnife.bind(this);
        configManager = HuatengConfigManager.getInstance();
        configManager.readConfig();
        //激活检测：未激活时显示激活窗口
        ViewManager.getInstance().registerView();
        HotelActivationManager.getInstance().checkActivation();

        mDataManagerFactory = DataManagerFactory.getInstance();
        weatherDataManager = WeatherDataManager.getInstance();
        weatherDataManager.setOnWeatherResultListener(this);
        weatherDataManager.getWeather();
        // 开始进行设备锁定状态判定
        lockManager = DeviceLockManager.getInstance();
        lockManager.setOnDeviceLockStatusListener(this);
        // SP存储
        spUtil = SPUtil.getIntance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启屏保检查
        ScreenSaverControl.getInstance().startCheckScreensaver();
        PageManager.getInstance().setPageFlag(1);

        checkDeviceStatus();
    }

    // 判定当前是否需要激活设备
    private void checkDeviceStatus() {
        // The default is true, so a missing key shows nothing; only an explicitly stored false
        // shows the dialog. Because this runs on every resume, returning from another screen shows
        // the existing dialog again while the flag stays false.
        boolean lockDevice = spUtil.getBoolean("lockDevice", true);
        if (!lockDevice) {
            if (deviceDialog == null) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            deviceDialog.show();
        }
    }

    /**
     * ButterKnife routes these four ids here. Each navigation case calls overridePendingTransition
     * straight after startActivity, so the open/stay animations replace the default transition.
     */
    @OnClick({R.id.btn_music, R.id.btn_settings, R.id.btn_lamp, R.id.btn_curtains})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_music:
                startActivity(new Intent(LauncherZFActivity.this, MusicActivity.class));
                LauncherZFActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_settings:
                // The dialog and its listener are set up once and reused on later clicks;
                // onDestroy releases it.
                if (settingsDialog == null) {
                    settingsDialog = new SettingsDialog(LauncherZFActivity.this);
                    settingsDialog.setOnEnterSettingsListener(listener);
                }
                settingsDialog.show();
                break;
            case R.id.btn_lamp:
                startActivity(new Intent(LauncherZFActivity.this, LightingActivity.class));
                LauncherZFActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_curtains:
                startActivity(new Intent(LauncherZFActivity.this, CurtainsActivity.class));
                LauncherZFActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Resets the flag that onResume set to 1.
        PageManager.getInstance().setPageFlag(0);
        weatherDataManager.release();

        // The lock manager is a shared instance, so the listener is cleared to stop lock events
        // reaching this finished activity.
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
    public void onUnLockDevice() {
        if (deviceDialog != null) {
            deviceDialog.hideView();
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
    }

    @Override
    public void onLockDevice() {
        if (deviceDialog == null) {
            deviceDialog = new LockDeviceDialog();
            deviceDialog.setOnSubmitListener(submitListener);
        }
        deviceDialog.show();
    }

    @Override
    public void onWeatherSuccess(WeatherEntry weatherEntry) {
        Log.d(TAG, "天气请求成功");
        try {
            String w = weatherEntry.getT().getLives().get(0).getWeather();
            int weatherImageId = weatherDataManager.getWeatherIcon(w);
            weather_icon.setImageResource(WeatherDataManager.getWeatherImageId(weatherImageId));
            String temperature = weatherEntry.getT().getLives().get(0).getTemperature();
            temperature += "℃";
            tv_temperature.setText(temperature);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherFailure(Exception e) {
        Log.d(TAG, "天气请求失败：" + e.toString());
    }

    // 激活界面监听
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        startActivity(new Intent(LauncherZFActivity.this, SettingsActivity.class));
        LauncherZFActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

    // 管理界面回调
    private SettingsDialog.OnEnterSettingsListener listener = () -> {
        startActivity(new Intent(LauncherZFActivity.this, SettingsActivity.class));
        LauncherZFActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

}
