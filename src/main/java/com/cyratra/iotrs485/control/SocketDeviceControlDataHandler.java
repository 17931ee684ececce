/*
 * Turns turn-on and turn-off requests for a socket-type device into command strings written to the
 * serial port. Devices arrive through handleDeviceData and are kept by id. On a request, the
 * handler reuses the SocketDevice it parsed last if that object carries the same id. Otherwise it
 * looks up the Device, parses its JSON control data into a SocketDevice and caches both objects.
 * Before each write it passes the expected reply command and the device's callback flag to
 * setReplyCmd, and a missing send command is reported through onControlFailure.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.SocketDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SocketDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = SocketDeviceControlDataHandler.class.getName();

    /**
     * Most recently parsed control data, shared by open and close; its stored device id decides
     * whether a request can skip parsing.
     */
    private SocketDevice mSocketDevice = null;
    private Device mDevice = null;
    /**
     * Known devices keyed by device id; a later device with the same id replaces the earlier
     * entry.
     */
    private Map<String, Device> mDeviceMap;

    public SocketDeviceControlDataHandler() {
        mDeviceMap = new HashMap<>();
    }

    /**
     * Null devices are ignored. The stored Device is only parsed later, when a control request
     * names its id.
     */
    @Override
    public void handleDeviceData(Device device) {
        if (device != null) {
            mDeviceMap.put(device.getDeviceId(), device);
            if (mSocketDevice != null && TextUtils.equals(mSocketDevice.getDeviceId(), device.getDeviceId())) {
                mSocketDevice = null;
            }
        }
    }

    /**
     * Returns the last parsed SocketDevice, which stays null until a request has found its device
     * and parsed its data.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return mSocketDevice;
    }

    /**
     * Acts only on "TurnOffRequest" and "TurnOnRequest". An empty device id, an empty type or any
     * other type is dropped without logging a failure.
     */
    @Override
    public void control(String deviceId, String controllerType, IotValue value) {
        LogUtil.logd(this, TAG, "控制的设备ID：" + deviceId + "   -->控制的类型：" + controllerType);
        if (!TextUtils.isEmpty(deviceId)) {
            if (!TextUtils.isEmpty(controllerType)) {
                switch (controllerType) {
                    case "TurnOffRequest":
                        close(deviceId);
                        break;
                    case "TurnOnRequest":
                        open(deviceId);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The fast path needs a cached SocketDevice with a non-empty id equal to deviceId; every other
     * case goes to handleOpen. For example, opening A parses A's data, opening A again reuses the
     * cache, and opening B re-parses and replaces it.
     */
    private void open(String deviceId) {
        if (mSocketDevice != null) {
            String socketDeviceId = mSocketDevice.getDeviceId();
            if (!TextUtils.isEmpty(socketDeviceId)) {
                if (socketDeviceId.equals(deviceId)) {
                    String openSend_cmd = mSocketDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(openSend_cmd)) {
                        String openReply_cmd = mSocketDevice.getOpen_Reply_cmd();
                        // The expected reply and the callback flag are registered first, and only
                        // then is the open command sent.
                        setReplyCmd(openReply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(openSend_cmd);
                        LogUtil.logd(this, TAG, "灯打开成功");
                    } else {
                        LogUtil.logd(this, TAG, "灯打开失败");
                        onControlFailure();
                    }
                } else {
                    handleOpen(deviceId);
                }
            } else {
                handleOpen(deviceId);
            }
        } else {
            handleOpen(deviceId);
        }
    }

    /**
     * Parses the stored Device's control data into a SocketDevice, then sends its open command. An
     * unknown id is only logged, and a null parse result calls onControlFailure.
     */
    private void handleOpen(String deviceId) {
        mSocketDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                String controlData = mDevice.getControlData();
                mSocketDevice = GsonUtil.fromJson(controlData, SocketDevice.class);
                if (mSocketDevice != null) {
                    // Writes the requested id into the parsed object so that the next open or
                    // close for this id takes the fast path.
                    mSocketDevice.setDeviceId(deviceId);
                    String openSend_cmd = mSocketDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(openSend_cmd)) {
                        String openReply_cmd = mSocketDevice.getOpen_Reply_cmd();
                        setReplyCmd(openReply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(openSend_cmd);
                        LogUtil.logd(this, TAG, "灯打开成功");
                    } else {
                        LogUtil.logd(this, TAG, "灯打开失败");
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                // A parse or send exception is only printed, and onControlFailure is not called on
                // this path.
                e.printStackTrace();
            }
        } else {
            LogUtil.logd(this, TAG, "mDevice == null");
        }
    }

    /**
     * Mirrors open, using the close send and reply commands. It shares the same cache, so an open
     * followed by a close for one id parses only once.
     */
    private void close(String deviceId) {
        if (mSocketDevice != null) {
            String socketDeviceId = mSocketDevice.getDeviceId();
            if (!TextUtils.isEmpty(socketDeviceId)) {
                if (socketDeviceId.equals(deviceId)) {
                    String closeSend_cmd = mSocketDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(closeSend_cmd)) {
                        String closeReply_cmd = mSocketDevice.getClose_Reply_cmd();
                        setReplyCmd(closeReply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(closeSend_cmd);
                        LogUtil.logd(this, TAG, "灯关闭成功");
                    } else {
                        LogUtil.logd(this, TAG, "灯关闭失败");
                        onControlFailure();
                    }
                } else {
                    handleClose(deviceId);
                }
            } else {
                handleClose(deviceId);
            }
        } else {
            handleClose(deviceId);
        }
    }

    /**
     * Same steps as handleOpen but with the close commands. An id that is not in the map is
     * ignored without logging.
     */
    private void handleClose(String deviceId) {
        mSocketDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mSocketDevice = GsonUtil.fromJson(mDevice.getControlData(), SocketDevice.class);
                if (mSocketDevice != null) {
                    mSocketDevice.setDeviceId(deviceId);
                    String closeSend_cmd = mSocketDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(closeSend_cmd)) {
                        String closeReply_cmd = mSocketDevice.getClose_Reply_cmd();
                        setReplyCmd(closeReply_cmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(closeSend_cmd);
                        LogUtil.logd(this, TAG, "灯关闭成功");
                    } else {
                        LogUtil.logd(this, TAG, "灯关闭失败");
                        onControlFailure();
                    }
                } else {
                    onControlFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getDeviceType() {
        return "SOCKET";
    }
}
