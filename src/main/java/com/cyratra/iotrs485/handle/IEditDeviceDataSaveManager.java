/*
 * Contract for a per-device-type saver: merge a list of edited commands into a device, or apply
 * one delete or update, chosen by its flag.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;

import java.util.List;

public interface IEditDeviceDataSaveManager
{
    int TYPE_DELETE = 10;
    int TYPE_UPDATE = 11;

    void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem);

    void updateDeviceData(EditDevice mEditDevice, DeviceItem deviceItem,int type);

    String getHandleFlag();
}
