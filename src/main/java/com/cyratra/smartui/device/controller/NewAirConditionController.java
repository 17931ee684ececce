/*
 * Drives an air-conditioner console: it paints power, set temperature, mode, fan speed and swing
 * direction from the appliance's attribute object, and turns button presses into control requests.
 * initDeviceData is the single repaint path, used by init, updateView and power-on. The mode, fan
 * and direction handlers re-read the attributes, step to the next value in a fixed cycle, repaint
 * at once and send one request. Temperature presses instead step the cached temperatureValue
 * within 16..30. Power toggles write turnOnState back to the appliance and save it through the
 * inherited deviceManager.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

public class NewAirConditionController extends AbsBaseController {
    /**
     * Inclusive set-point bounds. The handlers step first and clamp after, so a press at a bound
     * still sends a request carrying the bound value.
     */
    private static final int MAX_TEMPERATURE = 30;
    private static final int MIN_TEMPERATURE = 16;

    ImageView deviceIcon;
    TextView tvAirTemp;
    TextView tvAirSetTemp;
    ImageView modeIcon;

    RelativeLayout airInfoLayout;
    ImageButton btnTempAdd;
    ImageButton btnTempReduce;
    ImageButton btnMode;
    ImageButton btnFanSpeed;
    ImageButton btnFanMode;
    ImageButton btnPower;

    /**
     * Set-point shared by both temperature handlers. It starts at 25 and is replaced only while
     * the device is on and its attributes carry a temperature key.
     */
    private int temperatureValue = 25;

    private Appliance device;
    /**
     * Attribute object from the latest read. handlePower writes turnOnState into whatever object
     * the last initDeviceData or handler call left here.
     */
    private JSONObject jsonObject;
    /**
     * Payload of the most recent request; each handler builds a fresh IotValue before calling
     * control.
     */
    private IotValue value;


    @Override
    public void init(View view) {
        super.init(view);
        Appliance appliance = getAppliance();
        // With no appliance, device stays null and the views keep their layout defaults.
        if (appliance != null) {
            this.device = appliance;
            initDeviceData(appliance);
        }
    }

    /**
     * 初始化设备数据
     */
    private void initDeviceData(Appliance appliance) {
        // State is re-read from the appliance on every call, so every repaint reflects the stored
        // attributes rather than earlier UI state.
        jsonObject = appliance.getAttributes();
        // Any turnOnState other than exactly "ON", including a missing one, takes the off branch.
        boolean isOn = "ON".equals(appliance.getAttrString("turnOnState"));
        if (isOn) {
            btnPower.setSelected(true);
            btnTempAdd.setEnabled(true);
            btnTempReduce.setEnabled(true);
            btnMode.setEnabled(true);
            btnFanMode.setEnabled(true);
            btnFanSpeed.setEnabled(true);
            // 初始温度;
            deviceIcon.setImageResource(R.mipmap.air_max_icon_on);
            airInfoLayout.setVisibility(View.VISIBLE);
            // Both labels show the same stored value. If the key is absent, the labels keep their
            // old text and temperatureValue keeps its previous number.
            if (jsonObject.containsKey("temperature")) {
                temperatureValue = jsonObject.getIntValue("temperature");
                tvAirTemp.setText(temperatureValue + "℃");
                tvAirSetTemp.setText(temperatureValue + "℃");
            }
            // 检查模式是否含有下面的模式
            if (jsonObject.containsKey("mode")) {
                String modeTExt = jsonObject.getString("mode");
                if (!TextUtils.isEmpty(modeTExt)) {
                    // Each known mode sets both the small panel icon and the mode button image. An
                    // unknown or empty mode leaves them as they were.
                    switch (modeTExt) {
                        case "HEAT":
                            checkHeat();
                            break;
                        case "COOL":
                            checkCold();
                            break;
                        case "AUTO":
                            checkAuto();
                            break;
                        case "DEHUMIDIFICATION":
                            checkChuShi();
                            break;
                        case "Air_Supply":
                            checkAirSupply();
                            break;
                        default:
                            break;
                    }
                }
            }

            if (jsonObject.containsKey("fanSpeedLevel")) {
                String fanSpeedSelected = jsonObject.getString("fanSpeedLevel");
                if (!TextUtils.isEmpty(fanSpeedSelected)) {
                    // Maps the stored level to the matching btnFanSpeed image. "autoFan" reuses
                    // the auto-mode drawable that the mode button also uses.
                    switch (fanSpeedSelected) {
                        case "high"://高档
                            checkFanHeight();
                            break;
                        case "middle"://中档
                            checkFanMiddle();
                            break;
                        case "low"://低档
                            checkFanLow();
                            break;
                        case "autoFan"://自动
                            checkAutoFan();
                            break;
                        default:
                            break;
                    }
                }
            }
            if (jsonObject.containsKey("fanDirection")) {
                String fanDesc = jsonObject.getString("fanDirection");
                if (!TextUtils.isEmpty(fanDesc)) {
                    // Maps the stored swing direction to the btnFanMode image. Unrecognised values
                    // leave the button unchanged.
                    switch (fanDesc) {
                        case "UP_DOWN_SWING"://上下摆风
                            checkFanUpAndDown();
                            break;
                        case "LEFT_RIGHT_SWING"://左右摆风
                            checkFanLeftAndRight();
                            break;
                        case "STOP_SWING"://摆风暂停
                            checkFanSwingPause();
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // The off branch hides the info panel and clears the selected state. The temperature,
            // mode and fan buttons are all disabled here.
            deviceIcon.setImageResource(R.mipmap.air_max_icon_off);
            airInfoLayout.setVisibility(View.GONE);
            btnPower.setSelected(false);
            btnMode.setSelected(false);
            btnFanSpeed.setSelected(false);
            btnFanMode.setSelected(false);
            btnTempReduce.setEnabled(false);
            btnTempAdd.setEnabled(false);
            btnMode.setEnabled(false);
            btnFanMode.setEnabled(false);
            btnFanSpeed.setEnabled(false);
        }
    }

    /**
     * 设置摆风暂停
     */
    private void checkFanSwingPause() {
        // The check* helpers only repaint a button. They send nothing and are used solely to
        // reflect state that is already stored.
        btnFanMode.setSelected(true);
        btnFanMode.setImageResource(R.drawable.btn_air_fan_pause_select);
    }

    /**
     * 设置左右一键摆风
     */
    private void checkFanLeftAndRight() {
        btnFanMode.setSelected(true);
        btnFanMode.setImageResource(R.drawable.btn_air_fan_left_right_select);

    }

    /**
     * 设置上下摆风模式
     */
    private void checkFanUpAndDown() {
        btnFanMode.setSelected(true);
        btnFanMode.setImageResource(R.drawable.btn_air_fan_up_down_select);
    }

    /**
     * 设置自动摆风速度
     */
    private void checkAutoFan() {
        btnFanSpeed.setSelected(true);
        btnFanSpeed.setImageResource(R.drawable.btn_air_auto_mode_select);
    }

    /**
     * 设置高摆风
     */
    private void checkFanHeight() {
        btnFanSpeed.setSelected(true);
        btnFanSpeed.setImageResource(R.drawable.btn_air_fan_height_select);
    }

    /**
     * 设置中摆风
     */
    private void checkFanMiddle() {
        btnFanSpeed.setSelected(true);
        btnFanSpeed.setImageResource(R.drawable.btn_air_fan_middle_select);
    }

    /**
     * 设置低摆风
     */
    private void checkFanLow() {
        btnFanSpeed.setSelected(true);
        btnFanSpeed.setImageResource(R.drawable.btn_air_fan_low_select);
    }

    /**
     * 设置送风模式
     */
    private void checkAirSupply() {
        // The mode helpers update two views, the panel's mini icon and the mode button, so both
        // always show the same mode.
        modeIcon.setImageResource(R.mipmap.air_songfen_mini_icon);
        btnMode.setSelected(true);
        btnMode.setImageResource(R.drawable.btn_air_supply_select);
    }

    /**
     * 设置自动
     */
    private void checkAuto() {
        modeIcon.setImageResource(R.mipmap.air_auto_mini_icon);
        btnMode.setSelected(true);
        btnMode.setImageResource(R.drawable.btn_air_auto_mode_select);
    }

    /**
     * 设置制热模式
     */
    private void checkHeat() {
        modeIcon.setImageResource(R.mipmap.air_heat_mini_icon);
        btnMode.setSelected(true);
        btnMode.setImageResource(R.drawable.btn_air_heat_mode_select);
    }

    /**
     * 除湿模式
     */
    private void checkChuShi() {
        modeIcon.setImageResource(R.mipmap.air_chushi_mini_icon);
        btnMode.setSelected(true);
        btnMode.setImageResource(R.drawable.btn_air_chushi_mode_select);
    }

    /**
     * 制冷模式
     */
    private void checkCold() {
        modeIcon.setImageResource(R.mipmap.air_clod_mini_icon);
        btnMode.setSelected(true);
        btnMode.setImageResource(R.drawable.btn_air_cold_mode_select);
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed here do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            /*温度增加*/
            case R.id.btn_temp_add:
                handleTempAdd();
                break;
            /*温度降低*/
            case R.id.btn_temp_reduce:
                handleTempReduce();
                break;
            /*模式调整*/
            case R.id.btn_mode:
                handleMode();
                break;
            /*风速调整*/
            case R.id.btn_fan_speed:
                handleFanSpeed();
                break;
            /*风摆模式*/
            case R.id.btn_fan_mode:
                handleFanMode();
                break;
            /*开关机*/
            case R.id.btn_power:
                handlePower();
                break;
        }

    }

    /**
     * 风速调节调整
     */
    private void handleFanSpeed() {
        // Advances one step in the cycle autoFan→low→middle→high→autoFan. The button shows the new
        // level before the request is sent, and the stored attributes are not changed here.
        device = getAppliance();
        if (device != null) {
            jsonObject = device.getAttributes();
            String fanSpeedSelected = jsonObject.getString("fanSpeedLevel");
            // A missing or empty level sends nothing and leaves the button untouched.
            if (TextUtils.isEmpty(fanSpeedSelected)) {
                return;
            }
            switch (fanSpeedSelected) {
                case "autoFan":
                    btnFanSpeed.setSelected(true);
                    btnFanSpeed.setImageResource(R.drawable.btn_air_fan_low_select);
                    value = new IotValue();
                    value.setFanSpeedLevel("low");
                    control("SetFanSpeedRequest", value);
                    break;
                case "high":/*高档调*/
                    btnFanSpeed.setSelected(true);
                    btnFanSpeed.setImageResource(R.drawable.btn_air_auto_mode_select);
                    value = new IotValue();
                    value.setFanSpeedLevel("autoFan");
                    control("SetFanSpeedRequest", value);
                    break;
                case "low":/*低档调节*/
                    btnFanSpeed.setSelected(true);
                    btnFanSpeed.setImageResource(R.drawable.btn_air_fan_middle_select);
                    value = new IotValue();
                    value.setFanSpeedLevel("middle");
                    control("SetFanSpeedRequest", value);
                    break;
                case "middle":
                    btnFanSpeed.setSelected(true);
                    btnFanSpeed.setImageResource(R.drawable.btn_air_fan_height_select);
                    value = new IotValue();
                    value.setFanSpeedLevel("high");
                    control("SetFanSpeedRequest", value);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 风摆模式
     */
    private void handleFanMode() {
        device = getAppliance();
        if (device != null) {
            jsonObject = device.getAttributes();
            String fanMode = jsonObject.getString("fanDirection");
            if (TextUtils.isEmpty(fanMode)) {
                return;
            }
            // Cycles STOP_SWING→LEFT_RIGHT_SWING→UP_DOWN_SWING→STOP_SWING. For example, a stored
            // "UP_DOWN_SWING" shows the pause image and sends "STOP_SWING".
            switch (fanMode) {
                case "STOP_SWING":
                    btnFanMode.setSelected(true);
                    btnFanMode.setImageResource(R.drawable.btn_air_fan_left_right_select);
                    value = new IotValue();
                    value.setFanDirection("LEFT_RIGHT_SWING");
                    control("SetFanDirectionRequest", value);
                    break;
                case "UP_DOWN_SWING":
                    btnFanMode.setSelected(true);
                    btnFanMode.setImageResource(R.drawable.btn_air_fan_pause_select);
                    value = new IotValue();
                    value.setFanDirection("STOP_SWING");
                    control("SetFanDirectionRequest", value);
                    break;
                case "LEFT_RIGHT_SWING":
                    btnFanMode.setSelected(true);
                    btnFanMode.setImageResource(R.drawable.btn_air_fan_up_down_select);
                    value = new IotValue();
                    value.setFanDirection("UP_DOWN_SWING");
                    control("SetFanDirectionRequest", value);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 模式操作
     */
    private void handleMode() {
        device = getAppliance();
        if (device != null) {
            jsonObject = device.getAttributes();
            String mode = jsonObject.getString("mode");
            if (TextUtils.isEmpty(mode)) {
                return;
            }
            // Cycles COOL→HEAT→DEHUMIDIFICATION→Air_Supply→AUTO→COOL. For example, a stored "AUTO"
            // switches both views to the cold images and sends SetModeRequest with "COOL".
            switch (mode) {
                case "COOL":
                    btnMode.setSelected(true);
                    btnMode.setImageResource(R.drawable.btn_air_heat_mode_select);
                    modeIcon.setImageResource(R.mipmap.air_heat_mini_icon);
                    value = new IotValue();
                    value.setMode("HEAT");
                    control("SetModeRequest", value);
                    break;
                case "HEAT":
                    btnMode.setSelected(true);
                    btnMode.setImageResource(R.drawable.btn_air_chushi_mode_select);
                    modeIcon.setImageResource(R.mipmap.air_chushi_mini_icon);
                    value = new IotValue();
                    value.setMode("DEHUMIDIFICATION");
                    control("SetModeRequest", value);
                    break;
                case "DEHUMIDIFICATION":
                    btnMode.setSelected(true);
                    btnMode.setImageResource(R.drawable.btn_air_supply_select);
                    modeIcon.setImageResource(R.mipmap.air_songfen_mini_icon);
                    value = new IotValue();
                    value.setMode("Air_Supply");
                    control("SetModeRequest", value);
                    break;
                case "Air_Supply":
                    btnMode.setSelected(true);
                    btnMode.setImageResource(R.drawable.btn_air_auto_mode_select);
                    modeIcon.setImageResource(R.mipmap.air_auto_mini_icon);
                    value = new IotValue();
                    value.setMode("AUTO");
                    control("SetModeRequest", value);
                    break;
                case "AUTO":
                    btnMode.setSelected(true);
                    btnMode.setImageResource(R.drawable.btn_air_cold_mode_select);
                    modeIcon.setImageResource(R.mipmap.air_clod_mini_icon);
                    value = new IotValue();
                    value.setMode("COOL");
                    control("SetModeRequest", value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 操作温度加
     */
    private void handleTempAdd() {
        // This works from the cached value, not from a fresh attribute read. For example, 30 steps
        // to 31, is clamped back to 30, and 30 is still sent.
        temperatureValue++;
        if (temperatureValue > MAX_TEMPERATURE) {
            temperatureValue = MAX_TEMPERATURE;
        }
        value = new IotValue();
        value.setTemperature(temperatureValue);
        tvAirTemp.setText(temperatureValue + "℃");
        tvAirSetTemp.setText(temperatureValue + "℃");
        control("SetTemperatureRequest", value);
    }


    /**
     * 操作温度减法
     */
    private void handleTempReduce() {
        // For example, 16 steps to 15, is clamped back to 16, and a request with 16 is still sent.
        temperatureValue--;
        if (temperatureValue < MIN_TEMPERATURE) {
            temperatureValue = MIN_TEMPERATURE;
        }
        value = new IotValue();
        value.setTemperature(temperatureValue);
        tvAirSetTemp.setText(temperatureValue + "℃");
        tvAirTemp.setText(temperatureValue + "℃");
        control("SetTemperatureRequest", value);
    }


    /**
     * 开关机操作
     */
    private void handlePower() {
        device = getAppliance();
        if (device != null) {
            // The toggle is decided from the appliance's current turnOnState, so a missing state
            // is treated as off and sends TurnOnRequest.
            String turnOnState = device.getAttrString("turnOnState");
            if ("ON".equals(turnOnState)) {
                btnPower.setSelected(false);
                deviceIcon.setImageResource(R.mipmap.air_max_icon_off);
                // The request goes out first. The new state is then written into jsonObject,
                // attached to the appliance and saved, so later reads of turnOnState see it.
                control("TurnOffRequest");
                jsonObject.put("turnOnState", "OFF");
                device.setAttributes(jsonObject);
                deviceManager.update(device);
                airInfoLayout.setVisibility(View.GONE);
                btnMode.setSelected(false);
                btnFanMode.setSelected(false);
                btnFanSpeed.setSelected(false);
                btnTempAdd.setEnabled(false);
                btnTempReduce.setEnabled(false);
                // Turning off disables every control except power, so only the power button still
                // reacts.
                btnMode.setEnabled(false);
                btnFanMode.setEnabled(false);
                btnFanSpeed.setEnabled(false);
            } else {
                btnPower.setSelected(true);
                btnTempAdd.setEnabled(true);
                btnTempReduce.setEnabled(true);
                btnMode.setEnabled(true);
                btnFanMode.setEnabled(true);
                btnFanSpeed.setEnabled(true);
                deviceIcon.setImageResource(R.mipmap.air_max_icon_on);
                airInfoLayout.setVisibility(View.VISIBLE);
                // Turn-on enables the controls, sends the request, then saves "ON" before
                // repainting.
                control("TurnOnRequest");
                jsonObject.put("turnOnState", "ON");
                device.setAttributes(jsonObject);
                deviceManager.update(device);
                // Repainting here re-reads the attributes just saved as "ON", which restores the
                // temperature, mode and fan images from their stored values.
                initDeviceData(device);
            }
        }
    }


    @Override
    protected int getStatusConfigArraysRes() {
        // This console supplies no status-configuration array resource.
        return 0;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_air_layout;
    }

    @Override
    public void updateView() {
        // Re-reads the appliance and runs the same repaint path as init.
        Appliance appliance = getAppliance();
        this.device = appliance;
        if (appliance != null) {
            initDeviceData(appliance);
        }
    }

}
