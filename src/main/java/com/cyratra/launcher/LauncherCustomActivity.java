/*
 * Shows the custom home screen. On creation it loads the Huateng config, binds the views and
 * registers itself as the weather and device-lock listener. It then hides the bottom navigation
 * bar and requests the weather once. Weather results come back through onWeatherSuccess and
 * onWeatherFailure and fill the temperature, description and icon views. The lock state is read
 * from preferences on every resume and is also pushed through onLockDevice and onUnLockDevice,
 * which share one lazily created LockDeviceDialog. Tiles open the device activities, the settings
 * tile opens a reusable SettingsDialog, and onDestroy detaches the listeners and resets the page
 * flag.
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
import com.cyratra.music.huateng.HumidifierActivity;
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

/**
 * 定制主页
 */
public class LauncherCustomActivity extends AppCompatActivity implements
        WeatherDataManager.OnWeatherResultListener, DeviceLockManager.OnDeviceLockStatusListener {

    private static final String TAG = LauncherCustomActivity.class.getName();
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, so onDestroy relies on
     * onCreate having run.
     */
    private Unbinder unbinder = null;
    private WeatherDataManager weatherDataManager = null;
    public DataManagerFactory mDataManagerFactory = null;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_weather_desc)
    TextView tv_weather_desc;
    @BindView(R.id.weather_icon)
    ImageView weather_icon;
    //设备状态锁定管理器
    private DeviceLockManager lockManager;
    //语音控制服务
    private IDUIVoiceControl voiceControlAIDL;
    //隐藏底部导航条
    private ButtonUIMenuUtils buttonUIMenuUtils;
    //设备锁定对话框
    private LockDeviceDialog deviceDialog;
    /**
     * Preference helper that checkDeviceStatus reads for the "lockDevice" flag.
     */
    private SPUtil spUtil;
    //模式设置对话框
    private SettingsDialog settingsDialog;
    //华腾配置管理器
    private HuatengConfigManager configManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        configManager = HuatengConfigManager.getInstance();
        // Triggers a read of the shared config manager before the screen is bound, so the device
        // pages opened from here start with a read already requested.
        configManager.readConfig();
        //激活检测：未激活时显示激活窗口
        ViewManager.getInstance().registerView();
        HotelActivationManager.getInstance().checkActivation();
        this.mDataManagerFactory = DataManagerFactory.getInstance();
        // Binding must come before anything touches the @BindView fields; the weather callback
        // writes into them, so the listener and the request are set up only after this line.
        unbinder = ButterKnife.bind(this);
        weatherDataManager = WeatherDataManager.getInstance();
        //注册回调
        weatherDataManager.setOnWeatherResultListener(this);
        lockManager = DeviceLockManager.getInstance();
        //注册设备状态监听
        lockManager.setOnDeviceLockStatusListener(this);
        //隐藏底部导航条
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // Hidden here and again in every onResume, so the bar is hidden again whenever this screen
        // returns to the front.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        //语音控制服务
        voiceControlAIDL = VoiceControlAIDL.getInstance(this);
        spUtil = SPUtil.getIntance(this);
        //获取天气
        weatherDataManager.getWeather();
    }

    @Override
    protected void onResume() {
        // Each resume hides the bar again, restarts the screensaver check, sets page flag 1 and
        // re-checks the lock, so a lock stored while another page was in front shows the dialog on
        // return.
        super.onResume();
        //隐藏最下角UI界面
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        //启动屏保监听
        ScreenSaverControl.getInstance().startCheckScreensaver();
        //页面标记 1为定制主页
        PageManager.getInstance().setPageFlag(1);
        //检查设备状态
        checkDeviceStatus();
    }

    /**
     * 检查设备状态
     */
    private void checkDeviceStatus() {
        //设备是否已解锁 默认已解锁
        boolean lockDevice = spUtil.getBoolean("lockDevice", true);
        // true means unlocked and is also the default when the key is missing, so the dialog only
        // appears when the preference is explicitly false.
        if (!lockDevice) {
            // Created once and reused across resumes; onLockDevice follows the same lazy path, so
            // both share one dialog instance and its submit listener.
            if (deviceDialog == null) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            deviceDialog.show();
        }
    }

    /**
     * Every tile except settings starts an activity with the same open/stay animation pair;
     * overridePendingTransition has to follow startActivity to apply to that transition.
     */
    @OnClick({R.id.btn_curtains, R.id.btn_at, R.id.btn_humidifier,
            R.id.btn_lighting, R.id.btn_scene, R.id.btn_settings, R.id.btn_music})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_music: //音乐
                startActivity(new Intent(this, MusicActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_curtains: //窗帘
                startActivity(new Intent(this, CurtainsActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_at: //空调
                startActivity(new Intent(this, AirConditionerActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_humidifier: //加湿器
                startActivity(new Intent(this, HumidifierActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_lighting: //照明
                startActivity(new Intent(this, LightingActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_scene: //场景
                startActivity(new Intent(this, SceneModeActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_settings: //模式设置

                // Built on first tap and reused afterwards; its enter callback opens
                // SettingsActivity.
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
        unbinder.unbind();
        //页面标记 0为普通主页
        PageManager.getInstance().setPageFlag(0);
        // Releasing the weather manager and clearing the lock listener keeps these singletons from
        // calling back into a destroyed activity.
        weatherDataManager.release();
        lockManager.setOnDeviceLockStatusListener(null);
        // Listeners are detached before the references are dropped, so a dialog still held
        // elsewhere cannot reach this activity.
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
    public void onWeatherSuccess(WeatherEntry result) {

        Log.d(TAG, "天气请求成功");
        try {
            // Only the first entry of lives is used. An empty list or a null anywhere in the chain
            // throws, the catch below swallows it, and the previous text and icon stay unchanged.
            String weather_cn = result.getT().getLives().get(0).getWeather();

            //判断天气类型返回匹配的图片
            int iconCount = this.weatherDataManager.getWeatherIcon(weather_cn);
            //通过图片ID来设置对应的图片
            this.weather_icon.setImageResource(WeatherDataManager.getWeatherImageId(iconCount));

            String temperature = result.getT().getLives().get(0).getTemperature();
            String weather = result.getT().getLives().get(0).getWeather();
            // For example, a temperature of "25" is shown as "25℃".
            String mTemprature = temperature + "℃";
            tv_temperature.setText(mTemprature);
            tv_weather_desc.setText(weather);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherFailure(Exception e) {
        // A failure is only logged; the views keep what they last showed.
        Log.d(TAG, "天气请求失败：" + e.toString());
    }

    /**
     * 设备解锁
     */
    @Override
    public void onUnLockDevice() {
        // Hides the dialog and drops the listener and the reference, so the next lock builds a new
        // dialog.
        if (this.deviceDialog != null) {
            this.deviceDialog.hideView();
            this.deviceDialog.setOnSubmitListener(null);
            this.deviceDialog = null;
        }
    }

    /**
     * 设备锁定
     */
    @Override
    public void onLockDevice() {
        // If a lock arrives while the dialog already exists, show() is simply called again on the
        // same instance.
        if (this.deviceDialog == null) {
            this.deviceDialog = new LockDeviceDialog();
            this.deviceDialog.setOnSubmitListener(this.submitListener);
        }
        this.deviceDialog.show();
    }

    /**
     * 解锁设备成功
     */
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        // A submit from the lock dialog opens SettingsActivity, the same target as the settings
        // dialog listener below.
        startActivity(new Intent(LauncherCustomActivity.this, SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };
    /**
     * These field initializers run before onCreate, so both listeners exist before any dialog is
     * built.
     */
    private SettingsDialog.OnEnterSettingsListener listener = () -> {
        startActivity(new Intent(LauncherCustomActivity.this, SettingsActivity.class));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };
}
