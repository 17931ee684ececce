/*
 * Records an appliance's new target temperature or mode after SetTemperatureRequest or
 * SetModeRequest finishes, passing one attribute to notifyUI with code 3001. onHandleResult copies
 * its arguments into fields, and handleCallback branches on the control type. The mode goes
 * through getModeAttr, which remembers the last accepted mode across calls, so one handler
 * instance carries state between results.
 */
package com.cyratra.iotrs485.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;

public class TempAndModeControlCallBackHandler extends AbstractControlCallBackHandler {
    /**
     * Last accepted mode, starting empty and shared by every appliance this instance handles.
     */
    private String modeAttr = "";

    private Appliance mAppliance;
    private String mControlType;
    private IotValue mIotValue;

    @Override
    public void onHandleResult(Appliance mAppliance, String mControlType, IotValue mValue) {
        this.mIotValue = mValue;
        this.mAppliance = mAppliance;
        this.mControlType = mControlType;
        handleCallback();
    }

    /**
     * 控制情况处理
     */
    private void handleCallback() {
        if (!TextUtils.isEmpty(mControlType)) {
            switch (mControlType) {
                case "SetTemperatureRequest":
                    // Without an IotValue nothing is sent; otherwise the temperature is passed on
                    // as the int the value holds.
                    if (null != mIotValue) {
                        int temp = mIotValue.getTemperature();
                        if (mJsonObject == null) {
                            mJsonObject = new JSONObject();
                        }
                        mJsonObject.clear();
                        mJsonObject.put("temperature", temp);
                        notifyUI(mAppliance, 3001, mJsonObject);
                    }
                    break;
                case "SetModeRequest":
                    if (null != mIotValue) {
                        String mode = mIotValue.getMode();
                        if (mJsonObject == null) {
                            mJsonObject = new JSONObject();
                        }
                        mJsonObject.clear();
                        mJsonObject.put("mode", getModeAttr(mode));
                        notifyUI(mAppliance, 3001, mJsonObject);
                    }
                    break;
            }
        }
    }

    /**
     * 将模式映射为属性值，未知模式保留上一次的值
     *
     * @param mode
     * @return
     */
    private String getModeAttr(String mode) {
        // Only COOL, HEAT, DEHUMIDIFICATION and AUTO replace the stored value. For example, HEAT
        // followed by an unknown FAN returns HEAT again, and an empty mode before any known one
        // returns the empty string.
        if (!TextUtils.isEmpty(mode)) {
            switch (mode) {
                case "COOL": {
                    modeAttr = "COOL";
                }
                break;
                case "HEAT": {
                    modeAttr = "HEAT";
                }
                break;
                case "DEHUMIDIFICATION": {
                    modeAttr = "DEHUMIDIFICATION";
                }
                break;
                case "AUTO": {
                    modeAttr = "AUTO";
                }
                break;
            }
        }
        return modeAttr;
    }

    @Override
    public String[] getSupportFlag() {
        String[] flags = {
                "SetTemperatureRequest",
                "SetModeRequest"
        };
        return flags;
    }
}
