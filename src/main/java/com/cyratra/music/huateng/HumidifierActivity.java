/*
 * Controls one or two humidifier zones taken from the shared HuatengConfigManager. init registers
 * this activity for read-finished and status-changed callbacks, starts a config read and draws
 * from any humidity configs already present. Later callbacks post messages to a main-looper
 * Handler, which rebuilds the list and redraws. The selected zone's Config lives in mConfig and is
 * edited in place by the power, mode and humidity controls, each of which then sends a command
 * through DataManagerFactory.createHumidifierData. A self-reposting WARNING_ERROR message blinks
 * the warning icon while the status reports a warning.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.bean.HumidifierStatus;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both manager listener interfaces, but only onReadFinish and onHumidifierStatusChanged
 * do any work; the other device callbacks are empty.
 */
public class HumidifierActivity extends BaseActivity implements HuatengConfigManager.OnReadStatusListener, HuatengConfigManager.OnResultListener {

    private Unbinder bind;
    private HuatengConfigManager huatengConfigManager;
    @BindView(R.id.humidifier_bar_progress)
    SeekBar humidifier_bar_progress;
    /**
     * UPDATE_READ_DATA (0) and UPDATE_STATUS_CHANGED (11) share one handler branch, while
     * WARNING_ERROR (10) drives the blink; the codes only need to differ from each other inside
     * mHandler.
     */
    private static final int UPDATE_READ_DATA = 0x00000000;
    private static final int WARNING_ERROR = 10;
    private static final int UPDATE_STATUS_CHANGED = 11;
    @BindView(R.id.btn_area1)
    AppCompatButton btnArea1;
    @BindView(R.id.btn_area2)
    AppCompatButton btnArea2;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_ambient_humidity)
    TextView tv_ambient_humidity;
    @BindView(R.id.tv_set_ambient_humidity)
    TextView tv_set_ambient_humidity;
    @BindView(R.id.btn_power)
    ImageButton btnPower;
    @BindView(R.id.btn_warning)
    ImageButton btnWarning;
    @BindView(R.id.btn_hand)
    AppCompatButton btnManual;  //手动
    @BindView(R.id.btn_auto)
    AppCompatButton btnAuto;  //自动
    //数据列表
    private List<Config> humidityList = new ArrayList<>();
    //当前处于开启状态
    private boolean isPower = false;
    //是否处于报警状态
    private boolean mWarningIsShow = false;
    /**
     * Config of the selected zone, taken from humidityList at index 0 or 1. It is null until a
     * humidity config exists, and every control checks it before acting. Its HumidifierStatus is
     * changed in place, so the UI and later commands see the same object.
     */
    private Config mConfig;
    //工厂
    private DataManagerFactory mDataManagerFactory;
    /**
     * Remembers the selected zone, so a refresh in handleHumidityData keeps the user's choice when
     * two configs exist; it is reset to "area1" when only one exists.
     */
    private String mArea = "area1";    //选中状态

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humidifier);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        this.mDataManagerFactory = DataManagerFactory.getInstance();
        this.huatengConfigManager = HuatengConfigManager.getInstance();
        // Listeners are registered before readConfig, so a read that finishes reports back to this
        // activity.
        this.huatengConfigManager.setOnReadStatusListener(this);
        this.huatengConfigManager.addOnResultListener(this);
        this.huatengConfigManager.readConfig();
        // A maximum of 100 matches the 0 to 100 clamp of the up/down buttons, so the progress
        // equals the target humidity in percent.
        this.humidifier_bar_progress.setMax(100);
        // Draws at once from already loaded data. If nothing is loaded the list is empty, neither
        // branch runs, and the views stay as inflated until a callback arrives.
        handleHumidityData();

        //滑动监听
        humidifier_bar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change state; setProgress calls from updateHumidity and the
                // up/down buttons arrive with fromUser false and are ignored here.
                if (fromUser) {
                    int v = progress;
                    //如果有配置并且开机中改变数据
                    if (mConfig != null && isPower) {
                        HumidifierStatus currentStatus = mConfig.getHumidifierStatus();
                        // A missing status is replaced by fallback values (power "01", temperature
                        // 26, humidity 58, drainage "01") before the new target is stored.
                        if (currentStatus == null) {
                            currentStatus = new HumidifierStatus();
                            currentStatus.setPowerStatus("01");
                            currentStatus.setTemperature(26);
                            currentStatus.setHumidity(58);
                            currentStatus.setDrainageType("01");
                        }
                        // While dragging, only the local status and the label change; the command
                        // goes out once in onStopTrackingTouch. For example, a drag from 40 to 55
                        // updates the label at each step but sends 55 once.
                        currentStatus.setCustomHumidity(seekBar.getProgress());
                        String mV = v + "%";
                        tv_set_ambient_humidity.setText(mV);
                        mConfig.setHumidifierStatus(currentStatus);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same gate as the drag: with no config or the power off, no command is sent.
                if (mConfig != null && isPower) {
                    int v = seekBar.getProgress();
                    // Type code 3 with the target percentage, the same call the up/down buttons
                    // make.
                    mDataManagerFactory.createHumidifierData(mConfig, 3, v);
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_power, R.id.btn_area1, R.id.btn_area2, R.id.btn_hand, R.id.btn_auto, R.id.btn_humidity_down, R.id.btn_humidity_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_power: //电源开关
                handlePower();
                break;
            case R.id.btn_area1: //区域1
                // Zone 1 needs at least one config and zone 2 at least two; otherwise the tap does
                // nothing.
                if (humidityList != null && humidityList.size() > 0) {
                    // Switching zones rebinds mConfig and redraws from that zone's stored status,
                    // so every control now acts on the new zone.
                    mConfig = humidityList.get(0);
                    updateHumidity(mConfig);
                    this.btnArea1.setSelected(true);
                    this.btnArea2.setSelected(false);
                    mArea = "area1";
                }
                break;
            case R.id.btn_area2: //区域2
                if (humidityList != null && humidityList.size() > 1) {
                    mConfig = humidityList.get(1);
                    updateHumidity(mConfig);
                    this.btnArea2.setSelected(true);
                    this.btnArea1.setSelected(false);
                    mArea = "area2";
                }
                break;
            //手动
            case R.id.btn_hand:
                // Manual stores drainage "00" and sends type 2 with value 3; Auto below stores
                // "01" and sends type 2 with value 2, matching the "01" auto / "00" manual switch
                // in updateHumidity.
                if (mConfig != null) {
                    HumidifierStatus status = mConfig.getHumidifierStatus();
                    // With no status yet, one is built from fallback values before the mode is
                    // set.
                    if (status == null) {
                        status = new HumidifierStatus();
                        status.setPowerStatus("01");
                        status.setWarning(false);
                        status.setTemperature(26);
                        status.setCustomHumidity(56);
                        status.setHumidity(58);
                    }
                    status.setDrainageType("00");
                    mConfig.setHumidifierStatus(status);
                    btnAuto.setSelected(false);
                    btnManual.setSelected(true);
                    mDataManagerFactory.createHumidifierData(mConfig, 2, 3);
                }
                break;
                //自动
            case R.id.btn_auto:
                if (mConfig != null) {
                    HumidifierStatus status = mConfig.getHumidifierStatus();
                    if (status == null) {
                        status = new HumidifierStatus();
                        status.setPowerStatus("01");
                        status.setWarning(false);
                        status.setTemperature(26);
                        status.setCustomHumidity(56);
                        status.setHumidity(58);
                    }
                    status.setDrainageType("01");
                    mConfig.setHumidifierStatus(status);
                    btnAuto.setSelected(true);
                    btnManual.setSelected(false);
                    mDataManagerFactory.createHumidifierData(mConfig, 2, 2);
                }
                break;
            //湿度降低
            case R.id.btn_humidity_down:
                if (mConfig != null) {
                    HumidifierStatus currentStatus = mConfig.getHumidifierStatus();
                    if (currentStatus == null) {
                        currentStatus = new HumidifierStatus();
                        currentStatus.setPowerStatus("01");
                        currentStatus.setTemperature(26);
                        currentStatus.setHumidity(58);
                        currentStatus.setCustomHumidity(56);
                        currentStatus.setDrainageType("01");
                    }
                    // Lowers the target by one, clamped at 0: for example 56 becomes 55, and 0
                    // stays 0. Each tap sends a command immediately and moves the seek bar without
                    // triggering its user branch.
                    int temp = currentStatus.getCustomHumidity();
                    temp = temp - 1;
                    if (temp < 0) {
                        temp = 0;
                    }
                    currentStatus.setCustomHumidity(temp);
                    String text = temp + "%";
                    tv_set_ambient_humidity.setText(text);
                    humidifier_bar_progress.setProgress(temp);
                    mConfig.setHumidifierStatus(currentStatus);
                    mDataManagerFactory.createHumidifierData(mConfig, 3, temp);
                }
                break;
            //湿度升高
            case R.id.btn_humidity_up:
                if (mConfig != null) {
                    HumidifierStatus currentStatus = mConfig.getHumidifierStatus();
                    if (currentStatus == null) {
                        currentStatus = new HumidifierStatus();
                        currentStatus.setPowerStatus("01");
                        currentStatus.setTemperature(26);
                        currentStatus.setHumidity(58);
                        currentStatus.setCustomHumidity(56);
                        currentStatus.setDrainageType("01");
                    }
                    // Raises the target by one, clamped at 100: for example 56 becomes 57, and 100
                    // stays 100.
                    int temp = currentStatus.getCustomHumidity();
                    temp = temp + 1;
                    if (temp > 100) {
                        temp = 100;
                    }
                    currentStatus.setCustomHumidity(temp);
                    String text = temp + "%";
                    tv_set_ambient_humidity.setText(text);
                    humidifier_bar_progress.setProgress(temp);
                    mConfig.setHumidifierStatus(currentStatus);
                    mDataManagerFactory.createHumidifierData(mConfig, 3, temp);
                }
                break;
        }
    }


    //开机与关机
    private void handlePower() {
        //当前有配置时处理
        if (mConfig != null) {
            // Toggles on the local isPower flag rather than on the stored power code. Turning off
            // stops the blink, clears the mode buttons, stores "00" and sends type 1 with value 0.
            // Turning on stores "01" and sends type 1 with value 1. Both paths then redraw through
            // updateHumidity.
            if (isPower) {
                //true 改为 false-->关闭
                this.isPower = false;
                this.btnPower.setImageResource(R.mipmap.btn_power_off);
                mHandler.removeMessages(WARNING_ERROR);
                this.btnManual.setSelected(false);
                this.btnAuto.setSelected(false);
                HumidifierStatus status = mConfig.getHumidifierStatus();
                if (status == null) {
                    status = new HumidifierStatus();
                    status.setTemperature(26);
                    status.setCustomHumidity(56);
                    status.setHumidity(58);
                    status.setDrainageType("01");
                    status.setWarning(false);
                }
                status.setPowerStatus("00");
                mConfig.setHumidifierStatus(status);
                mDataManagerFactory.createHumidifierData(mConfig, 1, 0);
                updateHumidity(mConfig);
            } else {
                //false 改为 true
                this.isPower = true;
                this.btnPower.setImageResource(R.mipmap.btn_power_on);
                HumidifierStatus status = mConfig.getHumidifierStatus();
                if (status == null) {
                    status = new HumidifierStatus();
                    status.setTemperature(26);
                    status.setCustomHumidity(56);
                    status.setHumidity(58);
                    status.setDrainageType("01");
                    status.setWarning(false);
                }
                status.setPowerStatus("01");
                mConfig.setHumidifierStatus(status);
                mDataManagerFactory.createHumidifierData(mConfig, 1, 1);
                updateHumidity(mConfig);
            }
        }
    }

    //数据处理
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so handleHumidityData and the blink touch views on the main
        // thread whatever thread the manager callback came from.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //UI刷新
                case UPDATE_STATUS_CHANGED:
                // A finished read and a status change are treated alike: the whole list is
                // reloaded from the manager and redrawn.
                case UPDATE_READ_DATA:
                    handleHumidityData();
                    break;
                //报警图标闪烁
                case WARNING_ERROR:
                    // Flips the icon's selected state and posts itself again after 1000 ms, so the
                    // icon alternates once per second until WARNING_ERROR is removed.
                    if (mWarningIsShow) {
                        btnWarning.setSelected(true);
                        mWarningIsShow = false;
                    } else {
                        btnWarning.setSelected(false);
                        mWarningIsShow = true;
                    }
                    mHandler.sendEmptyMessageDelayed(WARNING_ERROR, 1000);
                    break;
            }
        }
    };

    //数据处理
    private void handleHumidityData() {
        // Cleared and refilled from the manager's current humidity array. With zero entries
        // neither branch runs and mConfig keeps its previous value.
        humidityList.clear();
        humidityList.addAll(this.huatengConfigManager.getHumidityArray());
        //只有一组数据不需要区域切换
        if (humidityList.size() == 1) {
            if (this.btnArea1 != null && this.btnArea2 != null) {
                this.btnArea1.setVisibility(View.VISIBLE);
                this.btnArea2.setVisibility(View.GONE);
                this.btnArea1.setSelected(true);
                this.btnArea2.setSelected(false);
                mConfig = this.humidityList.get(0);
                this.btnArea1.setText(mConfig.getDeviceName());
                updateHumidity(this.humidityList.get(0));
                mArea = "area1";
            }
        }
        //2组数据需要区域切换
        else if (humidityList.size() > 1) {
            if (this.btnArea1 != null && this.btnArea2 != null) {
                // With two configs the zone follows mArea; any value other than "area1" selects
                // index 1.
                if (mArea == "area1") {
                    this.btnArea1.setVisibility(View.VISIBLE);
                    this.btnArea2.setVisibility(View.VISIBLE);
                    this.btnArea1.setSelected(true);
                    this.btnArea2.setSelected(false);
                    mConfig = this.humidityList.get(0);
                    this.btnArea1.setText(mConfig.getDeviceName());
                    this.btnArea2.setText(this.humidityList.get(1).getDeviceName());
                    updateHumidity(mConfig);
                } else {
                    this.btnArea1.setVisibility(View.VISIBLE);
                    this.btnArea2.setVisibility(View.VISIBLE);
                    this.btnArea1.setSelected(false);
                    this.btnArea2.setSelected(true);
                    mConfig = this.humidityList.get(1);
                    this.btnArea2.setText(mConfig.getDeviceName());
                    this.btnArea1.setText(this.humidityList.get(0).getDeviceName());
                    updateHumidity(mConfig);
                }
            }
        }
    }

    /**
     * Only a non-null status with power code "00" or "01" changes the UI; other codes do nothing.
     * The off path leaves the text fields as they were, so the last readings stay visible.
     */
    private void updateHumidity(Config light) {
        HumidifierStatus status = light.getHumidifierStatus();
        if (status != null) {
            switch (status.getPowerStatus()) {
                case "00":
                    this.isPower = false;
                    this.btnPower.setImageResource(R.mipmap.btn_power_off);
                    mHandler.removeMessages(WARNING_ERROR);
                    this.btnManual.setSelected(false);
                    this.btnAuto.setSelected(false);
                    break;
                case "01":
                    this.isPower = true;
                    this.btnPower.setImageResource(R.mipmap.btn_power_on);
                    int temperature = status.getTemperature();
                    String temstr = temperature + "℃";
                    tv_temperature.setText(temstr);

                    int huidify = status.getHumidity();
                    String huitr = huidify + "%";
                    tv_ambient_humidity.setText(huitr);

                    int setHumidify = status.getCustomHumidity();
                    // Called with fromUser false, so the seek bar listener does not treat this as
                    // a user change.
                    humidifier_bar_progress.setProgress(setHumidify);
                    String setstr = setHumidify + "%";
                    tv_set_ambient_humidity.setText(setstr);

                    //"01"为自动 "00"为手动
                    switch (status.getDrainageType()) {
                        case "01":
                            this.btnAuto.setSelected(true);
                            this.btnManual.setSelected(false);
                            break;
                        case "00":
                            this.btnAuto.setSelected(false);
                            this.btnManual.setSelected(true);
                            break;
                    }
                    //警告处理
                    if (status.isWarning()) {
                        // Removing before posting keeps repeated redraws from starting parallel
                        // blink chains that would flip the icon more than once per second.
                        mHandler.removeMessages(WARNING_ERROR);
                        mHandler.sendEmptyMessageDelayed(WARNING_ERROR, 1000);
                    } else {
                        mHandler.removeMessages(WARNING_ERROR);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Pending messages are removed and both listeners detached, so the singleton manager and
        // the handler stop reaching this destroyed activity.
        mHandler.removeMessages(WARNING_ERROR);
        mHandler.removeMessages(UPDATE_READ_DATA);
        this.huatengConfigManager.removeResultListener(this);
        this.huatengConfigManager.setOnReadStatusListener(null);
    }

    @Override
    public void onReadFinish(String msg, boolean isReadFinish) {
        // Only a completed read triggers a refresh; the message text is not used.
        if (isReadFinish) {
            mHandler.sendEmptyMessage(UPDATE_READ_DATA);
        }
    }

    /**
     * The remaining device callbacks are ignored on this page.
     */
    @Override
    public void onLightStatusChanged() {

    }

    @Override
    public void onSceneStatusChanged() {

    }

    @Override
    public void onAirConditionStatusChanged() {

    }

    @Override
    public void onSensorStatusChanged() {

    }

    public void onCurtainStatusChanged(String controllerId) {

    }

    public void onHumidifierStatusChanged() {
        // A humidifier change posts a refresh, which reloads every zone rather than only the one
        // that changed.
        mHandler.sendEmptyMessage(UPDATE_STATUS_CHANGED);
    }
}
