/*
 * Turns air-conditioner control requests into serial-port writes. handleDeviceData stores each
 * Device by id, and control routes a request type to the on/off, temperature, mode, fan-speed or
 * fan-direction handler. Each handler first checks whether the cached AirConditionerDevice belongs
 * to the requested id. If it does, it reads the command strings from that cache; if not, a
 * matching handle* method parses the stored Device's control data into a new AirConditionerDevice,
 * caches it along with mDevice, and does the same lookup. Every send passes the expected reply to
 * setReplyCmd, then writes the command to serialPortManager, and an empty command ends in
 * onControlFailure.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.AirConditionerDevice;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AirConditionerDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = AirConditionerDeviceControlDataHandler.class.getName();

    /**
     * Parsed command table for whichever device was controlled last. Only one device is cached at
     * a time, so alternating between two ids re-parses the JSON on every switch.
     */
    private AirConditionerDevice mAirConditionerDevice = null;
    /**
     * Registry filled by handleDeviceData and keyed by device id. Storing a second Device with the
     * same id replaces the first, and a later cache miss for that id parses the newer control
     * data.
     */
    private Map<String, Device> mDeviceMap = new HashMap<>();
    /**
     * Device whose control data produced mAirConditionerDevice. The fast paths read its
     * isSupportCallback flag, so the handle* methods always assign the two together before the
     * cache is used.
     */
    private Device mDevice = null;
    /**
     * Scratch fields shared by every get*SendCmd and get*ReplyCmd helper. Each helper writes its
     * lookup result here and returns the field, so a value stays until the next lookup overwrites
     * it.
     */
    private String mSendCmd = "";
    private String mReplyCmd = "";
    /**
     * Holds the request type of the latest control call; it is assigned before dispatch.
     */
    private String mControlType;

    /**
     * Supported set-points, 16 through 32 inclusive. Each one picks the matching T..C send/reply
     * getter pair in the temperature lookups, and any other integer selects no case.
     */
    private static final int T_16C = 16;
    private static final int T_17C = 17;
    private static final int T_18C = 18;
    private static final int T_19C = 19;
    private static final int T_20C = 20;
    private static final int T_21C = 21;
    private static final int T_22C = 22;
    private static final int T_23C = 23;
    private static final int T_24C = 24;
    private static final int T_25C = 25;
    private static final int T_26C = 26;
    private static final int T_27C = 27;
    private static final int T_28C = 28;
    private static final int T_29C = 29;
    private static final int T_30C = 30;
    private static final int T_31C = 31;
    private static final int T_32C = 32;

    @Override
    public void handleDeviceData(Device device) {
        // Registers or replaces the device under its id. Nothing is sent to the serial port here;
        // commands are only built later, on demand, when control is called. Dropping the cache
        // makes the next request parse the new control data.
        mDeviceMap.put(device.getDeviceId(), device);
        mAirConditionerDevice = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Returns null until a handle* method has parsed a device, and again after handleDeviceData.
        // Otherwise it returns whichever device was controlled most recently, not a device chosen
        // by the caller.
        return mAirConditionerDevice;
    }

    @Override
    public void control(String deviceId, String controllerType, IotValue value) {
        LogUtil.logd(this, TAG, "设备Id为：" + deviceId + "---->controllerType:" + controllerType);
        // Stored before the switch, so it is already set for any code reached from the handlers. A
        // null controllerType throws NullPointerException at the string switch below.
        mControlType = controllerType;
        // Request names must match exactly, including case. Any unlisted type falls to default and
        // does nothing: no write and no failure callback.
        switch (controllerType) {
            case "TurnOffRequest":
                close(deviceId);
                break;
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "SetTemperatureRequest":
                setTemperature(deviceId, value);
                break;
            case "SetModeRequest":
                setMode(deviceId, value);
                break;
            case "SetFanSpeedRequest":
                setFanSpeed(deviceId, value);
                break;
            case "SetFanDirectionRequest":
                setFanDirection(deviceId, value);
                break;
            default:
                break;
        }
    }

    private void setFanSpeed(String deviceId, IotValue value) {
        LogUtil.logd(this, TAG, "设置的属性值：" + GsonUtil.toJson(value));
        // An empty id or a missing value returns silently, without calling onControlFailure.
        if (TextUtils.isEmpty(deviceId)||value == null) {
            return;
        }
        if (mAirConditionerDevice != null) {
            String device_id_mem = mAirConditionerDevice.getDeviceId();
            // Fast path taken when the cache already belongs to this id. For example, with the
            // cache holding "ac1" and a request for "ac1" at speed "high", the high-wind send and
            // reply strings are used without parsing JSON again.
            if (!device_id_mem.isEmpty() && device_id_mem.equals(deviceId)) {
                String speed = value.getFanSpeedLevel();
                String cmd = this.getFanSpeedSendCmd(speed, mAirConditionerDevice);
                LogUtil.logd(this, TAG, "设置的风速是：" + speed + "----->指令是：" + cmd);
                if (!TextUtils.isEmpty(cmd)) {
                    String reply_cmd = this.getFanSpeedReplyCmd(speed, mAirConditionerDevice);
                    // The reply to expect is handed over before the command is written, so it is
                    // already registered when the write happens.
                    setReplyCmd(reply_cmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                }else{
                    onControlFailure();
                }
                return;
            }
        }
        // Cache miss: either nothing is cached yet or the cached device has a different id, so the
        // stored Device must be parsed.
        handleFanSpeed(deviceId, value);
    }

    private void handleFanSpeed(String deviceId, IotValue value) {
        // An id never passed to handleDeviceData gives null here, and the call ends without a
        // write or a failure callback.
        Device device = mDeviceMap.get(deviceId);
        if (null != device) {
            mDevice = device;
            try {
                // Replaces the cache with a fresh parse of this device's control data. Any
                // exception in parsing or sending is printed and reported through
                // onControlFailure.
                mAirConditionerDevice = GsonUtil.fromJson(mDevice.getControlData(), AirConditionerDevice.class);
                if (mAirConditionerDevice != null) {
                    // The id is stored on the parsed object so the next request for the same id
                    // takes the fast path in setFanSpeed.
                    mAirConditionerDevice.setDeviceId(deviceId);
                    String speed = value.getFanSpeedLevel();
                    String cmd = this.getFanSpeedSendCmd(speed, mAirConditionerDevice);
                    LogUtil.logd(this, TAG, "设置的风速是：" + speed + "----->指令是：" + cmd);
                    if (!TextUtils.isEmpty(cmd)) {
                        String reply_cmd = this.getFanSpeedReplyCmd(speed, mAirConditionerDevice);
                        setReplyCmd(reply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    // Here a null parse result is reported as a control failure.
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }

    private void setFanDirection(String deviceId, IotValue value) {
        LogUtil.logd(this, TAG, "设置的属性值：" + GsonUtil.toJson(value));
        // Same guard as the fan-speed path: an empty id or a null value returns with nothing sent.
        if (deviceId.isEmpty()||value == null) {
            return;
        }
        if (mAirConditionerDevice != null) {
            String device_id_mem = mAirConditionerDevice.getDeviceId();
            // Cached-device path. The direction string is mapped to a send command and, only when
            // that command is non-empty, to its reply.
            if (!device_id_mem.isEmpty() && device_id_mem.equals(deviceId)) {
                String fullDirection = value.getFanDirection();
                String cmd = this.getFanDirectionSendCmd(fullDirection, mAirConditionerDevice);
                LogUtil.logd(this, TAG, "设置的风向是：" + fullDirection + "----->指令是：" + cmd);
                if (!TextUtils.isEmpty(cmd)) {
                    String reply_cmd = this.getFanDirectionReplyCmd(fullDirection, mAirConditionerDevice);
                    setReplyCmd(reply_cmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                }else{
                    onControlFailure();
                }
                return;
            }
        }
        // Falls back to parsing the registered Device when the cache is absent or belongs to
        // another id.
        handleFanDirection(deviceId, value);
    }

    private void handleFanDirection(String deviceId, IotValue value) {
        Device device = mDeviceMap.get(deviceId);
        if (null != device) {
            mDevice = device;
            try {
                // Overwrites both cached fields for this id; exceptions from here on are printed
                // and reported through onControlFailure.
                mAirConditionerDevice = GsonUtil.fromJson(mDevice.getControlData(), AirConditionerDevice.class);
                if (mAirConditionerDevice != null) {
                    mAirConditionerDevice.setDeviceId(deviceId);
                    String fullDirection = value.getFanDirection();
                    String cmd = this.getFanDirectionSendCmd(fullDirection, mAirConditionerDevice);
                    LogUtil.logd(this, TAG, "设置的风向是：" + fullDirection + "----->指令是：" + cmd);
                    if (!TextUtils.isEmpty(cmd)) {
                        String reply_cmd = this.getFanDirectionReplyCmd(fullDirection, mAirConditionerDevice);
                        setReplyCmd(reply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }

    private void setMode(String deviceId, IotValue value) {
        LogUtil.logd(this, TAG, "设置的属性值：" + GsonUtil.toJson(value));
        // An empty id or a null value ends the call quietly.
        if (deviceId.isEmpty()||value == null) {
            return;
        }
        if (mAirConditionerDevice != null) {
            String device_id_mem = mAirConditionerDevice.getDeviceId();
            if (!device_id_mem.isEmpty() && device_id_mem.equals(deviceId)) {
                // Mode names accepted are COOL, HEAT, DEHUMIDIFICATION and AUTO. getModeSendCmd
                // returns an empty string for anything else, which routes to onControlFailure.
                String mode = value.getMode();
                String cmd = this.getModeSendCmd(mode, mAirConditionerDevice);
                LogUtil.logd(this, TAG, "设置的模式是：" + mode + "----->指令是：" + cmd);
                if (!TextUtils.isEmpty(cmd)) {
                    String reply_Cmd = this.getModeReplyCmd(mode, mAirConditionerDevice);
                    setReplyCmd(reply_Cmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                }else{
                    onControlFailure();
                }
                return;
            }
        }
        handleMode(deviceId, value);
    }

    private void handleMode(String deviceId, IotValue value) {
        Device device = mDeviceMap.get(deviceId);
        if (null != device) {
            mDevice = device;
            try {
                // Parses and caches the device, then resolves the mode command exactly as the fast
                // path does.
                mAirConditionerDevice = GsonUtil.fromJson(mDevice.getControlData(), AirConditionerDevice.class);
                if (mAirConditionerDevice != null) {
                    mAirConditionerDevice.setDeviceId(deviceId);
                    String mode = value.getMode();
                    String cmd = this.getModeSendCmd(mode, mAirConditionerDevice);
                    LogUtil.logd(this, TAG, "设置的模式是：" + mode + "----->指令是：" + cmd);
                    if (!TextUtils.isEmpty(cmd)) {
                        String reply_cmd = this.getModeReplyCmd(mode, mAirConditionerDevice);
                        setReplyCmd(reply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }

    private void setTemperature(String deviceId, IotValue value) {
        LogUtil.logd(this, TAG, "设置的属性值：" + GsonUtil.toJson(value));
        if (TextUtils.isEmpty(deviceId)||value == null) {
            return;
        }
        if (mAirConditionerDevice != null) {
            String device_id_mem = mAirConditionerDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id_mem) && device_id_mem.equals(deviceId)) {
                // Worked case: a temperature of 24 selects the T24C send string and, if that
                // string is non-empty, the T24C reply string before the write.
                int t = value.getTemperature();
                String cmd = this.getTemperatureSendCmd(t, mAirConditionerDevice);
                LogUtil.logd(this, TAG, "设置的温度是：" + t + "----->指令是：" + cmd);
                if (!TextUtils.isEmpty(cmd)) {
                    String reply_Cmd = this.getTemperatureReplyCmd(t, mAirConditionerDevice);
                    setReplyCmd(reply_Cmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                }else{
                    onControlFailure();
                }
                return;
            }
        }
        // No matching cache for this id, so handleTemperature parses the registered control data
        // first.
        handleTemperature(deviceId, value);
    }

    private void handleTemperature(String deviceId, IotValue value) {
        Device device = mDeviceMap.get(deviceId);
        if (null != device) {
            mDevice = device;
            try {
                // The cache and mDevice are replaced here, so any later fast path uses this
                // device's commands and callback flag.
                mAirConditionerDevice = GsonUtil.fromJson(mDevice.getControlData(), AirConditionerDevice.class);
                if (mAirConditionerDevice != null) {
                    mAirConditionerDevice.setDeviceId(deviceId);
                    int t = value.getTemperature();
                    String cmd = this.getTemperatureSendCmd(t, mAirConditionerDevice);
                    LogUtil.logd(this, TAG, "设置的温度是：" + t + "----->指令是：" + cmd);
                    if (!TextUtils.isEmpty(cmd)) {
                        String reply_Cmd = this.getTemperatureReplyCmd(t, mAirConditionerDevice);
                        setReplyCmd(reply_Cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }

    private void close(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (mAirConditionerDevice != null) {
            String device_id_mem = mAirConditionerDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id_mem) && device_id_mem.equals(deviceId)) {
                // Unlike the other handlers, close registers the reply before checking the send
                // command. The reply is therefore set even when the close command is empty and
                // onControlFailure follows.
                String close_cmd = mAirConditionerDevice.getClose_Send_cmd();
                String reply_Close_Cmd = mAirConditionerDevice.getClose_Reply_cmd();
                setReplyCmd(reply_Close_Cmd, mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(close_cmd)) {
                    serialPortManager.write(close_cmd);
                }else{
                    onControlFailure();
                }
                return;
            }
        }
        // Cache miss: look up the registered device, and do nothing if the id is unknown.
        Device device = mDeviceMap.get(deviceId);
        if (null != device) {
            mDevice = device;
            handleClose(deviceId,mDevice);
        }
    }

    private void handleClose(String deviceId, Device mDevice) {
        try {
            // setDeviceId runs right after parsing, so a null parse result throws here and ends in
            // the catch block rather than in the null branch below.
            mAirConditionerDevice = GsonUtil.fromJson(mDevice.getControlData(), AirConditionerDevice.class);
            mAirConditionerDevice.setDeviceId(deviceId);

            if (mAirConditionerDevice != null) {
                String close_cmd = mAirConditionerDevice.getClose_Send_cmd();
                String reply_Close_Cmd = mAirConditionerDevice.getClose_Reply_cmd();
                // As in close, the reply is registered before the send string is checked for
                // emptiness.
                setReplyCmd(reply_Close_Cmd, mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(close_cmd)) {
                    serialPortManager.write(close_cmd);
                }else{
                    onControlFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onControlFailure();
        }
    }

    private void open(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (mAirConditionerDevice != null) {
            String device_id_mem = mAirConditionerDevice.getDeviceId();
            // Fast path: it reuses the cached open strings and the callback flag of the cached
            // mDevice.
            if (!device_id_mem.isEmpty() && deviceId.equals(device_id_mem)) {
                String open_cmd = mAirConditionerDevice.getOpen_Send_Cmd();
                String replyCmd = mAirConditionerDevice.getOpen_Reply_cmd();
                setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(open_cmd)) {
                    serialPortManager.write(open_cmd);
                }else {
                    onControlFailure();
                }
                return;
            }
        }
        // Only ids registered through handleDeviceData can be opened on a cache miss.
        Device device = mDeviceMap.get(deviceId);
        if (null != device) {
            mDevice = device;
            handleOpen(deviceId, mDevice);
        }
    }

    private void handleOpen(String deviceId, Device mDevice) {
        try {
            // A null parse result throws at setDeviceId and is caught, and the catch block reports
            // it as a control failure.
            mAirConditionerDevice = GsonUtil.fromJson(mDevice.getControlData(), AirConditionerDevice.class);
            mAirConditionerDevice.setDeviceId(deviceId);
            if (mAirConditionerDevice != null) {
                String open_Cmd = mAirConditionerDevice.getOpen_Send_Cmd();
                String reply_Cmd = mAirConditionerDevice.getOpen_Reply_cmd();
                setReplyCmd(reply_Cmd, mDevice.getIsSupportCallback());
                // Logs the resolved open command before the emptiness check decides between
                // writing it and reporting failure.
                LogUtil.logd(this, TAG, "获取到空调打开的命令是：" + open_Cmd);
                if (!TextUtils.isEmpty(open_Cmd)) {
                    serialPortManager.write(open_Cmd);
                }else {
                    onControlFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onControlFailure();
        }
    }

    /**
     * Maps an integer set-point to its stored send command by a direct case per degree. Only 16
     * through 32 select a getter, and the result is left in mSendCmd as well as returned.
     */
    private String getTemperatureSendCmd(int t, AirConditionerDevice dev) {
        mSendCmd = "";
        if (dev != null) {
            switch (t) {
                case T_16C:
                    mSendCmd = dev.getT16C_Send_Cmd();
                    break;
                case T_17C:
                    mSendCmd = dev.getT17C_Send_Cmd();
                    break;
                case T_18C:
                    mSendCmd = dev.getT18C_Send_Cmd();
                    break;
                case T_19C:
                    mSendCmd = dev.getT19C_Send_Cmd();
                    break;
                case T_20C:
                    mSendCmd = dev.getT20C_Send_Cmd();
                    break;
                case T_21C:
                    mSendCmd = dev.getT21C_Send_Cmd();
                    break;
                case T_22C:
                    mSendCmd = dev.getT22C_Send_Cmd();
                    break;
                case T_23C:
                    mSendCmd = dev.getT23C_Send_Cmd();
                    break;
                case T_24C:
                    mSendCmd = dev.getT24C_Send_Cmd();
                    break;
                case T_25C:
                    mSendCmd = dev.getT25C_Send_Cmd();
                    break;
                case T_26C:
                    mSendCmd = dev.getT26C_Send_Cmd();
                    break;
                case T_27C:
                    mSendCmd = dev.getT27C_Send_Cmd();
                    break;
                case T_28C:
                    mSendCmd = dev.getT28C_Send_Cmd();
                    break;
                case T_29C:
                    mSendCmd = dev.getT29C_Send_Cmd();
                    break;
                case T_30C:
                    mSendCmd = dev.getT30C_Send_Cmd();
                    break;
                case T_31C:
                    mSendCmd = dev.getT31C_Send_Cmd();
                    break;
                case T_32C:
                    mSendCmd = dev.getT32C_Send_Cmd();
                    break;
            }
        }
        return mSendCmd;
    }

    /**
     * Mirror of getTemperatureSendCmd for reply strings. The result is stored in mReplyCmd, which
     * the caller then passes to setReplyCmd.
     */
    private String getTemperatureReplyCmd(int t, AirConditionerDevice dev) {
        if (dev != null) {
            switch (t) {
                case T_16C:
                    mReplyCmd = dev.getT16C_Reply_Cmd();
                    break;
                case T_17C:
                    mReplyCmd = dev.getT17C_Reply_Cmd();
                    break;
                case T_18C:
                    mReplyCmd = dev.getT18C_Reply_Cmd();
                    break;
                case T_19C:
                    mReplyCmd = dev.getT19C_Reply_Cmd();
                    break;
                case T_20C:
                    mReplyCmd = dev.getT20C_Reply_Cmd();
                    break;
                case T_21C:
                    mReplyCmd = dev.getT21C_Reply_Cmd();
                    break;
                case T_22C:
                    mReplyCmd = dev.getT22C_Reply_Cmd();
                    break;
                case T_23C:
                    mReplyCmd = dev.getT23C_Reply_Cmd();
                    break;
                case T_24C:
                    mReplyCmd = dev.getT24C_Reply_Cmd();
                    break;
                case T_25C:
                    mReplyCmd = dev.getT25C_Reply_Cmd();
                    break;
                case T_26C:
                    mReplyCmd = dev.getT26C_Reply_Cmd();
                    break;
                case T_27C:
                    mReplyCmd = dev.getT27C_Reply_Cmd();
                    break;
                case T_28C:
                    mReplyCmd = dev.getT28C_Reply_Cmd();
                    break;
                case T_29C:
                    mReplyCmd = dev.getT29C_Reply_Cmd();
                    break;
                case T_30C:
                    mReplyCmd = dev.getT30C_Reply_Cmd();
                    break;
                case T_31C:
                    mReplyCmd = dev.getT31C_Reply_Cmd();
                    break;
                case T_32C:
                    mReplyCmd = dev.getT32C_Reply_Cmd();
                    break;
            }
        }
        return mReplyCmd;
    }

    //模式 COOL 制冷， HEAT 制热，AUTO 自动，DEHUMIDIFICATION 除湿
    private String getModeSendCmd(String mode, AirConditionerDevice dev) {
        // Cleared first, so an unrecognised mode such as "FAN" returns an empty string. The caller
        // then treats it as unsupported and calls onControlFailure.
        mSendCmd = "";
        if (dev != null) {
            if(mode.isEmpty()){
                return mSendCmd;
            }
            switch (mode) {
                case "COOL":
                    mSendCmd = dev.getMode_Cool_Send_Cmd();
                    break;
                case "HEAT":
                    mSendCmd = dev.getMode_Hot_Send_Cmd();
                    break;
                case "DEHUMIDIFICATION":
                    mSendCmd = dev.getMode_Dehumidify_Send_Cmd();
                    break;
                case "AUTO":
                    mSendCmd = dev.getMode_Auto_Send_Cmd();
                    break;
            }
        }
        return mSendCmd;
    }

    //模式 COOL 制冷， HEAT 制热，AUTO 自动，DEHUMIDIFICATION 除湿
    private String getModeReplyCmd(String mode, AirConditionerDevice dev) {
        mSendCmd = "";
        if (dev != null) {
            if(mode.isEmpty()){
                return mReplyCmd;
            }
            // The same four mode names pick the reply getters. HEAT maps to the Mode_Hot pair, and
            // DEHUMIDIFICATION to the Mode_Dehumidify pair.
            switch (mode) {
                case "COOL":
                    mReplyCmd = dev.getMode_Cool_Reply_Cmd();
                    break;
                case "HEAT":
                    mReplyCmd = dev.getMode_Hot_Reply_Cmd();
                    break;
                case "DEHUMIDIFICATION":
                    mReplyCmd = dev.getMode_Dehumidify_Reply_Cmd();
                    break;
                case "AUTO":
                    mReplyCmd = dev.getMode_Auto_Reply_Cmd();
                    break;
            }
        }
        return mReplyCmd;
    }

    /**
     * Accepts UP_DOWN_SWING, LEFT_RIGHT_SWING and STOP_SWING; STOP_SWING uses the No_Direction
     * wind command. Matching is exact and case-sensitive.
     */
    private String getFanDirectionSendCmd(String fullDirection, AirConditionerDevice dev) {
        mSendCmd = "";
        if (!fullDirection.isEmpty() && dev != null) {
            switch (fullDirection) {
                case "UP_DOWN_SWING":
                    mSendCmd = dev.getUp_Down_Wind_Send_Cmd();
                    break;
                case "LEFT_RIGHT_SWING":
                    mSendCmd = dev.getLeft_Right_Wind_Send_Cmd();
                    break;
                case "STOP_SWING":
                    mSendCmd = dev.getNo_Direction_Wind_Send_Cmd();
                    break;
            }
        }
        return mSendCmd;
    }

    /**
     * Reply counterpart of getFanDirectionSendCmd, using the same three direction names. It is
     * only called after the send command was found to be non-empty.
     */
    private String getFanDirectionReplyCmd(String fullDirection, AirConditionerDevice dev) {
        if (!fullDirection.isEmpty() && dev != null) {
            switch (fullDirection) {
                case "UP_DOWN_SWING":
                    mReplyCmd = dev.getUp_Down_Wind_Reply_Cmd();
                    break;
                case "LEFT_RIGHT_SWING":
                    mReplyCmd = dev.getLeft_Right_Wind_Reply_Cmd();
                    break;
                case "STOP_SWING":
                    mReplyCmd = dev.getNo_Direction_Wind_Reply_Cmd();
                    break;
            }
        }
        return mReplyCmd;
    }

    /**
     * Speed names are lowercase "low", "middle" and "high". A value such as "LOW" matches no case
     * because the string switch is case-sensitive.
     */
    private String getFanSpeedSendCmd(String speed, AirConditionerDevice dev) {
        mSendCmd = "";
        if (!speed.isEmpty() && dev != null) {
            switch (speed) {
                case "low":
                    mSendCmd = dev.getLow_Wind_Send_Cmd();
                    break;
                case "middle":
                    mSendCmd = dev.getMiddle_Wind_Send_Cmd();
                    break;
                case "high":
                    mSendCmd = dev.getHigh_Wind_Send_Cmd();
                    break;
            }
        }
        return mSendCmd;
    }

    /**
     * Resolves the reply for the same three speed names, writing the result into mReplyCmd.
     */
    private String getFanSpeedReplyCmd(String speed, AirConditionerDevice dev) {
        if (!speed.isEmpty() && dev != null) {
            switch (speed) {
                case "low":
                    mReplyCmd = dev.getLow_Wind_Reply_Cmd();
                    break;
                case "middle":
                    mReplyCmd = dev.getMiddle_Wind_Reply_Cmd();
                    break;
                case "high":
                    mReplyCmd = dev.getHigh_Wind_Reply_Cmd();
                    break;
            }
        }
        return mReplyCmd;
    }

    @Override
    public String getDeviceType() {
        // Fixed type label for this handler, independent of any device's data.
        return "AIR_CONDITION";
    }
}
