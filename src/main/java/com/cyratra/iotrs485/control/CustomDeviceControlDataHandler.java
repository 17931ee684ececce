/*
 * Turns on, off and custom-command requests for user-defined devices into raw strings written to
 * the serial port. Device records arrive through handleDeviceData and are kept by id. On the first
 * request, the chosen record's control data is parsed as JSON into a CustomDevice. That object and
 * its record are cached in customDevice and mDevice and reused by later requests until new device
 * data arrives. Every send first passes the matching reply string and the record's callback flag
 * to setReplyCmd, then writes the send string through the base class's serialPortManager. A
 * missing record, a null parse result, an exception or an empty send string ends in
 * onControlFailure instead of a write.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.iotrs485.entry.CustomDevice;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

public class CustomDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = "CustomDeviceControlDataHandler";

    /**
     * Parsed control data of the device last used. Null means the next request must look up and
     * parse a record from mDeviceMap. getDeviceInfo also returns it.
     */
    private CustomDevice customDevice = null;
    /**
     * The record customDevice was parsed from. Its callback flag goes with every reply string,
     * including on the cached paths that never look a record up again.
     */
    private Device mDevice = null;

    /**
     * Records by device id; a second record with the same id replaces the first.
     */
    private Map<String, Device> mDeviceMap = null;

    /**
     * mSendCmd holds the last custom command string. mReplyCmd holds the reply of the last custom
     * command, or of the last open or close that had to parse data, since the cached open and
     * close branches use locals instead.
     */
    private String mSendCmd = "";
    private String mReplyCmd = "";

    public CustomDeviceControlDataHandler(){
        mDeviceMap = new HashMap<>();
    }

    @Override
    public void handleDeviceData(Device deviceData) {
        if (deviceData != null) {
            String deviceId = deviceData.getDeviceId();
            mDeviceMap.put(deviceId, deviceData);
            // Dropping the cached parse forces the next control call to rebuild customDevice and
            // mDevice from the map, so changed control data takes effect.
            customDevice = null;
        }
    }

    @Override
    public void clearDeviceData() {
        // The cached parse is dropped with the map, so no request uses the commands of a device
        // that is no longer registered.
        if (mDeviceMap != null) {
            mDeviceMap.clear();
        }
        customDevice = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Null until a request has parsed control data, and null again after each
        // handleDeviceData.
        return customDevice;
    }

    @Override
    public void control(String deviceId, String controlType, IotValue iotValue, String values) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(controlType)) {
            return;
        }
        switch (controlType) {
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "TurnOffRequest":
                close(deviceId);
                break;
            case "CustomControlRequest":
                handleCustomControl(deviceId, iotValue);
                break;
        }
    }

    private void handleCustomControl(String deviceId, IotValue iotValue) {
        if (iotValue == null) {
            onControlFailure();
            return;
        }
        // No cached device yet: parse the control data of the requested device first
        if (customDevice == null) {
            handleEmptyDataControl(deviceId, iotValue);
            return;
        }
        // The cache is reused only when its own id is non-empty and equals the deviceId argument;
        // otherwise it is rebuilt for the requested device.
        String customDeviceId = customDevice.getDeviceId();
        if (TextUtils.isEmpty(customDeviceId) || !customDeviceId.equals(deviceId)) {
            handleEmptyDataControl(deviceId, iotValue);
            return;
        }
        // The value names one of six command slots; for example "c3_Send_Cmd" selects
        // getC3_Send_Cmd and getC3_Reply_Cmd. An unrecognised value sends nothing and reports
        // nothing.
        String type = iotValue.getValues();
        switch (type){
            case "c1_Send_Cmd":
                // The assignment inside the test stores the send string in mSendCmd. An empty slot
                // reports failure instead of writing.
                if (!TextUtils.isEmpty(mSendCmd = customDevice.getC1_Send_Cmd())) {
                    mReplyCmd = customDevice.getC1_Reply_Cmd();
                    // The reply string is registered before the write. The callback flag comes
                    // from the mDevice cached alongside customDevice.
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(mSendCmd);
                } else {
                    onControlFailure();
                }
                break;
            case "c2_Send_Cmd":
                if (!TextUtils.isEmpty(mSendCmd = customDevice.getC2_Send_Cmd())) {
                    mReplyCmd = customDevice.getC2_Reply_Cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(mSendCmd);
                } else {
                    onControlFailure();
                }
                break;
            case "c3_Send_Cmd":
                if (!TextUtils.isEmpty(mSendCmd = customDevice.getC3_Send_Cmd())) {
                    mReplyCmd = customDevice.getC3_Reply_Cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(mSendCmd);
                } else {
                    onControlFailure();
                }
                break;
            case "c4_Send_Cmd":
                if (!TextUtils.isEmpty(mSendCmd = customDevice.getC4_Send_Cmd())) {
                    mReplyCmd = customDevice.getC4_Reply_Cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(mSendCmd);
                } else {
                    onControlFailure();
                }
                break;
            case "c5_Send_Cmd":
                if (!TextUtils.isEmpty(mSendCmd = customDevice.getC5_Send_Cmd())) {
                    mReplyCmd = customDevice.getC5_Reply_Cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(mSendCmd);
                } else {
                    onControlFailure();
                }
                break;
            case "c6_Send_Cmd":
                if (!TextUtils.isEmpty(mSendCmd = customDevice.getC6_Send_Cmd())) {
                    mReplyCmd = customDevice.getC6_Reply_Cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(mSendCmd);
                } else {
                    onControlFailure();
                }
                break;
        }
    }

    /**
     * Looks up deviceId, parses its control data into customDevice and mDevice, then dispatches
     * the same six slots as handleCustomControl. Unlike handleOpen and handleClose, it does not
     * stamp the requested id on the parsed object. A later custom request therefore reuses this
     * cache only if getDeviceId on the parsed object is already non-empty.
     */
    private void handleEmptyDataControl(String deviceId, IotValue iotValue) {
        customDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice == null) {
            onControlFailure();
            return;
        }
        try {
            String controlData = mDevice.getControlData();
            customDevice = GsonUtil.fromJson(controlData, CustomDevice.class);
            // A null parse result is reported here. A parse that throws lands in the catch below.
            if (customDevice == null) {
                onControlFailure();
                return;
            }
            String type = iotValue.getValues();
            switch (type){
                case "c1_Send_Cmd":
                    if (!TextUtils.isEmpty(mSendCmd = customDevice.getC1_Send_Cmd())) {
                        mReplyCmd = customDevice.getC1_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(mSendCmd);
                    } else {
                        onControlFailure();
                    }
                    break;
                case "c2_Send_Cmd":
                    if (!TextUtils.isEmpty(mSendCmd = customDevice.getC2_Send_Cmd())) {
                        mReplyCmd = customDevice.getC2_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(mSendCmd);
                    } else {
                        onControlFailure();
                    }
                    break;
                case "c3_Send_Cmd":
                    if (!TextUtils.isEmpty(mSendCmd = customDevice.getC3_Send_Cmd())) {
                        mReplyCmd = customDevice.getC3_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(mSendCmd);
                    } else {
                        onControlFailure();
                    }
                    break;
                case "c4_Send_Cmd":
                    if (!TextUtils.isEmpty(mSendCmd = customDevice.getC4_Send_Cmd())) {
                        mReplyCmd = customDevice.getC4_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(mSendCmd);
                    } else {
                        onControlFailure();
                    }
                    break;
                case "c5_Send_Cmd":
                    if (!TextUtils.isEmpty(mSendCmd = customDevice.getC5_Send_Cmd())) {
                        mReplyCmd = customDevice.getC5_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(mSendCmd);
                    } else {
                        onControlFailure();
                    }
                    break;
                case "c6_Send_Cmd":
                    if (!TextUtils.isEmpty(mSendCmd = customDevice.getC6_Send_Cmd())) {
                        mReplyCmd = customDevice.getC6_Reply_Cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(mSendCmd);
                    } else {
                        onControlFailure();
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception during the parse or the dispatch, including from the write, reports
            // failure. customDevice may already hold the new parse at that point.
            onControlFailure();
            e.printStackTrace();
        }

    }

    /**
     * Sends the close string from the cache when the cache's id is non-empty and equals deviceId.
     * Otherwise it falls back to handleClose, which re-reads the record for deviceId.
     */
    private void close(String deviceId) {
        if (customDevice != null) {
            String customDeviceId = customDevice.getDeviceId();
            if (!TextUtils.isEmpty(customDeviceId) && customDeviceId.equals(deviceId)) {
                String closeSendCmd = customDevice.getClose_Send_cmd();
                if (!TextUtils.isEmpty(closeSendCmd)) {
                    String closeReplyCmd = customDevice.getClose_Reply_cmd();
                    // mDevice here is the record cached together with customDevice.
                    setReplyCmd(closeReplyCmd, mDevice.getIsSupportCallback());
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
    }

    /**
     * Rebuilds the cache from the record for deviceId, then registers the close reply and writes
     * the close string.
     */
    private void handleClose(String deviceId) {
        customDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice == null) {
            onControlFailure();
            return;
        }
        try {
            String controlData = mDevice.getControlData();
            customDevice = GsonUtil.fromJson(controlData, CustomDevice.class);
            if (customDevice == null) {
                onControlFailure();
                return;
            }
            // Stamping the requested id makes the cached branches of open, close and
            // handleCustomControl usable on the next call.
            customDevice.setDeviceId(deviceId);
            String closeSendCmd = customDevice.getClose_Send_cmd();
            if (!TextUtils.isEmpty(closeSendCmd)) {
                mReplyCmd = customDevice.getClose_Reply_cmd();
                setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                serialPortManager.write(closeSendCmd);
            } else {
                onControlFailure();
            }
        } catch (Exception e) {
            onControlFailure();
            e.printStackTrace();
        }
    }

    /**
     * Mirrors close with the open strings. The cached branch uses locals and leaves mReplyCmd
     * unchanged.
     */
    private void open(String deviceId) {
        if (customDevice != null) {
            String customDeviceId = customDevice.getDeviceId();
            if (!TextUtils.isEmpty(customDeviceId) && customDeviceId.equals(deviceId)) {
                String openSendCmd = customDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(openSendCmd)) {
                    String openReplyCmd = customDevice.getOpen_Reply_cmd();
                    setReplyCmd(openReplyCmd, mDevice.getIsSupportCallback());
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
    }

    /**
     * Same steps as handleClose but with the open strings, including stamping the id for reuse.
     */
    private void handleOpen(String deviceId){
        customDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice == null) {
            onControlFailure();
            return;
        }
        try {
            String controlData = mDevice.getControlData();
            customDevice = GsonUtil.fromJson(controlData, CustomDevice.class);
            if (customDevice == null) {
                onControlFailure();
                return;
            }
            customDevice.setDeviceId(deviceId);
            String openSendCmd = customDevice.getOpen_Send_Cmd();
            if (!TextUtils.isEmpty(openSendCmd)) {
                mReplyCmd = customDevice.getOpen_Reply_cmd();
                setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                serialPortManager.write(openSendCmd);
            } else {
                onControlFailure();
            }
        } catch (Exception e) {
            onControlFailure();
            e.printStackTrace();
        }
    }

    @Override
    public String getDeviceType() {
        // A fixed type string for this handler, independent of the type of any stored record.
        return "OTHER_DEVICE";
    }

}
