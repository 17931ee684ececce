/*
 * Drives a serial-port switch from control requests. Device records arrive through
 * handleDeviceData and are cached by ID, and control turns "TurnOnRequest" or "TurnOffRequest"
 * into writing that device's open or close command on serialPortManager. The parsed control data
 * and record of the last device used stay in mSwitchDevice and mDevice, so a repeated command for
 * the same ID skips the lookup and the JSON parse. A different ID, or a missing cached record,
 * triggers a fresh parse from the map entry. Before each write, the expected reply and the
 * record's callback support go to setReplyCmd; an empty command leads to onControlFailure.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.SwitchDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SwitchDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = SwitchDeviceControlDataHandler.class.getName();
    /**
     * Parsed control data of the last device handled; its device ID decides whether open and close
     * can reuse it or must parse again.
     */
    private SwitchDevice mSwitchDevice = null;
    private Device mDevice = null;
    /**
     * Records keyed by device ID; a newer record with the same ID replaces the map entry and drops
     * the cached mSwitchDevice, so the next command parses it again.
     */
    private Map<String, com.cyratra.music.bean.Device> mDeviceMap = new HashMap<>();

    @Override
    public DeviceInfo getDeviceInfo() {
        return mSwitchDevice;
    }

    @Override
    public void handleDeviceData(Device device) {
        // Null records are ignored; a record whose ID is null is still stored, under HashMap's
        // null key.
        if (device != null) {
            mDeviceMap.put(device.getDeviceId(), device);
            mSwitchDevice = null;
        }
    }

    @Override
    public void control(String id, String controlType, IotValue value) {
        LogUtil.logd(this, TAG, "控制的设备ID：" + id + "   -->控制的类型：" + controlType);
        // An empty ID or type is dropped silently, and any type other than the two cases below is
        // ignored without calling onControlFailure.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(controlType))
            return;
        switch (controlType) {
            case "TurnOnRequest":
                open(id);//打开
                break;
            case "TurnOffRequest":
                close(id);//关闭
                break;
        }
    }

    /**
     * 打开
     */
    private void open(String id) {
        if (mSwitchDevice != null) {
            String deviceId = mSwitchDevice.getDeviceId();
            // 缓存的设备信息可能已被清空，此时重新查找
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(id) && mDevice != null) {
                // Fast path: the ID matches the cached device, so the already parsed command is
                // reused without reading mDeviceMap.
                String cmd = mSwitchDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(cmd)) {
                    String replyCmd = mSwitchDevice.getOpen_Reply_cmd();
                    // setReplyCmd runs before write, so the expected reply is registered by the
                    // time the command goes out.
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                    LogUtil.logd(this, TAG, "灯打开成功");
                } else {
                    LogUtil.logd(this, TAG, "灯打开失败");
                    onControlFailure();
                }
            } else {
                handleOpen(id);
            }
        } else {
            handleOpen(id);
        }
    }

    private void handleOpen(String id) {
        // The cache is overwritten even when the lookup fails, so for an unknown ID mDevice
        // becomes null and the next command for any ID takes this slow path.
        mDevice = mDeviceMap.get(id);
        if (mDevice != null) {
            try {
                // Control data is JSON; a parse exception is caught below, printed and reported
                // through onControlFailure.
                mSwitchDevice = (SwitchDevice) GsonUtil.fromJson(mDevice.getControlData(), SwitchDevice.class);
                if (mSwitchDevice != null) {
                    mSwitchDevice.setDeviceId(id);
                    String cmd = mSwitchDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        String replyCmd = mSwitchDevice.getOpen_Reply_cmd();
                        setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        } else {
            // An unknown ID is only logged; onControlFailure is not called.
            LogUtil.logd(this, TAG, "mDevice == null");
        }
    }

    /**
     * 关闭
     */
    private void close(String id) {
        if (mSwitchDevice != null) {
            String deviceId = mSwitchDevice.getDeviceId();
            // 缓存的设备信息可能已被清空，此时重新查找
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(id) && mDevice != null) {
                String cmd = mSwitchDevice.getClose_Send_cmd();
                if (!TextUtils.isEmpty(cmd)) {
                    String replyCmd = mSwitchDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                } else {
                    onControlFailure();
                }
            } else {
                handleClose(id);
            }
        } else {
            handleClose(id);
        }
    }

    private void handleClose(String id) {
        // Same lookup-and-cache step as handleOpen, but an unknown ID here ends with neither a log
        // line nor a failure callback.
        mDevice = mDeviceMap.get(id);
        if (mDevice != null) {
            try {
                mSwitchDevice = (SwitchDevice) GsonUtil.fromJson(mDevice.getControlData(), SwitchDevice.class);
                if (mSwitchDevice != null) {
                    mSwitchDevice.setDeviceId(id);
                    String cmd = mSwitchDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        String replyCmd = mSwitchDevice.getClose_Reply_cmd();
                        setReplyCmd(replyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                        LogUtil.logd(this, TAG, "开关 关闭成功");
                    } else {
                        LogUtil.logd(this, TAG, "开关 关闭失败");
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onControlFailure();
            }
        }
    }

    @Override
    public String getDeviceType() {
        // Fixed type string identifying this handler as the one for "SWITCH" devices.
        return "SWITCH";
    }
}
