/*
 * Drives a two-area air-conditioner control screen: it reads the configured air devices from the
 * shared HuatengConfigManager, shows one or two area buttons for them, and turns power,
 * temperature, mode and fan-speed taps into createAirConditionData commands for the selected
 * device. The `area` string key picks the device: "客厅空调" uses list index 0 and "卧室空调" uses index
 * 1. Each command is sent only while that area's open flag is true, and is followed by
 * notifyStatus for both areas. Manager callbacks are posted to a main-looper Handler, which
 * recopies the device list and redraws the buttons and status views on the UI thread.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.AirConditionStatus;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.util.UITools;
import com.cyratra.smartui.view.SmartRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both manager listener interfaces so one registration in init and one removal in
 * onDestroy cover read completion and status-change events.
 */
public class AirConditionerActivity extends BaseActivity implements HuatengConfigManager.OnReadStatusListener,
        HuatengConfigManager.OnResultListener {
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.btn_power)
    ImageButton btnPower;
    @BindView(R.id.btn_cool)
    RadioButton btnCool;
    @BindView(R.id.btn_heating)
    RadioButton btnHeating;
    @BindView(R.id.btn_high)
    RadioButton btnHigh;
    @BindView(R.id.btn_middle)
    RadioButton btnMiddle;
    @BindView(R.id.btn_low)
    RadioButton btnLow;
    @BindView(R.id.btn_auto)
    RadioButton btnAuto;
    @BindView(R.id.tv_high_wind)
    TextView tvHighWind;
    @BindView(R.id.tv_middle_wind)
    TextView tvMiddleWind;
    @BindView(R.id.tv_low_wind)
    TextView tvLowWind;
    @BindView(R.id.tv_auto_wind)
    TextView tvAutoWind;
    @BindView(R.id.btn_area1)
    Button btnArea1;
    @BindView(R.id.btn_area2)
    Button btnArea2;
    @BindView(R.id.at_mode)
    SmartRadioGroup modeGroup;
    @BindView(R.id.at_wind_control_layout)
    SmartRadioGroup windControlGroup;
    /**
     * Comes from HuatengConfigManager.getInstance(), so it outlives this screen; the listeners
     * registered on it must be removed in onDestroy.
     */
    private HuatengConfigManager configManager;
    private static final String TAG = AirConditionerActivity.class.getName();

    /**
     * Message codes for mHandler: UPDATE_NOTIFY_STATUS runs handleNotifyStatus and
     * UPDATE_READ_DATA runs handleAirData.
     */
    private static final int UPDATE_NOTIFY_STATUS = 1;
    private static final int UPDATE_READ_DATA = 0;
    /**
     * Static, so the target temperature survives across instances of this activity in the same
     * process. It starts at 16, the lower clamp used by handleAtDown.
     */
    private static int mArea1RoomTemperature = 16;
    private static int mArea2RoomTemperature = 16;
    /**
     * Gate every outgoing command for their area. Only handlePower and updateStatus change them,
     * and they also decide whether the mode and fan buttons are clickable.
     */
    private boolean mArea1RoomAcIsOpen = false;
    private boolean mArea2RoomAcIsOpen = false;
    /**
     * Selects which device and flag each handler acts on. Only the two literal keys are matched in
     * the switches, so any other value makes every handler do nothing.
     */
    private String area = "客厅空调";
    /**
     * Index 0 is the area-1 device and index 1 the area-2 device. Entries past index 1 are never
     * used.
     */
    private List<Config> airDeviceList = new ArrayList<>();
    /**
     * Created and fetched by key in init and passed to notifyStatus after each command; this class
     * never modifies them itself.
     */
    private AirConditionStatus mArea1status = null;
    private AirConditionStatus mArea2Status = null;
    private Unbinder unbinder = null;
    /**
     * Set just before an area button clears both radio groups, so the next group-listener callback
     * is taken as a side effect of switching rooms and sends no command. That callback resets the
     * flag.
     */
    private boolean isRoomSwitch = false;
    /**
     * Holds the device most recently targeted by a command; each handler reassigns it before use,
     * so it carries no meaning between calls.
     */
    private Config mConfig = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_conditioner_activity);
        // Binding must happen before init, because init reads and changes the bound views right
        // away.
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Pairs with closeModeClick. handlePower and init toggle clickability, so mode buttons cannot
     * be tapped while the selected area's unit is off.
     */
    private void openModeClick() {
        btnCool.setClickable(true);
        btnHeating.setClickable(true);
    }

    private void closeModeClick() {
        btnCool.setClickable(false);
        btnHeating.setClickable(false);
    }


    /**
     * Same idea as openModeClick, applied to the four fan-speed buttons.
     */
    private void openFanModeClick() {
        btnHigh.setClickable(true);
        btnMiddle.setClickable(true);
        btnLow.setClickable(true);
        btnAuto.setClickable(true);
    }


    private void closeFanModeClick() {
        btnHigh.setClickable(false);
        btnMiddle.setClickable(false);
        btnLow.setClickable(false);
        btnAuto.setClickable(false);
    }

    /**
     * Registers for manager events first, then asks for a read. This way a completion report
     * reaches onReadFinish, which reloads the list through handleAirData.
     */
    private void init() {
        configManager = HuatengConfigManager.getInstance();
        configManager.setOnReadStatusListener(this);
        configManager.addOnResultListener(this);
        configManager.readConfig();

        // Each status is created under its key before it is fetched by the same key, so the
        // fetches below have an entry to return.
        mDataManagerFactory.makeAirConditionStatus("客厅空调");
        mDataManagerFactory.makeAirConditionStatus("卧室空调");
        mArea1status = mDataManagerFactory.getAirConditionStatus("客厅空调");
        mArea2Status = mDataManagerFactory.getAirConditionStatus("卧室空调");

        // Clear-then-add replaces the previous contents instead of appending, so the device list
        // never holds duplicates.
        airDeviceList.clear();
        airDeviceList.addAll(configManager.getAirData());

        // Both groups start unclickable because both open flags start false; handlePower or
        // updateStatus will enable them.
        closeModeClick();
        closeFanModeClick();

        // Mode changes send createAirConditionData with 5 and then 1 for cool or 2 for heating, to
        // the device that matches `area`.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // When isRoomSwitch is set, this check change came from clearCheck in onClick, so no
            // command is sent and the flag is reset.
            if (!isRoomSwitch) {
                switch (checkedId) {
                    case R.id.btn_cool://制冷
                        switch (area) {
                            case "客厅空调":// area1制冷
                                if (mArea1RoomAcIsOpen) {
                                    // The size guard keeps get(0) from throwing when no device is
                                    // configured. The area-2 branches below need at least two
                                    // entries for get(1).
                                    if (airDeviceList != null && airDeviceList.size() > 0) {
                                        mConfig = airDeviceList.get(0);
                                        mDataManagerFactory.createAirConditionData(mConfig, 5, 1);
                                    }
                                    Log.d(TAG, "设置Area1为制冷");
                                }
                                break;
                            case "卧室空调"://area2制冷
                                if (mArea2RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                                        mConfig = airDeviceList.get(1);
                                        mDataManagerFactory.createAirConditionData(mConfig, 5, 1);
                                    }
                                    Log.d(TAG, "设置Area2为制冷");
                                }
                                break;
                        }
                        break;

                    case R.id.btn_heating://制热
                        switch (area) {
                            case "客厅空调":// area1制热
                                if (mArea1RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() > 0) {
                                        mConfig = airDeviceList.get(0);
                                        mDataManagerFactory.createAirConditionData(mConfig, 5, 2);
                                    }
                                }
                                break;
                            case "卧室空调"://area2制热
                                if (mArea2RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                                        mConfig = airDeviceList.get(1);
                                        mDataManagerFactory.createAirConditionData(mConfig, 5, 2);
                                    }
                                }
                                break;
                        }
                        break;
                }
                // Runs whenever the change was not a room switch, even if the unit was off or no
                // device matched and nothing was sent.
                notifyStatus();
            } else {
                isRoomSwitch = false;
            }
        });


        // Fan-speed changes send createAirConditionData with 4 and then 3 for high, 2 for middle,
        // 1 for low or 4 for auto. The same open-flag and list-size guards apply as in the mode
        // listener.
        windControlGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!isRoomSwitch) {
                // Recolours the labels before the open check, so the highlighted label follows the
                // checked button even when no command goes out.
                setTextColor(checkedId);
                switch (checkedId) {
                    case R.id.btn_high://高风
                        switch (area) {
                            case "客厅空调":
                                if (mArea1RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() > 0) {
                                        mConfig = airDeviceList.get(0);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 3);
                                    }
                                    Log.d(TAG, "设置Area1为高风");
                                }
                                break;
                            case "卧室空调"://area2高风
                                if (mArea2RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                                        mConfig = airDeviceList.get(1);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 3);
                                    }
                                    Log.d(TAG, "设置Area2为高风");
                                }
                                break;
                        }
                        break;
                    case R.id.btn_middle://中风
                        switch (area) {
                            case "客厅空调":// area1中风
                                if (mArea1RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() > 0) {
                                        mConfig = airDeviceList.get(0);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 2);
                                    }
                                }
                                break;
                            case "卧室空调"://area2中风
                                if (mArea2RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                                        mConfig = airDeviceList.get(1);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 2);
                                    }
                                }
                                break;
                        }
                        break;
                    case R.id.btn_low://低风
                        switch (area) {
                            case "客厅空调":// area1低风
                                if (mArea1RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() > 0) {
                                        mConfig = airDeviceList.get(0);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 1);
                                    }
                                }
                                break;
                            case "卧室空调"://area2低风
                                if (mArea2RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                                        mConfig = airDeviceList.get(1);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 1);
                                    }
                                }
                                break;
                        }
                        break;
                    case R.id.btn_auto://自动模式
                        switch (area) {
                            case "客厅空调":// area1自动
                                if (mArea1RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() > 0) {
                                        mConfig = airDeviceList.get(0);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 4);
                                    }
                                }
                                break;
                            case "卧室空调"://area2自动
                                if (mArea2RoomAcIsOpen) {
                                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                                        mConfig = airDeviceList.get(1);
                                        mDataManagerFactory.createAirConditionData(mConfig, 4, 4);
                                    }
                                }
                                break;
                        }
                        break;
                }
                notifyStatus();
            } else {
                isRoomSwitch = false;
            }
        });


        // Shows one area button per configured device, up to two. With one device, `area` is set
        // to the area-1 key so the handlers target index 0.
        if (airDeviceList.size() <= 0) {
            btnArea1.setVisibility(View.GONE);
            btnArea2.setVisibility(View.GONE);
        } else if (airDeviceList.size() == 1) {
            btnArea1.setVisibility(View.VISIBLE);
            btnArea2.setVisibility(View.GONE);
            Config config = airDeviceList.get(0);
            btnArea1.setBackgroundResource(R.drawable.air_control_bg);
            // A color value of 0 is fully transparent, which removes the highlight from the button
            // that is not selected.
            btnArea2.setBackgroundColor(0);
            area = "客厅空调";
            tv_temperature.setText(mArea1RoomTemperature + "℃");
            if (config != null) {
                String name = config.getDeviceName();
                btnArea1.setText(name);
            }
        } else {
            // Reached for two or more devices. Only the first two are shown, with area 1
            // highlighted and its stored temperature displayed.
            btnArea1.setVisibility(View.VISIBLE);
            btnArea2.setVisibility(View.VISIBLE);
            tv_temperature.setText(mArea1RoomTemperature + "℃");
            btnArea1.setBackgroundResource(R.drawable.air_control_bg);
            btnArea2.setBackgroundColor(0);

            Config area1Config = airDeviceList.get(0);
            Config area2Config = airDeviceList.get(1);

            btnArea1.setText(area1Config.getDeviceName());
            btnArea2.setText(area2Config.getDeviceName());

        }

    }


    /**
     * 设置风速文字变色
     *
     * @param id 根据点击的风速按键id设置文本变色
     */
    private void setTextColor(int id) {
        // Exactly one of the four labels gets huateng_text_color and the rest turn white. An id
        // that is not a fan button, such as the -1 a cleared group may report, leaves all colours
        // unchanged.
        switch (id) {
            case R.id.btn_high:
                tvHighWind.setTextColor(UITools.getResources().getColor(R.color.huateng_text_color));
                tvMiddleWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvLowWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvAutoWind.setTextColor(UITools.getResources().getColor(R.color.white));
                break;
            case R.id.btn_middle:
                tvHighWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvMiddleWind.setTextColor(UITools.getResources().getColor(R.color.huateng_text_color));
                tvLowWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvAutoWind.setTextColor(UITools.getResources().getColor(R.color.white));
                break;
            case R.id.btn_low:
                tvHighWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvMiddleWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvLowWind.setTextColor(UITools.getResources().getColor(R.color.huateng_text_color));
                tvAutoWind.setTextColor(UITools.getResources().getColor(R.color.white));
                break;
            case R.id.btn_auto:
                tvHighWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvMiddleWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvLowWind.setTextColor(UITools.getResources().getColor(R.color.white));
                tvAutoWind.setTextColor(UITools.getResources().getColor(R.color.huateng_text_color));
                break;
        }
    }


    /**
     * Always pushes both area statuses, area 2 first, whichever area was just changed.
     */
    private void notifyStatus() {
        mDataManagerFactory.notifyAirConditionStatus("卧室空调", mArea2Status);
        mDataManagerFactory.notifyAirConditionStatus("客厅空调", mArea1status);
    }


    /**
     * Back and the title share one case, so tapping either one closes the screen.
     */
    @OnClick({R.id.btn_back, R.id.title, R.id.btn_at_down, R.id.btn_at_up,
            R.id.btn_power, R.id.btn_area1, R.id.btn_area2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
            case R.id.title:
                finish();
                break;
            case R.id.btn_power://电源
                handlePower();
                break;
            case R.id.btn_at_up://升高温度
                handleAtUp();
                break;
            case R.id.btn_at_down://降低温度
                handleAtDown();
                break;
            case R.id.btn_area1:
                btnArea1.setBackgroundResource(R.drawable.air_control_bg);
                btnArea2.setBackgroundColor(0);
                // Must be set before clearCheck, because clearing a group can fire its listener,
                // and that listener reads the flag to skip sending a command.
                isRoomSwitch = true;
                modeGroup.clearCheck();
                windControlGroup.clearCheck();
                area = "客厅空调";
                // Reloads power, temperatures, mode and fan state from the device's stored status.
                // `area` is assigned just above because updateStatus writes the open flag for the
                // current area.
                if (airDeviceList != null && airDeviceList.size() > 0) {
                    updateStatus(airDeviceList.get(0));
                }
                Log.d(TAG, "Area1的数据：" + mArea1status);
                break;
            case R.id.btn_area2:
                btnArea2.setBackgroundResource(R.drawable.air_control_bg);
                btnArea1.setBackgroundColor(0);
                isRoomSwitch = true;
                modeGroup.clearCheck();
                windControlGroup.clearCheck();
                area = "卧室空调";
                if (airDeviceList != null && airDeviceList.size() >= 2) {
                    updateStatus(airDeviceList.get(1));
                }
                Log.d(TAG, "Area2的数据：" + mArea2Status);
                break;
        }
    }

    /**
     * 处理温度增加
     */
    private void handleAtUp() {
        // Raises the selected area's target by one degree, up to 31. For example, at 30 it becomes
        // 31, the command with 2 and 1 is sent and "31℃" is shown. At 31 it briefly becomes 32, is
        // clamped back to 31, and no command is sent.
        switch (area) {
            case "客厅空调":// area1温度增高
                if (mArea1RoomAcIsOpen) {
                    // The increment happens before the range check, so the else branch has to undo
                    // an overshoot to 32.
                    mArea1RoomTemperature += 1;
                    if (mArea1RoomTemperature <= 31) {
                        if (airDeviceList != null && airDeviceList.size() > 0) {
                            mConfig = airDeviceList.get(0);
                            mDataManagerFactory.createAirConditionData(mConfig, 2, 1);
                            tv_temperature.setText(mArea1RoomTemperature + "℃");
                        }
                    } else {
                        mArea1RoomTemperature = 31;
                    }
                }
                break;
            case "卧室空调"://area2温度升高
                if (mArea2RoomAcIsOpen) {
                    mArea2RoomTemperature = mArea2RoomTemperature + 1;
                    if (mArea2RoomTemperature <= 31) {
                        // If fewer than two devices exist, the counter still moves but no command
                        // is sent and the display is not refreshed.
                        if (airDeviceList != null && airDeviceList.size() >= 2) {
                            mConfig = airDeviceList.get(1);
                            mDataManagerFactory.createAirConditionData(mConfig, 2, 1);
                            tv_temperature.setText(mArea2RoomTemperature + "℃");
                        }
                    } else {
                        mArea2RoomTemperature = 31;
                    }
                }
                break;
        }
        // Runs even when the unit is off or the limit was reached, so both statuses are
        // re-notified on every tap.
        notifyStatus();
    }

    /**
     * 处理温度降低
     */
    private void handleAtDown() {
        // Mirrors handleAtUp with a floor of 16 and command 3 with 1. For example, 17 becomes 16
        // and is sent, while at 16 it drops to 15 and is clamped back to 16 with nothing sent.
        switch (area) {
            case "客厅空调":// area1温度降低
                if (mArea1RoomAcIsOpen) {
                    mArea1RoomTemperature -= 1;
                    if (mArea1RoomTemperature >= 16) {
                        if (airDeviceList != null && airDeviceList.size() > 0) {
                            mConfig = airDeviceList.get(0);
                            mDataManagerFactory.createAirConditionData(mConfig, 3, 1);
                            tv_temperature.setText(mArea1RoomTemperature + "℃");
                        }
                    } else {
                        mArea1RoomTemperature = 16;
                    }
                }
                break;
            case "卧室空调"://area2温度降低
                if (mArea2RoomAcIsOpen) {
                    mArea2RoomTemperature -= 1;
                    if (mArea2RoomTemperature >= 16) {
                        if (airDeviceList != null && airDeviceList.size() >= 2) {
                            mConfig = airDeviceList.get(1);
                            mDataManagerFactory.createAirConditionData(mConfig, 3, 1);
                            tv_temperature.setText(mArea2RoomTemperature + "℃");
                        }
                    } else {
                        mArea2RoomTemperature = 16;
                    }
                }
                break;
        }
        notifyStatus();
    }

    /**
     * 处理空调开关
     */
    private void handlePower() {
        // Toggles the selected area. When on, it sends 1 with 0, marks the area closed, shows the
        // off icon and locks the mode and fan buttons; when off, it sends 1 with 1 and does the
        // reverse. With no matching device, nothing changes.
        switch (area) {
            case "客厅空调":// area1开关空调
                if (mArea1RoomAcIsOpen) {
                    if (airDeviceList != null && airDeviceList.size() > 0) {
                        mConfig = airDeviceList.get(0);
                        mDataManagerFactory.createAirConditionData(mConfig, 1, 0);
                        mArea1RoomAcIsOpen = false;
                        btnPower.setImageResource(R.mipmap.btn_power_off);
                        closeFanModeClick();
                        closeModeClick();
                    }
                } else if (!mArea1RoomAcIsOpen) {
                    if (airDeviceList != null && airDeviceList.size() > 0) {
                        mConfig = airDeviceList.get(0);
                        mDataManagerFactory.createAirConditionData(mConfig, 1, 1);
                        mArea1RoomAcIsOpen = true;
                        btnPower.setImageResource(R.mipmap.btn_power_on);
                        openModeClick();
                        openFanModeClick();
                    }
                }
                break;
            case "卧室空调"://area2开关空调
                if (mArea2RoomAcIsOpen) {
                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                        mConfig = airDeviceList.get(1);
                        mDataManagerFactory.createAirConditionData(mConfig, 1, 0);
                        mArea2RoomAcIsOpen = false;
                        btnPower.setImageResource(R.mipmap.btn_power_off);
                        closeFanModeClick();
                        closeModeClick();
                    }
                } else if (!mArea2RoomAcIsOpen) {
                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                        mConfig = airDeviceList.get(1);
                        mDataManagerFactory.createAirConditionData(mConfig, 1, 1);
                        mArea2RoomAcIsOpen = true;
                        btnPower.setImageResource(R.mipmap.btn_power_on);
                        openFanModeClick();
                        openModeClick();
                    }
                }
                break;
        }
    }

    /**
     * 处理查询到的空调数据
     */
    private void handleAirData() {

        // Runs on the main thread through mHandler after the manager reports that reading
        // finished. It repeats init's list copy and area-button layout, so both must be changed
        // together.
        airDeviceList.clear();
        airDeviceList.addAll(configManager.getAirData());
        if (airDeviceList.size() <= 0) {
            btnArea1.setVisibility(View.GONE);
            btnArea2.setVisibility(View.GONE);
        } else if (airDeviceList.size() == 1) {
            btnArea1.setVisibility(View.VISIBLE);
            btnArea2.setVisibility(View.GONE);
            Config config = airDeviceList.get(0);
            btnArea1.setBackgroundResource(R.drawable.air_control_bg);
            btnArea2.setBackgroundColor(0);
            area = "客厅空调";
            tv_temperature.setText(mArea1RoomTemperature + "℃");
            if (config != null) {
                String name = config.getDeviceName();
                btnArea1.setText(name);
            }
        } else {
            btnArea1.setVisibility(View.VISIBLE);
            btnArea2.setVisibility(View.VISIBLE);
            tv_temperature.setText(mArea1RoomTemperature + "℃");
            btnArea1.setBackgroundResource(R.drawable.air_control_bg);
            btnArea2.setBackgroundColor(0);

            Config area1Config = airDeviceList.get(0);
            Config area2Config = airDeviceList.get(1);

            btnArea1.setText(area1Config.getDeviceName());
            btnArea2.setText(area2Config.getDeviceName());

        }

    }


    /**
     * Runs on the main thread after an air-condition change event. It recopies the list and
     * refreshes only the selected area's views; with zero devices, nothing is redrawn.
     */
    private void handleNotifyStatus() {

        airDeviceList.clear();
        airDeviceList.addAll(configManager.getAirData());
        // With a single device, index 0 is shown no matter what `area` holds.
        if (airDeviceList.size() == 1) {
            updateStatus(airDeviceList.get(0));
        } else if (airDeviceList.size() >= 2) {
            switch (area) {
                case "客厅空调":
                    if (airDeviceList != null && airDeviceList.size() > 0) {
                        updateStatus(airDeviceList.get(0));
                    }
                    break;
                case "卧室空调":
                    if (airDeviceList != null && airDeviceList.size() >= 2) {
                        updateStatus(airDeviceList.get(1));
                    }
                    break;
            }
        }
    }

    /**
     * 更新空调状态
     *
     * @param config 包含空调的设置信息
     */
    private void updateStatus(Config config) {
        // Reads the status carried by the given Config and maps its string codes onto the views. A
        // null status leaves the screen untouched.
        AirConditionStatus status = config.getAirConditionStatus();
        if (status != null) {
            // Only "1" and "0" are recognised. Any other power code leaves the icon and the open
            // flag as they were.
            switch (status.getPowerStatus()) {
                case "1":
                    btnPower.setImageResource(R.mipmap.btn_power_on);
                    openModeClick();
                    openFanModeClick();
                    // Sets the flag for the current `area`, not for the passed config, so callers
                    // must set `area` before calling.
                    switch (area) {
                        case "客厅空调":
                            mArea1RoomAcIsOpen = true;
                            break;
                        case "卧室空调":
                            mArea2RoomAcIsOpen = true;
                            break;
                    }
                    break;
                case "0":
                    btnPower.setImageResource(R.mipmap.btn_power_off);
                    closeFanModeClick();
                    closeModeClick();
                    switch (area) {
                        case "客厅空调":
                            mArea1RoomAcIsOpen = false;
                            break;
                        case "卧室空调":
                            mArea2RoomAcIsOpen = false;
                            break;
                    }
                    break;
            }
            // Temperatures are shown exactly as the status returns them, with "℃" appended. They
            // do not update the static counters used by handleAtUp and handleAtDown.
            tv_temperature.setText(status.getTemperature() + "℃");
            tv_room_temperature.setText(status.getRoomTemperature() + "℃");

            //设置模式
            switch (status.getModeStatus()) {
                // Mode "00" only shows a toast and leaves the mode group as it was; "01" checks
                // cool and "10" checks heating.
                case "00":
                    Toast.makeText(this, "故障", Toast.LENGTH_SHORT).show();
                    break;
                case "01":
                    modeGroup.check(R.id.btn_cool, false);
                    break;
                case "10":
                    modeGroup.check(R.id.btn_heating, false);
                    break;
            }
            //风速控制
            switch (status.getWindSpeed()) {
                // "01", "10" and "11" check low, middle and high; "00" leaves the fan group
                // unchanged.
                case "01":
                    windControlGroup.check(R.id.btn_low, false);
                    break;
                case "11":
                    windControlGroup.check(R.id.btn_high, false);
                    break;
                case "10":
                    windControlGroup.check(R.id.btn_middle, false);
                    break;
                case "00":
                    break;
            }

            //自动控制
            switch (status.getType()) {
                // A type of "1" checks the auto button, overriding any speed checked just above.
                // "0" keeps the speed selection.
                case "0":
                    break;
                case "1":
                    windControlGroup.check(R.id.btn_auto, false);
                    break;
            }
        }
    }

    /**
     * Unbinding views and detaching from the singleton manager stops further callbacks into this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        configManager.setOnReadStatusListener(null);
        configManager.removeResultListener(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Applies the exit animation after every finish, including the back and title taps in onClick.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_stay);
    }

    /**
     * Hands the reload over to the main thread, whatever thread delivers the callback, because
     * handleAirData touches views. Nothing happens if the read did not finish.
     */
    @Override
    public void onReadFinish(String msg, boolean isReadFinish) {
        if (isReadFinish) {
            mHandler.sendEmptyMessage(UPDATE_READ_DATA);
        }
    }


    /**
     * Light, scene and sensor events are required by the listener interface, but this screen
     * ignores them.
     */
    @Override
    public void onLightStatusChanged() {

    }

    @Override
    public void onSceneStatusChanged() {

    }

    /**
     * Posts to the main thread rather than redrawing directly, for the same thread reason as
     * onReadFinish.
     */
    @Override
    public void onAirConditionStatusChanged() {
        mHandler.sendEmptyMessage(UPDATE_NOTIFY_STATUS);
    }

    @Override
    public void onSensorStatusChanged() {

    }

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread. As a field
     * initializer it is created with the instance, before onCreate registers the callbacks that
     * use it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_READ_DATA:
                    handleAirData();
                    break;
                case UPDATE_NOTIFY_STATUS:
                    handleNotifyStatus();
                    break;
            }
        }
    };

}
