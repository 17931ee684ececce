/*
 * Main launcher screen: it loads the configuration, binds its views and registers itself as the
 * listener of the weather and device-lock singletons, then hides the navigation bar and requests
 * the weather. When the weather result arrives, it fills the temperature, icon and description
 * views. Tiles open the music, scene, curtain, lighting and air-conditioner screens, and the
 * settings tile opens a dialog. A lock dialog is shown on each resume when the stored flag says
 * so, or when the lock manager reports a lock. The submit listeners of both dialogs open
 * SettingsActivity. onDestroy undoes the bindings, listeners and page flag.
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
import com.cyratra.music.huateng.CurtainsActivity;
import com.cyratra.music.huateng.LightingActivity;
import com.cyratra.music.huateng.MusicActivity;
import com.cyratra.music.huateng.SceneModeActivity;
import com.cyratra.music.huateng.SettingsActivity;
import com.cyratra.music.huateng.dialog.LockDeviceDialog;
import com.cyratra.music.huateng.dialog.SettingsDialog;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.weather.WeatherDataManager;
import com.cyratra.music.huateng.weather.WeatherEntry;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.ScreenSaverControl;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

/**
 * 豪华版Activity
 */
public class LauncherDeluxeActivity extends AppCompatActivity implements
        WeatherDataManager.OnWeatherResultListener, DeviceLockManager.OnDeviceLockStatusListener {
    /**
     * Log tag built from the fully qualified class name.
     */
    private static final String TAG = LauncherDeluxeActivity.class.getName();


    /**
     * ButterKnife fills these three views only after ButterKnife.bind runs in onCreate, so they
     * are null before that.
     */
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.weather_icon)
    ImageView weather_icon;
    @BindView(R.id.tv_weather_desc)
    TextView tv_weather_desc;

    /**
     * Singleton config; readConfig is called once, in onCreate.
     */
    private StgConfigManager configManager;

    /**
     * Held so onDestroy can release the view bindings made in onCreate.
     */
    private Unbinder unbinder = null;
    //天气
    private WeatherDataManager weatherDataManager = null;
    //数据模块
    public DataManagerFactory mDataManagerFactory = null;
    //按钮UI菜单切换
    private ButtonUIMenuUtils buttonUIMenuUtils;
    //语音控制
    private IDUIVoiceControl voiceControlAIDL;
    /**
     * Preference store read by checkDeviceStatus for the "lockDevice" flag.
     */
    private SPUtil spUtil;

    /**
     * Singleton that calls onLockDevice/onUnLockDevice on this activity while it is registered.
     */
    private DeviceLockManager lockManager;
    //设备锁屏Dialog
    private LockDeviceDialog deviceDialog;
    //进入设置Dialog
    private SettingsDialog settingsDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_deluxe);

        //基础配置
        this.configManager = StgConfigManager.getInstance();
        this.configManager.readConfig();
        //激活检测：未激活时显示激活窗口
        ViewManager.getInstance().registerView();
        HotelActivationManager.getInstance().checkActivation();
        mDataManagerFactory = DataManagerFactory.getInstance();

        unbinder = ButterKnife.bind(this);

        weatherDataManager = WeatherDataManager.getInstance();
        //设置监听
        weatherDataManager.setOnWeatherResultListener(this);
        lockManager = DeviceLockManager.getInstance();
        // Both listeners are registered before getWeather is called, so a result that comes back
        // quickly still reaches this activity.
        lockManager.setOnDeviceLockStatusListener(this);

        //隐藏底部菜单
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // Also repeated in onResume, because the bar can come back while the activity is in the
        // background.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        //语音服务
        voiceControlAIDL = VoiceControlAIDL.getInstance(LauncherDeluxeActivity.this);
        //存储
        spUtil = SPUtil.getIntance(LauncherDeluxeActivity.this);
        //请求天气
        weatherDataManager.getWeather();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //隐藏NavigationBar
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        ScreenSaverControl.getInstance().startCheckScreensaver();
        // Page flag 1 marks this screen as active; onDestroy resets it to 0.
        PageManager.getInstance().setPageFlag(1);

        //检测设备是否被锁定
        checkDeviceStatus();
    }

    /**
     * 检测设备是否被锁定
     */
    private void checkDeviceStatus() {
        //检测设备是否被锁定
        boolean lockDevice = spUtil.getBoolean("lockDevice", true);
        //1.设备被锁定
        if (!lockDevice) {
            // One dialog is built lazily and reused. onUnLockDevice and onDestroy drop it so that
            // a later lock builds a new one. The dialog is shown only when the stored "lockDevice"
            // value is false; a missing key defaults to true, so no dialog appears.
            if (deviceDialog == null) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            // show is called on every resume while the flag stays false, even if the dialog
            // already exists.
            deviceDialog.show();
        }
    }

    /**
     * ButterKnife routes clicks from these six ids here; an id added to the layout must also be
     * added to this list to reach the switch.
     */
    @OnClick({R.id.btn_settings, R.id.btn_music, R.id.btn_scene, R.id.btn_curtains, R.id.btn_lighting, R.id.btn_at})
    public void onClick(View view) {
        switch (view.getId()) {
            // The settings dialog is created once and reused; its listener opens SettingsActivity
            // when the user chooses to enter settings.
            case R.id.btn_settings:
                if (settingsDialog == null) {
                    settingsDialog = new SettingsDialog(this);
                    settingsDialog.setOnEnterSettingsListener(listener);
                }
                settingsDialog.show();
                break;
            case R.id.btn_music:
                startActivity(new Intent(this, MusicActivity.class));
                // The new screen plays activity_open while this one plays activity_stay, so the
                // launcher stays still under the incoming page.
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_scene:
                startActivity(new Intent(this, SceneModeActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_curtains:
                startActivity(new Intent(this, CurtainsActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_lighting:
                startActivity(new Intent(this, LightingActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_at:
                startActivity(new Intent(this, AirConditionerActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; the bound views must not be touched after this.
        unbinder.unbind();
        PageManager.getInstance().setPageFlag(0);

        // Lets the weather singleton let go of its request state and listener link to this
        // activity.
        weatherDataManager.release();
        //解除锁屏监听
        lockManager.setOnDeviceLockStatusListener(null);
        // The dialog's listener is cleared and the field dropped, so a later lock event builds a
        // fresh dialog with a fresh listener.
        if (deviceDialog != null) {
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }

        if (settingsDialog != null) {
            settingsDialog.release();
        }
        // Cleared even when it was already null, so a new activity instance always starts without
        // a dialog.
        settingsDialog = null;

    }

    @Override
    public void onWeatherSuccess(WeatherEntry weatherEntry) {
        Log.d(TAG, "天气请求成功");
        try {
            // Only the first entry of the lives list is used. A null field or an empty list
            // throws, and the catch below leaves the views showing their previous values.
            String weather = weatherEntry.getT().getLives().get(0).getWeather();
            // The weather text is first mapped to an index by getWeatherIcon, and the static
            // getWeatherImageId then turns that index into a drawable.
            int resId = weatherDataManager.getWeatherIcon(weather);
            weather_icon.setImageResource(WeatherDataManager.getWeatherImageId(resId));

            // The degree sign is appended to the raw value, e.g. "26" becomes "26℃".
            String temperature = weatherEntry.getT().getLives().get(0).getTemperature() + "℃";
            String wea = weatherEntry.getT().getLives().get(0).getWeather();
            tv_temperature.setText(temperature);
            tv_weather_desc.setText(wea);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherFailure(Exception ex) {
        // A failure is only logged; the views keep whatever they showed before.
        Log.d(TAG, "天气请求失败：" + ex.toString());
    }

    /**
     * Shared by every lock dialog this activity builds; submitting the dialog opens
     * SettingsActivity with the same open/stay animation as the tiles.
     */
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        startActivity(new Intent(LauncherDeluxeActivity.this,
                SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

    @Override
    public void onUnLockDevice() {
        // Hides the dialog and forgets it, so the next onLockDevice or resume creates a new one.
        if (deviceDialog != null) {
            deviceDialog.hideView();
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
    }

    @Override
    public void onLockDevice() {
        // Same lazy create-then-show path as checkDeviceStatus, driven by the lock manager instead
        // of the stored flag.
        if (deviceDialog == null) {
            deviceDialog = new LockDeviceDialog();
            deviceDialog.setOnSubmitListener(submitListener);
        }
        deviceDialog.show();
    }

    /**
     * Used only by the settings dialog, built on the first settings click.
     */
    private SettingsDialog.OnEnterSettingsListener listener = () -> {
        startActivity(new Intent(LauncherDeluxeActivity.this,
                SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };
}
