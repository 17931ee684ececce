/*
 * Opens or closes a door lock by driving the IO1 output high for TurnOnRequest or low for
 * TurnOffRequest. It then reports through SmartHomeSysSetUp with the same fixed arguments in both
 * cases. Empty or other request types do nothing, and the device-data and device-info hooks are
 * empty.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.DUIVoice.smartHome.SmartHomeSysSetUp;
import com.cyratra.ioControl.Utils.PointControl;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Device;
import com.cyratra.smart.service.IotValue;

/**
 * 门磁控制 注意：只是用来开门和关门,用于门锁的控制
 */
public class DoorDeviceControlDataHandler extends DeviceControlDataHandler {

    @Override
    public void handleDeviceData(Device data) {
        // do nothing
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return null;
    }

    @Override
    public String getDeviceType() {
        return "DOOR";
    }

    @Override
    public void control(String deviceId, String controllerType, String voiceType, IotValue value) {
        // The controllerType string alone chooses the action; deviceId, voiceType and value are
        // not read.
        if (!TextUtils.isEmpty(controllerType)) {
            switch (controllerType) {
                case "TurnOnRequest":
                    openDoor();
                    break;
                case "TurnOffRequest":
                    closeDoor();
                    break;
                default:
                    break;
            }
        }
    }

    private void closeDoor() {
        PointControl.getInstance().controlIO1Low();
        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "客厅", "", 0);
    }

    private void openDoor() {
        PointControl.getInstance().controlIO1Height();
        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "客厅", "", 0);
    }
}
