/*
 * Updates an appliance's on/off state after a TurnOnRequest or TurnOffRequest completes, storing
 * turnOnState as ON or OFF through notifyUI with code 3001. onHandleResult saves its arguments
 * into fields and handleCallback reads them, so the two always run back to back on one instance.
 */
package com.cyratra.iotrs485.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

public class SocketControlCallBackHandler extends AbstractControlCallBackHandler {
    private static final String TAG = SocketControlCallBackHandler.class.getName();
    private Appliance mAppliance;
    private String mControlType;
    private IotValue mValue;

    @Override
    public void onHandleResult(Appliance mAppliance, String mControlType, IotValue mValue) {
        this.mControlType = mControlType;
        this.mAppliance = mAppliance;
        this.mValue = mValue;

        handleCallback();
    }

    /***
     * 这里处理结果后的算法
     */
    private void handleCallback() {
        LogUtil.logd(this, TAG, "控制完成,刷新UI：" + mControlType);

        if (!TextUtils.isEmpty(mControlType)) {
            // Other control types are ignored and nothing is sent.
            switch (mControlType) {
                case "TurnOnRequest":
                    // One JSONObject is kept per handler and cleared before each use, so only one
                    // attribute is sent. notifyUI copies its entries into the appliance, so later
                    // clearing does not undo earlier updates.
                    if (mJsonObject == null) {
                        mJsonObject = new JSONObject();
                    }
                    mJsonObject.clear();
                    mJsonObject.put("turnOnState", "ON");
                    notifyUI(mAppliance, 3001, mJsonObject);
                    break;
                case "TurnOffRequest":
                    if (mJsonObject == null) {
                        mJsonObject = new JSONObject();
                    }
                    mJsonObject.clear();
                    mJsonObject.put("turnOnState", "OFF");
                    notifyUI(mAppliance, 3001, mJsonObject);
                    break;
            }
        }

    }

    /**
     * 目前能处理的控制类型
     *
     * @return
     */
    @Override
    public String[] getSupportFlag() {
        String[] flags = {"TurnOnRequest", "TurnOffRequest"};
        return flags;
    }
}
