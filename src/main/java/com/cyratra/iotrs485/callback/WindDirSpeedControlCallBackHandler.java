/*
 * Records fan speed and fan direction changes on an appliance after SetFanSpeedRequest or
 * SetFanDirectionRequest completes, sending one attribute to notifyUI with code 3001.
 * onHandleResult copies its arguments into fields, and handleCallback checks that a non-empty
 * value is present. The two mapping methods then translate the value while remembering the last
 * accepted speed and direction. These remembered values live in the handler instance, so they
 * carry over between appliances.
 */
package com.cyratra.iotrs485.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

public class WindDirSpeedControlCallBackHandler extends AbstractControlCallBackHandler {
    private static final String TAG = WindDirSpeedControlCallBackHandler.class.getName();

    /**
     * Both start empty and are only overwritten by a recognised value.
     */
    private String mFanDirectionAttr = "";
    private String mFanSpeedAttr = "";
    private Appliance mAppliance;
    private String mControlType;
    private IotValue mIotValue;

    @Override
    public void onHandleResult(Appliance mAppliance, String mControlType, IotValue mValue) {
        this.mAppliance = mAppliance;
        this.mControlType = mControlType;
        this.mIotValue = mValue;
        handleCallback();
    }

    /***
     * 这里处理结果后的算法
     */
    private void handleCallback() {
        LogUtil.logd(this, TAG, "控制完成,刷新UI：" + mControlType);
        if (!TextUtils.isEmpty(mControlType)) {
            // Other control types fall through without any notification.
            switch (mControlType) {
                case "SetFanSpeedRequest":
                    if (mIotValue != null) {
                        String speed = mIotValue.getFanSpeedLevel();
                        // This empty check keeps getFanSpeedAttr from switching on null, since
                        // that method has no check of its own; an empty speed sends nothing.
                        if (!TextUtils.isEmpty(speed)) {
                            if (mJsonObject == null) {
                                mJsonObject = new JSONObject();
                            }
                            mJsonObject.clear();
                            mJsonObject.put("fanSpeedLevel", getFanSpeedAttr(speed));
                            notifyUI(mAppliance, 3001, mJsonObject);
                        }
                    }
                    break;
                case "SetFanDirectionRequest":
                    if (null != mIotValue) {
                        String direction = mIotValue.getFanDirection();
                        if (!TextUtils.isEmpty(direction)) {
                            if (mJsonObject == null) {
                                mJsonObject = new JSONObject();
                            }
                            mJsonObject.clear();
                            mJsonObject.put("fanDirection", getFanDirectionAttr(direction));
                            notifyUI(mAppliance, 3001, mJsonObject);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 将风速映射为属性值，未知风速保留上一次的值
     *
     * @param speed
     * @return
     */
    private String getFanSpeedAttr(String speed) {
        // Known levels are high, middle and low, and any other text returns the previous level.
        // For example, low then turbo gives low, and a first unknown value gives the empty string.
        switch (speed) {
            case "high":
                mFanSpeedAttr = "high";
                break;
            case "middle":
                mFanSpeedAttr = "middle";
                break;
            case "low":
                mFanSpeedAttr = "low";
                break;
        }
        return mFanSpeedAttr;
    }

    /**
     * 将风向映射为属性值，未知风向保留上一次的值
     *
     * @return
     */
    private String getFanDirectionAttr(String direction) {
        // Five direction names are accepted. Anything else returns the last accepted direction, or
        // the empty string if none has been seen yet.
        if (!TextUtils.isEmpty(direction)) {
            switch (direction) {
                case "UP_DOWN_SWING":
                    mFanDirectionAttr = "UP_DOWN_SWING";
                    break;
                case "LEFT_RIGHT_SWING":
                    mFanDirectionAttr = "LEFT_RIGHT_SWING";
                    break;
                case "STOP_SWING":
                    mFanDirectionAttr = "STOP_SWING";
                    break;
                case "FAN_STOP_SWING":
                    mFanDirectionAttr = "FAN_STOP_SWING";
                    break;
                case "FAN_SWING":
                    mFanDirectionAttr = "FAN_SWING";
                    break;
            }
        }

        return mFanDirectionAttr;
    }

    /**
     * 目前能处理的控制类型
     *
     * @return
     */
    @Override
    public String[] getSupportFlag() {
        String[] flags = {"SetFanDirectionRequest", "SetFanSpeedRequest"};

        return flags;
    }
}
