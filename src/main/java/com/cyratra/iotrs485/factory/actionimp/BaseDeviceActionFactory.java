/*
 * Shared base for the device action factories. Its constructor fetches the device-operation
 * database helper singleton with the application instance, so each subclass can look up a device
 * by id through deviceOperationDbHelper.
 */
package com.cyratra.iotrs485.factory.actionimp;

import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.factory.IDeviceActionFactory;
import com.cyratra.music.SmartApp;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDeviceActionFactory implements IDeviceActionFactory {

    protected String[] mDataBaseArray;

    protected Map<String, String> mDataBaseMap = new HashMap<>();

    protected IDeviceOperationManager deviceOperationDbHelper = null;

    public BaseDeviceActionFactory(){
        deviceOperationDbHelper = DeviceOperationDbHelper.getInstance(SmartApp.getInstance());
    }

}
