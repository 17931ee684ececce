/*
 * Routes appliance control to an RS485 DeviceControl and passes along the controller's callback so
 * results flow back to it; discovery and refresh do nothing here.
 */
package com.cyratra.smart.service;

import com.cyratra.iotrs485.control.AbstractDeviceControl;
import com.cyratra.iotrs485.control.DeviceControl;
import com.cyratra.music.bean.Appliance;

public class IotRs485Handler implements IotHandler {
    private static final String TAG = IotRs485Handler.class.getName();
    private AbstractDeviceControl deviceControl = null;
    private IotHandlerResultCallBack mResultCallback = null;

    /**
     * Device control is initialised during construction, which happens when the
     * IotHandlerController singleton is first built; initDeviceControl repeats init later.
     */
    public IotRs485Handler(IotHandlerResultCallBack callBack) {
        deviceControl = new DeviceControl();
        deviceControl.init();
        mResultCallback = callBack;
    }

    public void initDeviceControl() {
        deviceControl.init();
    }

    /**
     * 清除设备数据: 重新建立各设备类型的处理对象, 之后由 initDeviceControl 从库中重新加载
     */
    public void clearDeviceData() {
        deviceControl = new DeviceControl();
    }

    @Override
    public void discoverAppliances(String accessToken) {

    }

    @Override
    public void control(Appliance appliance, String controllerType, IotValue iotValue, String query) {
        if (deviceControl != null)
            deviceControl.control(mResultCallback, appliance, controllerType, iotValue);
    }

    @Override
    public void refresh() throws Exception {

    }
}
