/*
 * Reports a completed switch command to the UI layer: TurnOnRequest stores turnOnState ON and
 * TurnOffRequest stores OFF, both through notifyUI with code 3001. It reports the same flags as
 * SocketControlCallBackHandler, so in the manager's bulk registration the socket handler replaces
 * it for both keys.
 */
package com.cyratra.iotrs485.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

public class SwitchControlCallBackHandler extends AbstractControlCallBackHandler {
    private static final String TAG = SwitchControlCallBackHandler.class.getName();
    private Appliance mAppliance;
    private String mControlType;
    private IotValue mValue;

    /**
     * Stores the arguments in fields that handleCallback then reads, so each result overwrites the
     * previous one.
     */
    @Override
    public void onHandleResult(Appliance mAppliance, String mControlType, IotValue mValue) {
        this.mControlType = mControlType;
        this.mAppliance = mAppliance;
        this.mValue = mValue;
        handleCallback();
    }

    @Override
    public String[] getSupportFlag() {
        String[] flags = {"TurnOnRequest", "TurnOffRequest"};
        return flags;
    }

    /***
     * 这里处理结果后的算法
     */
    private void handleCallback() {
        LogUtil.logd(this, TAG, "控制完成,刷新UI：" + mControlType);
        // An empty or unrecognised control type only logs and sends nothing.
        if (!TextUtils.isEmpty(mControlType)) {
            switch (mControlType) {
                case "TurnOnRequest":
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
}
