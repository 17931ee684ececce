/*
 * Process-wide cache mapping a device type string to its console controller. create returns the
 * cached controller for a type or builds the matching subclass and caches it, so all appliances of
 * one type share one controller instance.
 */
package com.cyratra.smartui.device.controller.base;

import com.cyratra.smartui.device.controller.AirConditionController;
import com.cyratra.smartui.device.controller.AirPurifierController;
import com.cyratra.smartui.device.controller.FanController;
import com.cyratra.smartui.device.controller.FloorWarmController;
import com.cyratra.smartui.device.controller.FreshAirController;
import com.cyratra.smartui.device.controller.RGBLightController;
import com.cyratra.smartui.device.controller.RacksController;
import com.cyratra.smartui.device.controller.TempLightController;
import com.cyratra.smartui.device.controller.TvSetController;

import java.util.Map;
import java.util.WeakHashMap;

public class ControllerUIFactory {

    private static final String TAG = ControllerUIFactory.class.getName();
    private static ControllerUIFactory instance;
    /**
     * Entries are held by weak keys, so once nothing else strongly references the key String an
     * entry can vanish and create builds a fresh controller.
     */
    public Map<String, BaseController> controllerMap;

    private ControllerUIFactory () {
        controllerMap = new WeakHashMap<>();
    }

    /**
     * Lazily built on first call; later calls return the same factory.
     */
    public static ControllerUIFactory getInstance () {
        if (instance == null) {
            synchronized (ControllerUIFactory.class) {
                if (instance == null) {
                    instance = new ControllerUIFactory();
                }
            }
        }
        return instance;
    }

    public BaseController create (String type) {
        // A cached controller is returned as-is, keeping any appliance and binding state from its
        // last use.
        if (controllerMap.containsKey(type))
            return controllerMap.get(type);

        // An unknown type stores nothing and the final get returns null; a null type passes
        // containsKey but throws at this switch.
        switch (type) {
            case "LIGHT_RGB":
                controllerMap.put(type, new RGBLightController());
                break;
            case "TV_SET":
                controllerMap.put(type, new TvSetController());
                break;
            case "LIGHT_CT":
                controllerMap.put(type, new TempLightController());
                break;
            case "AIR_FRESHER":
                controllerMap.put(type, new FreshAirController());
                break;
            case "AIR_CONDITION":
                controllerMap.put(type, new AirConditionController());
                break;
            case "AIR_PURIFIER":
                controllerMap.put(type, new AirPurifierController());
                break;
            case "CLOTHES_RACK":
                controllerMap.put(type, new RacksController());
                break;
            case "FAN":
                controllerMap.put(type, new FanController());
                break;
            case "FLOOR_WARM":
                controllerMap.put(type, new FloorWarmController());
                break;
        }

        return controllerMap.get(type);
    }



    private com.cyratra.smartui.bean.CurtainStatus curtainStatus;

    /** 设备控制界面退出后置位, 列表据此重新加载设备数据 */
    private boolean refreshSmartData;

    public void setRefreshSmartData(boolean refreshSmartData) {
        this.refreshSmartData = refreshSmartData;
    }

    public com.cyratra.smartui.bean.CurtainStatus getCurtainStatus() {
        if (curtainStatus == null) {
            curtainStatus = new com.cyratra.smartui.bean.CurtainStatus();
        }
        return curtainStatus;
    }
}
