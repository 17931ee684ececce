/*
 * Controls fans over the serial port. Device records passed to handleDeviceData are kept by device
 * id, and control() maps a request type to an open, close or swing command. Each action first
 * checks whether the cached FanDevice belongs to the requested id. If not, its handle counterpart
 * looks up the record, parses its control-data JSON into a FanDevice, caches both and sends from
 * that. Before writing, setReplyCmd stores the expected reply and the device's callback support,
 * which tells the base class whether to report on write completion or on a matching read.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.FanDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

public class FanDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = FanDeviceControlDataHandler.class.getName();

    /**
     * Parsed commands of the most recently controlled fan, paired with mDevice; both are replaced
     * whenever a different id is controlled.
     */
    private FanDevice mFanDevice;
    private Device mDevice;
    private Map<String, Device> mDeviceMap = null;

    public FanDeviceControlDataHandler() {
        mFanDevice = null;
        mDevice = null;
        mDeviceMap = new HashMap<>();
    }

    @Override
    public void handleDeviceData(Device device) {
        if (device != null) {
            // A record with the same id replaces the earlier one; null devices are ignored. The
            // cache is dropped so the next request parses the new control data.
            mDeviceMap.put(device.getDeviceId(), device);
            mFanDevice = null;
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Null until a control request has parsed some fan's record, and again after a lookup or
        // parse fails or a record is stored.
        return mFanDevice;
    }

    @Override
    public void control(String deviceId, String controllerType, IotValue value) {
        // An empty id or request type, or any type not listed below, does nothing and reports no
        // result.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(controllerType)) {
            return;
        }
        switch (controllerType) {
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "TurnOffRequest":
                close(deviceId);
                break;
            case "SetFanDirectionRequest":
                setFanDirection(deviceId, value);
                break;
            default:
                break;
        }
    }

    /**
     * 更新风扇扫风模式
     * @param value : 扫风方向
     */
    private void setFanDirection(String deviceId, IotValue value) {
        if (mFanDevice == null) {
            handleFanDirection(deviceId, value);
            return;
        }
        String fanDeviceId = mFanDevice.getDeviceId();
        // Cache miss: a different or unset cached id forces a fresh parse from the stored record.
        if (TextUtils.isEmpty(fanDeviceId) || !fanDeviceId.equals(deviceId)) {
            handleFanDirection(deviceId, value);
            return;
        }
        // Example: FAN_SWING sends the pivot command and expects the pivot reply, and
        // FAN_STOP_SWING uses the stop-pivot pair. Any other direction leaves cmd empty and
        // reports failure.
        String fanDirection = value.getFanDirection();
        String cmd = "";
        String reply = "";
        switch (fanDirection) {
            case "FAN_SWING":
                cmd = mFanDevice.getPivot_Send_Cmd();
                reply = mFanDevice.getPivot_Reply_Cmd();
                break;
            case "FAN_STOP_SWING":
                cmd = mFanDevice.getStop_Pivot_Send_Cmd();
                reply = mFanDevice.getStop_Pivot_Reply_Cmd();
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(cmd)) {
            // The reply is set before the write so the expectation is in place before the port can
            // answer.
            setReplyCmd(reply, mDevice.getIsSupportCallback());
            serialPortManager.write(cmd);
        } else {
            onControlFailure();
        }

    }

    private void handleFanDirection(String deviceId, IotValue value) {
        // An id never passed to handleDeviceData yields null, and the request is dropped without a
        // failure report.
        mFanDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                // Parse errors land in the catch below and are only printed, so bad control data
                // reports no failure.
                mFanDevice = GsonUtil.fromJson(mDevice.getControlData(), FanDevice.class);
                if (mFanDevice != null) {
                    // Stamping the requested id lets the next request for this fan take the cached
                    // path without reparsing.
                    mFanDevice.setDeviceId(deviceId);
                    String fanDirection = value.getFanDirection();
                    String cmd = "";
                    String reply = "";
                    switch (fanDirection) {
                        case "FAN_SWING":
                            cmd = mFanDevice.getPivot_Send_Cmd();
                            reply = mFanDevice.getPivot_Reply_Cmd();
                            break;
                        case "FAN_STOP_SWING":
                            cmd = mFanDevice.getStop_Pivot_Send_Cmd();
                            reply = mFanDevice.getStop_Pivot_Reply_Cmd();
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(cmd)) {
                        setReplyCmd(reply, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    } else {
                        onControlFailure();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开风扇
     * @param deviceID
     */
    private void open(String deviceID) {
        if (mFanDevice == null) {
            handleOpen(deviceID);
            return;
        }
        String fanDeviceId = mFanDevice.getDeviceId();
        if (TextUtils.isEmpty(fanDeviceId) || !fanDeviceId.equals(deviceID)) {
            handleOpen(deviceID);
            return;
        }

        // If the fan's data has no open command, failure is reported instead of a write.
        String cmd = mFanDevice.getOpen_Send_Cmd();
        if (!TextUtils.isEmpty(cmd)) {
            String reply = mFanDevice.getOpen_Reply_cmd();
            setReplyCmd(reply, mDevice.getIsSupportCallback());
            serialPortManager.write(cmd);
        } else {
            onControlFailure();
        }

    }

    private void handleOpen(String deviceID) {
        mFanDevice = null;
        mDevice = mDeviceMap.get(deviceID);
        if (mDevice != null) {
            try {
                mFanDevice = GsonUtil.fromJson(mDevice.getControlData(), FanDevice.class);
                if (mFanDevice != null) {
                    mFanDevice.setDeviceId(deviceID);
                    String cmd = mFanDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        String reply = mFanDevice.getOpen_Reply_cmd();
                        setReplyCmd(reply, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    } else {
                        onControlFailure();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭风扇
     * @param deviceID
     */
    private void close(String deviceID) {
        if (mFanDevice == null) {
            handleClose(deviceID);
            return;
        }
        String fanDeviceId = mFanDevice.getDeviceId();
        if (TextUtils.isEmpty(fanDeviceId) || !fanDeviceId.equals(deviceID)) {
            handleClose(deviceID);
            return;
        }

        String cmd = mFanDevice.getClose_Send_cmd();
        if (!TextUtils.isEmpty(cmd)) {
            String reply = mFanDevice.getClose_Reply_cmd();
            setReplyCmd(reply, mDevice.getIsSupportCallback());
            serialPortManager.write(cmd);
        } else {
            onControlFailure();
        }

    }

    private void handleClose(String deviceID) {
        mFanDevice = null;
        mDevice = mDeviceMap.get(deviceID);
        if (mDevice != null) {
            try {
                mFanDevice = GsonUtil.fromJson(mDevice.getControlData(), FanDevice.class);
                if (mFanDevice != null) {
                    mFanDevice.setDeviceId(deviceID);
                    String cmd = mFanDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        String reply = mFanDevice.getClose_Reply_cmd();
                        setReplyCmd(reply, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    } else {
                        onControlFailure();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getDeviceType() {
        // Key under which DeviceDataHandleManager registers this handler.
        return "FAN";
    }


}
