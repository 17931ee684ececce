/*
 * Handles power, channel and volume requests for a TV-type device by writing command strings from
 * the device's parsed control data to the serial port. Devices arrive through handleDeviceData and
 * are stored by id. Each action has a fast-path method that reuses the cached TVDevice when its id
 * matches the request. Otherwise a matching handle method looks up the Device, parses its JSON
 * into a TVDevice, stamps the id and caches both objects. All six actions share that cache, so
 * after any action on a device the others for the same id skip parsing. Each send passes the reply
 * command, kept in mReplyCmd, to setReplyCmd together with the callback flag before writing.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.TVDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

public class TVDeviceControlDataHandler extends DeviceControlDataHandler {
    /**
     * Device whose control data produced mTVDevice; its callback flag goes with every reply
     * registration.
     */
    private Device mDevice;
    /**
     * Cached parsed control data shared by all six actions; its device id decides whether a
     * request can skip parsing.
     */
    private TVDevice mTVDevice;
    /**
     * Known devices keyed by device id; a later device with the same id replaces the earlier
     * entry.
     */
    private Map<String, Device> mDeviceMap;
    /**
     * Reply command from the last successful send. It starts empty and is left unchanged when a
     * send command is missing.
     */
    private String mReplyCmd;

    public TVDeviceControlDataHandler() {
        mDevice = null;
        mTVDevice = null;
        mDeviceMap = new HashMap<>();
        mReplyCmd = "";
    }


    /**
     * Null devices are ignored; parsing happens only when a request names the stored id.
     */
    @Override
    public void handleDeviceData(Device device) {
        if (device != null) {
            mDeviceMap.put(device.getDeviceId(), device);
            if (mTVDevice != null && TextUtils.equals(mTVDevice.getDeviceId(), device.getDeviceId())) {
                mTVDevice = null;
            }
        }
    }

    /**
     * Null until some request has found its device in the map and parsed a non-null TVDevice.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return mTVDevice;
    }

    /**
     * Dispatches six request types, and any other type is ignored. The device id is not checked
     * here; each action method decides between the cache and a fresh lookup.
     */
    @Override
    public void control(String deviceId, String controllerType, IotValue value) {
        switch (controllerType) {
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "TurnOffRequest":
                close(deviceId);
                break;
            case "IncrementTVChannelRequest":
                setChannelIncrement(deviceId);
                break;
            case "DecrementTVChannelRequest":
                setChannelDecrement(deviceId);
                break;
            case "IncrementVolumeRequest":
                setIncrementVolume(deviceId);
                break;
            case "DecrementVolumeRequest":
                setDecrementVolume(deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * Fast path when the cached TVDevice has a non-empty id equal to deviceId; otherwise
     * handleDecrementVolume re-parses. For example, after opening TV A, a volume-down request for
     * A reuses the cache, while one for TV B parses B's data and replaces it.
     */
    private void setDecrementVolume(String deviceId) {
        if (mTVDevice != null) {
            String tvSetDeviceId = mTVDevice.getDeviceId();
            if (!TextUtils.isEmpty(tvSetDeviceId)) {
                if (tvSetDeviceId.equals(deviceId)) {
                    String downVolumeCmd = mTVDevice.getDown_Volume_Send_Cmd();
                    if (!TextUtils.isEmpty(downVolumeCmd)) {
                        // The reply is stored in the field and registered before the command is
                        // written.
                        mReplyCmd = mTVDevice.getDown_Volume_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(downVolumeCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleDecrementVolume(deviceId);
                }
            } else {
                handleDecrementVolume(deviceId);
            }
        } else {
            handleDecrementVolume(deviceId);
        }
    }

    /**
     * Looks up the Device, parses its control data, stamps the id and sends the volume-down
     * command. An unknown id or a null parse result does nothing, unlike the socket handler.
     * Exceptions are only printed.
     */
    private void handleDecrementVolume(String deviceId) {
        mTVDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mTVDevice = GsonUtil.fromJson(mDevice.getControlData(), TVDevice.class);
                if (mTVDevice != null) {
                    // The stamped id lets the next request of any kind for this device take its
                    // fast path.
                    mTVDevice.setDeviceId(deviceId);
                    String cmd = mTVDevice.getDown_Volume_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = mTVDevice.getDown_Volume_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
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
     * Same flow as setDecrementVolume, using the volume-up send and reply commands.
     */
    private void setIncrementVolume(String deviceId) {
        if (mTVDevice != null) {
            String tvSetDeviceId = mTVDevice.getDeviceId();
            if (!TextUtils.isEmpty(tvSetDeviceId)) {
                if (tvSetDeviceId.equals(deviceId)) {
                    String upVolumeSendCmd = mTVDevice.getUp_Volume_Send_Cmd();
                    if (!TextUtils.isEmpty(upVolumeSendCmd)) {
                        mReplyCmd = mTVDevice.getUp_Volume_Reply_Cmd();

                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(upVolumeSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleIncrementVolume(deviceId);
                }
            } else {
                handleIncrementVolume(deviceId);
            }
        } else {
            handleIncrementVolume(deviceId);
        }
    }

    /**
     * Volume-up counterpart of handleDecrementVolume; an unknown id or a null parse result leaves
     * nothing sent.
     */
    private void handleIncrementVolume(String deviceId) {
        mTVDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mTVDevice = GsonUtil.fromJson(mDevice.getControlData(), TVDevice.class);
                if (mTVDevice != null) {
                    mTVDevice.setDeviceId(deviceId);
                    String cmd = mTVDevice.getUp_Volume_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = mTVDevice.getUp_Volume_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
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
     * Channel-down fast path; a missing or mismatched cache falls back to handleChannelDecrment.
     */
    private void setChannelDecrement(String deviceId) {
        if (mTVDevice != null) {
            String tvSetDeviceId = mTVDevice.getDeviceId();
            if (!TextUtils.isEmpty(tvSetDeviceId)) {
                if (tvSetDeviceId.equals(deviceId)) {
                    String downChannelSendCmd = mTVDevice.getDown_Channel_Send_Cmd();
                    if (!TextUtils.isEmpty(downChannelSendCmd)) {
                        mReplyCmd = mTVDevice.getDown_Channel_Reply_Cmd();

                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(downChannelSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleChannelDecrment(deviceId);
                }
            } else {
                handleChannelDecrment(deviceId);
            }
        } else {
            handleChannelDecrment(deviceId);
        }
    }

    /**
     * Channel-up fast path; a missing or mismatched cache falls back to handleChannelIncrement.
     */
    private void setChannelIncrement(String deviceId) {
        if (mTVDevice != null) {
            String tvSetDeviceId = mTVDevice.getDeviceId();
            if (!TextUtils.isEmpty(tvSetDeviceId)) {
                if (tvSetDeviceId.equals(deviceId)) {
                    String upChannelSendCmd = mTVDevice.getUp_Channel_Send_Cmd();
                    if (!TextUtils.isEmpty(upChannelSendCmd)) {
                        mReplyCmd = mTVDevice.getUp_Channel_Reply_Cmd();

                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(upChannelSendCmd);
                    } else {
                        onControlFailure();
                    }
                } else {
                    handleChannelIncrement(deviceId);
                }
            } else {
                handleChannelIncrement(deviceId);
            }
        } else {
            handleChannelIncrement(deviceId);
        }
    }

    /**
     * Parses and caches the device, then sends the channel-down command, or calls onControlFailure
     * if that command is empty.
     */
    private void handleChannelDecrment(String deviceId) {
        mTVDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mTVDevice = GsonUtil.fromJson(mDevice.getControlData(), TVDevice.class);
                if (mTVDevice != null) {
                    mTVDevice.setDeviceId(deviceId);
                    String cmd = mTVDevice.getDown_Channel_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = mTVDevice.getDown_Channel_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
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
     * Parses and caches the device, then sends the channel-up command, or calls onControlFailure
     * if that command is empty.
     */
    private void handleChannelIncrement(String deviceId) {
        mTVDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mTVDevice = GsonUtil.fromJson(mDevice.getControlData(), TVDevice.class);
                if (mTVDevice != null) {
                    mTVDevice.setDeviceId(deviceId);
                    String cmd = mTVDevice.getUp_Channel_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = mTVDevice.getUp_Channel_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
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
     * Power-off fast path using the close send and reply commands; otherwise handleClose
     * re-parses.
     */
    private void close(String deviceId) {
        if (mTVDevice != null) {
            String tvSetDeviceId = mTVDevice.getDeviceId();
            if (!TextUtils.isEmpty(tvSetDeviceId)) {
                if (tvSetDeviceId.equals(deviceId)) {
                    String closeSendCmd = mTVDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(closeSendCmd)) {
                        mReplyCmd = mTVDevice.getClose_Reply_cmd();

                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(closeSendCmd);
                    } else {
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
     * Re-parses the stored control data and sends the close command. Exceptions are printed and no
     * failure is reported.
     */
    private void handleClose(String deviceId) {
        mTVDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mTVDevice = GsonUtil.fromJson(mDevice.getControlData(), TVDevice.class);
                if (mTVDevice != null) {
                    mTVDevice.setDeviceId(deviceId);
                    String cmd = mTVDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = mTVDevice.getClose_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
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
     * Power-on fast path. A TVDevice cached by any earlier action for the same id is reused here.
     */
    private void open(String deviceId) {
        if (mTVDevice != null) {
            String tvSetDeviceId = mTVDevice.getDeviceId();
            if (!TextUtils.isEmpty(tvSetDeviceId)) {
                if (tvSetDeviceId.equals(deviceId)) {
                    String openSendCmd = mTVDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(openSendCmd)) {
                        mReplyCmd = mTVDevice.getOpen_Reply_cmd();

                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(openSendCmd);
                    } else {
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
     * Re-parses the stored control data and sends the open command, replacing both cached objects
     * even when the command turns out empty.
     */
    private void handleOpen(String deviceId) {
        mTVDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                mTVDevice = GsonUtil.fromJson(mDevice.getControlData(), TVDevice.class);
                if (mTVDevice != null) {
                    mTVDevice.setDeviceId(deviceId);
                    String cmd = mTVDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = mTVDevice.getOpen_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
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
     * Fixed type string for this handler; the socket handler returns "SOCKET" in the same place.
     */
    @Override
    public String getDeviceType() {
        return "TV_SET";
    }
}
