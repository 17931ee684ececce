/*
 * Routes a device type to the action handler registered for it and returns the EditDevice entries
 * that handler builds from an action string. The single instance is created eagerly, and its
 * constructor fills a HashMap with seven built-in handlers, keyed by each handler's
 * getSupportDeviceType(). registerDeviceAction and removeDeviceAction then change that same map at
 * run time.
 */
package com.cyratra.iotrs485.factory;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.factory.actionimp.AirConditionerActionFactory;
import com.cyratra.iotrs485.factory.actionimp.LightCtActionFactory;
import com.cyratra.iotrs485.factory.actionimp.LightRgbActionFactory;
import com.cyratra.iotrs485.factory.actionimp.NormalLightActionFactory;
import com.cyratra.iotrs485.factory.actionimp.SocketDeviceActionFactory;
import com.cyratra.iotrs485.factory.actionimp.SwitchActionFactory;
import com.cyratra.iotrs485.factory.actionimp.WindowCurtainsActionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceActionFactory {

    /**
     * Built when the class initializes, so the built-in handlers are registered before any caller
     * can reach getInstance.
     */
    private static final DeviceActionFactory instance = new DeviceActionFactory();

    /**
     * Used only as a scratch variable while registerAllDeviceAction creates and stores each
     * built-in handler.
     */
    private IDeviceActionFactory deviceActionFactory = null;
    private Map<String, IDeviceActionFactory> mActionMap = null;
    public static final String DATA_TYPE_SAVE = "dataSave";
    public static final String DATA_TYPE_EMPTY = "dataEmpty";

    private DeviceActionFactory(){
        mActionMap = new HashMap<>();
        registerAllDeviceAction();
    }

    public static final DeviceActionFactory getInstance(){
        return instance;
    }

    /**
     * A null factory is ignored. A factory whose type is already registered replaces the earlier
     * one, because HashMap.put overwrites the existing key.
     */
    public void registerDeviceAction(IDeviceActionFactory factory){
        if (factory != null) {
            mActionMap.put(factory.getSupportDeviceType(),factory);
        }
    }

    /**
     * If two handlers report the same type, the later put wins, so the order of these lines
     * decides which handler serves that type.
     */
    private void registerAllDeviceAction(){
        deviceActionFactory = new AirConditionerActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(), deviceActionFactory);
        deviceActionFactory = new LightRgbActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(), deviceActionFactory);
        deviceActionFactory = new NormalLightActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(), deviceActionFactory);
        deviceActionFactory = new WindowCurtainsActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(), deviceActionFactory);
        deviceActionFactory = new LightCtActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(), deviceActionFactory);
        deviceActionFactory = new SwitchActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(), deviceActionFactory);
        deviceActionFactory = new SocketDeviceActionFactory();
        mActionMap.put(deviceActionFactory.getSupportDeviceType(),deviceActionFactory);
    }

    public void removeDeviceAction(String deviceType){
        mActionMap.remove(deviceType);
    }

    /**
     * Looks up the handler by type and delegates action and dataType to it. An unknown, removed or
     * null type yields a new empty list, never null.
     */
    public List<EditDevice> getDeviceActionMap(String devicetype, String action, String dataType){
        IDeviceActionFactory deviceActionFactory = mActionMap.get(devicetype);
        if (deviceActionFactory != null) {
            return deviceActionFactory.handleDeviceAction(action,dataType);
        }
        return new ArrayList<EditDevice>();
    }
}
