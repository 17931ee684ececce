/*
 * Shared base for the per-device-type savers. Each instance gets the device-operation database
 * manager when it is constructed and keeps the device it is editing in mDevice. After writing, it
 * calls initDeviceData so the RS485 handler re-initializes device control.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Device;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotRs485Handler;
import com.cyratra.smartui.LinkType;

public abstract class BaseEditDeviceDataSaveManager implements IEditDeviceDataSaveManager {
    protected Device mDevice;
    private IotRs485Handler mIotRs485Handler = null;
    protected IDeviceOperationManager deviceOperationManager = null;
    /**
     * These are attr keys that subclasses match in their switch statements, and each holds its own
     * name as its value.
     */
    protected static final String open_Send_Cmd = "open_Send_Cmd";
    protected static final String close_Send_cmd = "close_Send_cmd";

    /**
     * 构造
     */
    public BaseEditDeviceDataSaveManager()
    {
       deviceOperationManager = DeviceOperationDbHelper.getInstance(SmartApp.getInstance());
    }

    protected void initDeviceData()
    {
        if (mIotRs485Handler == null)
        {
            // The handler is fetched on first use and cached, and the cast requires the handler
            // registered for RS485 to be an IotRs485Handler.
            mIotRs485Handler = (IotRs485Handler) IotHandlerController.getInstance().getHandler(LinkType.RS485);
        }
        mIotRs485Handler.initDeviceControl();
    }
}
