/*
 * Loads every stored device at start-up and hands each one to the data handler registered for its
 * type. Later control requests go to the handler for the appliance's first type, which sends the
 * command and then gets the result callback attached. The constructor fetches the database helper
 * and the handler registry and registers all handlers, so init must run after construction and
 * before control; otherwise handlers hold no devices to match request ids against. The
 * deviceDataHandler field is overwritten on every lookup and holds only the last handler used.
 */
package com.cyratra.iotrs485.control;

import android.content.Context;

import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * Description: 控制设备的抽象类
 */

public abstract class AbstractDeviceControl implements IDeviceControl {
    private static final String TAG = AbstractDeviceControl.class.getName();
    private IDeviceOperationManager deviceOperationManager = null;
    private DeviceDataHandleManager deviceDataHandleManager = null;
    private IDeviceControlDataHandler deviceDataHandler = null;

    private  Context mContext = null;
    /**
     * Description:构造函数初始化的时候，创建数据库操作对象；获取设备类型处理管理对象，注册所有设备类型的处理方式；
     */
    public AbstractDeviceControl() {
        mContext = SmartApp.getInstance();
        deviceOperationManager = DeviceOperationDbHelper.getInstance(mContext);
        deviceDataHandleManager = DeviceDataHandleManager.getInstance();
        deviceDataHandleManager.registerAllDataHandler();
    }

    /**
     * Description:初始化——从数据库中取出所有的设备数据，根据设备类型调用注册好的处理handle。
     */
    @Override
    public void init() {
        // Every device is visited, so each handler is given all the devices of its type before any
        // control request arrives.
        List<Device> deviceList = deviceOperationManager.getAllDevice();
        for (Device device :
                deviceList) {
            LogUtil.logd(this, TAG, "添加设备：" + device.getName() + " --->设备id为：" + device.getDeviceId());
            String type = device.getType();
            deviceDataHandler = deviceDataHandleManager.getDataHandle(type);
            // When no handler is found for the type, the device is skipped without any message
            // beyond the log line above.
            if (null != deviceDataHandler) {
                deviceDataHandler.handleDeviceData(device);
            }
        }
    }

    /**
     * Description:根据设备的第一个类型找到处理handle，执行控制并挂接结果回调
     */
    @Override
    public void control(IotHandlerResultCallBack callBack, Appliance appliance, String controllerType, IotValue value) {
        // A null appliance or control type returns at once, so handlers never receive a null
        // control type from here and no callback is attached.
        if (null == appliance || controllerType == null) {
            return;
        }
        String[] type = appliance.getApplianceTypes();
        // Only the first type counts: for types {"LIGHT_CT", "X"} the request goes to the handler
        // found for "LIGHT_CT". A null or empty array does nothing.
        if (null != type && type.length > 0) {
            String mDeviceType = type[0];
            deviceDataHandler = deviceDataHandleManager.getDataHandle(mDeviceType);
            if (null != deviceDataHandler) {
                deviceDataHandler.control(appliance.getApplianceId(), controllerType, value);
                // Attached after control has already written the command, with the same appliance,
                // control type and value.
                deviceDataHandler.attachHandleResult(callBack, appliance, controllerType, value);
            }
        }
    }

}
