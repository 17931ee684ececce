/*
 * Contract for handlers that each serve one device type and turn an action string into EditDevice
 * entries.
 */
package com.cyratra.iotrs485.factory;

import com.cyratra.iotrs485.entry.EditDevice;

import java.util.List;

public interface IDeviceActionFactory {

    String regex  = ",";
    String regex_json = ":";
    //处理设备action
    List<EditDevice> handleDeviceAction(String action,String dataType);

    String getSupportDeviceType();
}
