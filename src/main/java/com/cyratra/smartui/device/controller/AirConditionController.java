/*
 * Drives an air conditioner console. It mirrors the appliance's power, temperature, mode, fan
 * speed and swing attributes onto the buttons and the TemperatureView, and turns taps into control
 * requests. init reads the appliance once through initDeviceData and hooks up the dial. Each tap
 * runs a check* method to update the selection locally, then sends a fresh IotValue under a
 * request name such as SetModeRequest. temperatureValue is the shared baseline for the plus and
 * minus buttons, and both onApplianceChanged and the dial listener refresh it.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;
import com.cyratra.smartui.view.TemperatureView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 空调控制
 */
public class AirConditionController extends AbsBaseController {
    @BindView(R.id.temp_view)
    TemperatureView setTempView;
    @BindView(R.id.fan_low_icon)
    ImageButton fanLowIcon;
    @BindView(R.id.fan_middle_icon)
    ImageButton fanMiddleIcon;
    @BindView(R.id.fan_height_icon)
    ImageButton fanHeightIcon;
    @BindView(R.id.fan_desc_left_right)
    ImageButton fanDescLeftRight;
    @BindView(R.id.fan_desc_up_down)
    ImageButton fanDescUpDown;
    @BindView(R.id.btn_power)
    ImageButton btnPower;

    @BindView(R.id.btn_cold)
    LinearLayout btnCold;
    @BindView(R.id.btn_chushi)
    LinearLayout btnChuShi;
    @BindView(R.id.btn_heat)
    LinearLayout btnHeat;
    @BindView(R.id.btn_auto)
    LinearLayout btnAuto;
    @BindView(R.id.pause_swing)
    ImageButton fanPauseSwing;

    /**
     * These bounds feed both the dial range and the plus/minus clamps, 16 to 30 inclusive.
     */
    private final static int MAX_TEMPERATURE = 30;
    private final static int MIN_TEMPERATURE = 16;
    /**
     * Baseline for the next plus/minus step. It starts at 25, and a reported temperature, the dial
     * and each step set it.
     */
    private int temperatureValue = 25;
    /**
     * Payload of the most recent request; every command builds a fresh instance before sending.
     */
    private IotValue value;
    private Appliance device;

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_ir_air_layout;
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.air_condition_bar;
    }

    @Override
    public void init(View container) {
        super.init(container);
        // Without an appliance, neither the UI state nor the dial listener is set up.
        Appliance deviceBean = getAppliance();
        if (deviceBean != null) {
            this.device = deviceBean;
            initDeviceData(deviceBean);
            // Dragging the dial stores the chosen temperature as the new baseline and sends it at
            // once, with no clamp applied here.
            setTempView.setOnTempChangedListener(temp -> {
                temperatureValue = temp;
                value = new IotValue();
                value.setTemperature(temperatureValue);
                control("SetTemperatureRequest", value);
            });
        }
    }

    private void initDeviceData(Appliance deviceBean) {
        // Any turnOnState other than exactly "ON", including a missing one, shows the off state.
        if ("ON".equals(deviceBean.getAttrString("turnOnState"))) {
            btnPower.setSelected(true);
            setTempView.setOpenStatus(true);
        } else {
            btnPower.setSelected(false);
            setTempView.setOpenStatus(false);
        }
        // getAttributes is expected to be non-null here. Each block below touches the UI only when
        // its key is present.
        JSONObject jsonObject = deviceBean.getAttributes();
        if (jsonObject.containsKey("temperature")) {
            temperatureValue = jsonObject.getIntValue("temperature");
            // The dial gets the fixed 16 to 30 range together with the reported value.
            setTempView.setTemp(MIN_TEMPERATURE, MAX_TEMPERATURE, temperatureValue);
        }
        if (jsonObject.containsKey("mode")) {
            String mode = jsonObject.getString("mode");
            if (!TextUtils.isEmpty(mode)) {
                // A mode string that matches no case leaves every mode button as it was.
                switch (mode){
                    case "COOL":checkCold();break;
                    case "DEHUMIDIFICATION":checkChuShi();break;
                    case "HEAT":checkHeat();break;
                    case "AUTO":checkAuto();break;
                }
            }
        }
        if (jsonObject.containsKey("fanSpeedLevel")) {
            String fanSpeed = jsonObject.getString("fanSpeedLevel");
            if (!TextUtils.isEmpty(fanSpeed)) {
                // Fan speed values are lower-case, unlike the upper-case mode and direction
                // values.
                switch (fanSpeed) {
                    case "low":
                        checkFanLow();
                        break;
                    case "middle":
                        checkFanMiddle();
                        break;
                    case "high":
                        checkFanHeight();
                        break;
                }
            }
        }
        if (jsonObject.containsKey("fanDirection")) {
            String fanDesc = jsonObject.getString("fanDirection");
            if (!TextUtils.isEmpty(fanDesc)) {
                // Only the three swing values are shown; any other direction string leaves the
                // swing buttons unchanged.
                switch (fanDesc){
                    case "UP_DOWN_SWING":checkFanUpAndDown();break;
                    case "LEFT_RIGHT_SWING": checkFanLeftAndRight();break;
                    case "STOP_SWING":checkFanSwingPause();break;
                }
            }
        }
    }

    /**
     * Each check* method keeps exactly one button of its group selected. The fan speed and mode
     * versions also relabel the dial.
     */
    private void checkFanUpAndDown() {
        fanDescUpDown.setSelected(true);
        fanPauseSwing.setSelected(false);
        fanDescLeftRight.setSelected(false);
    }

    private void checkFanSwingPause() {
        fanDescUpDown.setSelected(false);
        fanPauseSwing.setSelected(true);
        fanDescLeftRight.setSelected(false);

    }

    private void checkFanLeftAndRight() {
        fanDescUpDown.setSelected(false);
        fanPauseSwing.setSelected(false);
        fanDescLeftRight.setSelected(true);
    }

    private void checkFanLow() {
        fanLowIcon.setSelected(true);
        fanMiddleIcon.setSelected(false);
        fanHeightIcon.setSelected(false);
        setTempView.setFanSpeed("低速");
    }

    private void checkFanMiddle() {
        fanLowIcon.setSelected(false);
        fanMiddleIcon.setSelected(true);
        fanHeightIcon.setSelected(false);
        setTempView.setFanSpeed("中速");
    }

    private void checkFanHeight() {
        fanLowIcon.setSelected(false);
        fanMiddleIcon.setSelected(false);
        fanHeightIcon.setSelected(true);
        setTempView.setFanSpeed("高速");
    }

    private void checkCold() {
        btnCold.setSelected(true);
        btnChuShi.setSelected(false);
        btnHeat.setSelected(false);
        btnAuto.setSelected(false);
        setTempView.setMode("制冷");

    }

    private void checkChuShi() {
        btnCold.setSelected(false);
        btnChuShi.setSelected(true);
        btnHeat.setSelected(false);
        btnAuto.setSelected(false);
        setTempView.setMode("除湿");
    }

    private void checkHeat() {
        btnCold.setSelected(false);
        btnChuShi.setSelected(false);
        btnHeat.setSelected(true);
        btnAuto.setSelected(false);
        setTempView.setMode("制热");
    }

    private void checkAuto() {
        btnCold.setSelected(false);
        btnChuShi.setSelected(false);
        btnHeat.setSelected(false);
        btnAuto.setSelected(true);
        setTempView.setMode("自动");
    }

    /**
     * Routes the mode, power, temperature, fan speed and swing buttons to one dispatcher.
     */
    @OnClick({R.id.btn_auto, R.id.btn_power, R.id.btn_chushi, R.id.btn_cold, R.id.btn_heat, R.id.fan_desc_up_down, R.id.fan_desc_left_right,
            R.id.btn_fan_low, R.id.btn_fan_middle, R.id.btn_fan_height, R.id.btn_reduce_temp, R.id.btn_add_temp, R.id.btn_fan_pause, R.id.btn_fan_left_right, R.id.btn_fan_up_down})
    public void onClick(View view) {
        // Icon ids and their row buttons lead to the same handlers, so tapping either behaves the
        // same.
        switch (view.getId()) {
            case R.id.btn_add_temp:
                handleTempAdd();
                break;
            case R.id.btn_reduce_temp:
                handleTempReduce();
                break;
            case R.id.btn_power:
                handlePower();
                break;
            case R.id.btn_cold:
                handleCold();
                break;
            case R.id.btn_chushi:
                handleChuShi();
                break;
            case R.id.btn_heat:
                handleHeat();
                break;
            case R.id.btn_auto:
                handleAuto();
                break;
            case R.id.fan_height_icon:
                handleFanHeight();
                break;
            case R.id.fan_middle_icon:
                handleFanMiddle();
                break;
            case R.id.fan_low_icon:
                handleFanLow();
                break;
            case R.id.btn_fan_height:
                handleFanHeight();
                break;
            case R.id.btn_fan_middle:
                handleFanMiddle();
                break;
            case R.id.btn_fan_low:
                handleFanLow();
                break;
            case R.id.btn_fan_up_down:
                handleFanUpDown();
                break;
            case R.id.btn_fan_left_right:
                handleFanLeftRight();
                break;
            case R.id.btn_fan_pause:
                handleFanPause();
                break;
            case R.id.fan_desc_left_right:
                handleFanLeftRight();
                break;
            case R.id.fan_desc_up_down:
                handleFanUpDown();
                break;
            case R.id.pause_swing:
                handleFanPause();
                break;
        }
    }

    /**
     * Each handler below first updates the local selection, then sends the matching request
     * without waiting for the device's reply.
     */
    private void handleFanLeftRight() {
        checkFanLeftAndRight();
        value = new IotValue();
        value.setFanDirection("LEFT_RIGHT_SWING");
        control("SetFanDirectionRequest", value);
    }

    private void handleFanUpDown() {
        checkFanUpAndDown();
        value = new IotValue();
        value.setFanDirection("UP_DOWN_SWING");
        control("SetFanDirectionRequest", value);
    }

    private void handleFanPause() {
        checkFanSwingPause();
        value = new IotValue();
        value.setFanDirection("STOP_SWING");
        control("SetFanDirectionRequest", value);
    }

    private void handleFanHeight() {
        checkFanHeight();
        value = new IotValue();
        value.setFanSpeedLevel("high");
        control("SetFanSpeedRequest", value);
    }

    private void handleFanMiddle() {
        checkFanMiddle();
        value = new IotValue();
        value.setFanSpeedLevel("middle");
        control("SetFanSpeedRequest", value);
    }

    private void handleFanLow() {
        checkFanLow();
        value = new IotValue();
        value.setFanSpeedLevel("low");
        control("SetFanSpeedRequest", value);
    }

    private void handleAuto() {
        checkAuto();
        value = new IotValue();
        value.setMode("AUTO");
        control("SetModeRequest", value);
    }

    private void handleHeat() {
        checkHeat();
        value = new IotValue();
        value.setMode("HEAT");
        control("SetModeRequest", value);
    }

    private void handleChuShi() {
        checkChuShi();
        value = new IotValue();
        value.setMode("DEHUMIDIFICATION");
        control("SetModeRequest", value);
    }

    private void handleCold() {
        checkCold();
        value = new IotValue();
        value.setMode("COOL");
        control("SetModeRequest", value);
    }

    /**
     * Sends one degree above the baseline, clamped to 30, and makes it the new baseline. From 25
     * it sends 26, and a second tap sends 27. At 30 it sends 30 again.
     */
    private void handleTempAdd() {
        int newTemp = temperatureValue;
        newTemp++;
        if (newTemp > MAX_TEMPERATURE) {
            newTemp = MAX_TEMPERATURE;
        }
        temperatureValue = newTemp;
        value = new IotValue();
        value.setTemperature(newTemp);
        // The dial shows the sent value before the request goes out, so the display runs ahead of
        // the device's reported state.
        setTempView.setTemp(MIN_TEMPERATURE, MAX_TEMPERATURE, newTemp);
        control("SetTemperatureRequest", value);
    }

    /**
     * Mirror of handleTempAdd: from 25 it sends 24, and at 16 the clamp holds it and sends 16.
     */
    private void handleTempReduce() {
        int newTemp = temperatureValue;
        newTemp--;
        if (newTemp < MIN_TEMPERATURE) {
            newTemp = MIN_TEMPERATURE;
        }
        temperatureValue = newTemp;
        value = new IotValue();
        value.setTemperature(newTemp);
        setTempView.setTemp(MIN_TEMPERATURE, MAX_TEMPERATURE, newTemp);
        control("SetTemperatureRequest", value);
    }

    /**
     * Reads the current appliance and shows the opposite of its turnOnState on the power button
     * and dial, so a reported "ON" shows off. Only the UI is changed here; no request is built.
     */
    private void handlePower() {
        Appliance deviceBean = getAppliance();
        this.device = deviceBean;
        if (deviceBean != null) {
            if ("ON".equals(deviceBean.getAttrString("turnOnState"))) {
                btnPower.setSelected(false);
                setTempView.setOpenStatus(false);
            } else {
                btnPower.setSelected(true);
                setTempView.setOpenStatus(true);
            }
        }
    }

    @Override
    public void onApplianceChanged(Appliance appliance) {
        super.onApplianceChanged(appliance);
        if (appliance != null) {
            JSONObject attributes = appliance.getAttributes();
            if (attributes.containsKey("temperature")) {
                temperatureValue = attributes.getIntValue("temperature");
            }
        }
    }
}
