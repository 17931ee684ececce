/*
 * Drives an air fresher over the serial port in response to on, off and fan-speed control
 * requests. Device records arrive through handleDeviceData and are kept by id. Each request first
 * tries the cached AirFresherDevice, which is parsed from a record's JSON control data; otherwise
 * it looks the id up, parses that record and caches the result together with the record. Before
 * any command string is written, the expected reply is registered through setReplyCmd with the
 * record's callback-support flag. Fan-speed outcomes are also reported to SmartHomeParaMeterSetUp,
 * with a final flag of 0 for a matched level and 1 otherwise.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.DUIVoice.smartHome.SmartHomeParaMeterSetUp;
import com.cyratra.iotrs485.entry.AirFresherDevice;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AirFresherControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = "AirFresherControlDataHandler";
    /**
     * Cache of the last parsed control data; its device id is what the fast paths compare against.
     */
    private AirFresherDevice airFresherDevice = null;
    /**
     * The record that the cache was parsed from; the fast paths read its callback flag, and the
     * handle* methods always set the two together.
     */
    private Device mDevice = null;
    private String mSendCmd = "";//发送命令
    private String mReplyCmd = "";//回复命令
    /**
     * Latest record per device id; a later record with the same id replaces the earlier one.
     */
    private Map<String, Device> mDeviceMap = new HashMap<>();

    @Override
    public void handleDeviceData(Device device) {
        if (device != null) {
            LogUtil.logd(this, TAG, "handleDeviceData:" + device.getDeviceId());
            mDeviceMap.put(device.getDeviceId(), device);
            // Dropping the cache forces the next request to re-parse from the map, so new control
            // data takes effect even for the device that was already cached.
            airFresherDevice = null;
        }
    }

    @Override
    public void clearDeviceData() {
        if (mDeviceMap != null) {
            mDeviceMap.clear();
        }
        airFresherDevice = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Null until a request has parsed a record, and null again after each handleDeviceData.
        return airFresherDevice;
    }

    @Override
    public void control(String deviceId, String controllerType, IotValue mIotValue, String dialogId) {
        LogUtil.logd(this, TAG, "控制的设备ID：" + deviceId + "   -->控制的类型：" + controllerType);
        // Requests with an empty id or empty type are ignored without reporting a failure, and so
        // is any type not listed below.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(controllerType)) {
            switch (controllerType) {
                case "TurnOnRequest"://打开设备
                    open(deviceId);
                    break;
                case "TurnOffRequest"://关闭设备
                    close(deviceId);
                    break;
                case "SetFanSpeedRequest"://调节风速
                    setFanSpeed(deviceId, mIotValue);
                    break;
            }
        }
    }

    /**
     * 设置风速
     *
     * @param deviceId
     * @param mIotValue
     */
    private void setFanSpeed(String deviceId, IotValue mIotValue) {
        LogUtil.logd(this, "AirFresherControlDataHandler", "设置的属性值：" + GsonUtil.toJson(mIotValue));
        // The fast path runs only when a parsed device is cached and its id equals the requested
        // one; every other case goes through handleFanSpeed, which re-parses.
        if (!TextUtils.isEmpty(deviceId) && mIotValue != null && airFresherDevice != null) {
            String matchDeviceId = airFresherDevice.getDeviceId();
            if (!TextUtils.isEmpty(matchDeviceId) && matchDeviceId.equals(deviceId)) {
                // A named level wins; when it is empty, the numeric value is turned into text, so
                // a value whose text is 2 reaches the middle case below.
                String speed = mIotValue.getFanSpeedLevel();
                if (TextUtils.isEmpty(speed)) {
                    speed = String.valueOf(mIotValue.getFanSpeedValue());
                }
                //匹配用户说的风速
                switch (speed) {//风扇档位 low,middle,high 分别代表 1,2,3
                    case "high":
                    case "3"://3档
                        // The expected reply is set before the command is written, so it is in
                        // place by the time the device can answer.
                        String replyCmd1 = getFanSpeedReplyCmd(speed, airFresherDevice);
                        // Uses the record cached alongside airFresherDevice, which the same
                        // handle* call set.
                        setReplyCmd(replyCmd1, mDevice.getIsSupportCallback());
                        mSendCmd = airFresherDevice.getHeight_speed_fan_cmd();
                        serialPortManager.write(mSendCmd);
                        // Success is reported with the level word, even when the request used a
                        // digit.
                        SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "high", "", "", "", 0);
                        break;
                    case "2"://2档
                    case "middle":
                        String replyCmd2 = getFanSpeedReplyCmd(speed, airFresherDevice);
                        setReplyCmd(replyCmd2, mDevice.getIsSupportCallback());
                        mSendCmd = airFresherDevice.getMiddle_speed_fan_cmd();
                        serialPortManager.write(mSendCmd);
                        SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "middle", "", "", "", 0);
                        break;
                    case "1":
                    case "low"://1档
                        String replyCmd3 = getFanSpeedReplyCmd(speed, airFresherDevice);
                        setReplyCmd(replyCmd3, mDevice.getIsSupportCallback());
                        mSendCmd = airFresherDevice.getLow_speed_fan_cmd();
                        serialPortManager.write(mSendCmd);
                        SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "low", "", "", "", 0);
                        break;
                    default:
                        // Unmatched text is reported back as given, with flag 1.
                        SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", speed, "", "", "", 1);
                        break;
                }
            } else {
                // The cached device belongs to another id, so this one is loaded instead.
                handleFanSpeed(deviceId, mIotValue);
            }
        } else {
            handleFanSpeed(deviceId, mIotValue);
        }
    }

    /**
     * 调节风速方法
     *
     * @param deviceId
     * @param mIotValue
     */
    private void handleFanSpeed(String deviceId, IotValue mIotValue) {
        // Replaces both cached fields, so later fast-path requests for this id skip the parse.
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                // The record's control data is JSON that is parsed into the send and reply command
                // strings for each action.
                airFresherDevice = (AirFresherDevice) GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (airFresherDevice != null) {
                    // The requested id is set on the parsed object because the fast paths compare
                    // against it.
                    airFresherDevice.setDeviceId(deviceId);
                    // Same level resolution as in setFanSpeed: the named level first, the numeric
                    // value as fallback.
                    String speed = mIotValue.getFanSpeedLevel();
                    if (android.text.TextUtils.isEmpty(speed)) {
                        speed = String.valueOf(mIotValue.getFanSpeedValue());
                    }
                    //匹配用户说的风速
                    switch (speed) {//风扇档位 low,middle,high 分别代表 1,2,3
                        case "high":
                        case "3"://3档
                            String replyCmd1 = getFanSpeedReplyCmd(speed, airFresherDevice);
                            setReplyCmd(replyCmd1, mDevice.getIsSupportCallback());
                            mSendCmd = airFresherDevice.getHeight_speed_fan_cmd();
                            serialPortManager.write(mSendCmd);
                            SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "high", "", "", "", 0);
                            break;
                        case "2"://2档
                        case "middle":
                            String replyCmd2 = getFanSpeedReplyCmd(speed, airFresherDevice);
                            setReplyCmd(replyCmd2, mDevice.getIsSupportCallback());
                            mSendCmd = airFresherDevice.getMiddle_speed_fan_cmd();
                            serialPortManager.write(mSendCmd);
                            SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "middle", "", "", "", 0);
                            break;
                        case "1":
                        case "low"://1档
                            String replyCmd3 = getFanSpeedReplyCmd(speed, airFresherDevice);
                            setReplyCmd(replyCmd3, mDevice.getIsSupportCallback());
                            mSendCmd = airFresherDevice.getLow_speed_fan_cmd();
                            serialPortManager.write(mSendCmd);
                            SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "low", "", "", "", 0);
                            break;
                        default:
                            SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", speed, "", "", "", 1);
                            break;
                    }

                } else {
                    // A parse that yields null is reported as a failed middle setting with flag 1
                    // and also routed to onControlFailure.
                    SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "middle", "", "", "", 1);//失败
                    onControlFailure();
                }
            } catch (Exception e) {
                // Any exception in this block, including one from a null IotValue, is reported as
                // a failed middle setting with flag 1.
                SmartHomeParaMeterSetUp.getInstance().paraMeterSetUpNativeResult(1, "on", "", "", "", "middle", "", "", "", 1);
                e.printStackTrace();
            }
        } else {
            airFresherDevice = null;
        }
    }

    /**
     * 获取风速回复指令
     *
     * @param speed           风扇档位 low,middle,high 分别代表 1,2,3
     * @param airFresherDevice
     * @return
     */
    private String getFanSpeedReplyCmd(String speed, AirFresherDevice airFresherDevice) {
        // Only called from a matched case, so one of the branches always assigns mReplyCmd before
        // it is returned.
        if (!speed.isEmpty() && airFresherDevice != null) {
            //匹配用户说的风速
            switch (speed) {//风扇档位 low,middle,high 分别代表 1,2,3
                case "high":
                case "3"://3档
                    mReplyCmd = airFresherDevice.getHeight_speed_fan_reply_cmd();
                    break;
                case "2"://2档
                case "middle":
                    mReplyCmd = airFresherDevice.getMiddle_speed_fan_reply_cmd();
                    break;
                case "1":
                case "low"://1档
                    mReplyCmd = airFresherDevice.getLow_speed_fan_reply_cmd();
                    break;
            }
        }
        return mReplyCmd;
    }

    /**
     * 关闭
     */
    private void close(String deviceId) {
        // Fast path: the cached close command is sent when the cached device has the requested id.
        if (airFresherDevice != null) {
            String matchDeviceId = airFresherDevice.getDeviceId();
            if (!TextUtils.isEmpty(matchDeviceId) && matchDeviceId.equals(deviceId)) {
                String sendCmd = airFresherDevice.getClose_Send_cmd();
                // A missing close command counts as a failure, so an empty string is never
                // written.
                if (!TextUtils.isEmpty(sendCmd)) {
                    String replyCmd = airFresherDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                } else {
                    onControlFailure();
                }
            } else {
                // A different id is cached, so this one is looked up and parsed afresh.
                handleClose(deviceId);
            }
        } else {
            handleClose(deviceId);
        }
    }

    /**
     * 关闭
     *
     * @param deviceId
     */
    private void handleClose(String deviceId) {
        // An unknown id, a null parse result, an empty close command and any exception all end in
        // onControlFailure.
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                airFresherDevice = (AirFresherDevice) GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (airFresherDevice != null) {
                    airFresherDevice.setDeviceId(deviceId);
                    String sendCmd = airFresherDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(sendCmd)) {
                        String replyCmd = airFresherDevice.getClose_Reply_cmd();
                        setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                onControlFailure();
                e.printStackTrace();
            }
        } else {
            airFresherDevice = null;
            onControlFailure();
        }
    }

    /**
     * 打开
     */
    private void open(String deviceId) {
        // Same shape as close: the cached device is used for a matching id, otherwise handleOpen
        // runs.
        if (airFresherDevice != null) {
            String matchDeviceId = airFresherDevice.getDeviceId();
            if (!TextUtils.isEmpty(matchDeviceId) && matchDeviceId.equals(deviceId)) {
                String sendCmd = airFresherDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(sendCmd)) {
                    String replyCmd = airFresherDevice.getOpen_Reply_cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(sendCmd);
                } else {
                    onControlFailure();
                }
            } else {
                handleOpen(deviceId);
            }
        } else {
            handleOpen(deviceId);
        }
    }

    /**
     * 打开
     *
     * @param deviceId
     */
    private void handleOpen(String deviceId) {
        // Mirrors handleClose, using the open send and reply command pair.
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                airFresherDevice = (AirFresherDevice) GsonUtil.fromJson(mDevice.getControlData(), AirFresherDevice.class);
                if (airFresherDevice != null) {
                    airFresherDevice.setDeviceId(deviceId);
                    String sendCmd = airFresherDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(sendCmd)) {
                        String replyCmd = airFresherDevice.getOpen_Reply_cmd();
                        setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(sendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                onControlFailure();
                e.printStackTrace();
            }
        } else {
            airFresherDevice = null;
            onControlFailure();
        }
    }

    @Override
    public String getDeviceType() {
        return "AIR_FRESHER";
    }
}
