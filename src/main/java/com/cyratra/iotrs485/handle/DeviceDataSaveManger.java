/*
 * Singleton registry that maps each saver's handle flag string to the saver, so callers can fetch
 * the saver for a device type by that string. Savers are added one at a time or all six built-in
 * ones at once, and a saver registered later under an existing flag replaces the earlier one.
 */
package com.cyratra.iotrs485.handle;

import java.util.HashMap;
import java.util.Map;

public final class DeviceDataSaveManger
{
    private static final DeviceDataSaveManger instance = new DeviceDataSaveManger();

    private Map<String, IEditDeviceDataSaveManager> mDeviceDataImpMap = new HashMap<>();

    /**
     * Only a scratch holder while registerAllDeviceDataSaveHandler builds each saver.
     */
    private IEditDeviceDataSaveManager mDeviceDataSave = null;

    private DeviceDataSaveManger() {}

    public static DeviceDataSaveManger getInstance()
    {
        return instance;
    }

    public void registerDeviceDataSaveHandler(IEditDeviceDataSaveManager dataSaveImp)
    {
        if (dataSaveImp != null)
        {
            // Keyed by getHandleFlag(), so a second saver with the same flag replaces the first,
            // and a null argument is ignored.
            mDeviceDataImpMap.put(dataSaveImp.getHandleFlag(),dataSaveImp);
        }
    }

    public void removeDeviceDataSaveHandler(String dataSaveImp)
    {
        mDeviceDataImpMap.remove(dataSaveImp);
    }

    /**
     * Returns null when no saver is registered under the given flag.
     */
    public IEditDeviceDataSaveManager getDeviceDataSaveManager(String type)
    {
        return mDeviceDataImpMap.get(type);
    }

    public void registerAllDeviceDataSaveHandler()
    {
        try
        {
            // Each class is built through its no-argument constructor. If one throws, the
            // exception is printed, the savers after it are not registered, and those already put
            // stay in the map.
            mDeviceDataSave = LightCtDataSaveImp.class.newInstance();
            mDeviceDataImpMap.put(mDeviceDataSave.getHandleFlag(), mDeviceDataSave);
            mDeviceDataSave = WindowCurtainsDataSaveImp.class.newInstance();
            mDeviceDataImpMap.put(mDeviceDataSave.getHandleFlag(), mDeviceDataSave);
            mDeviceDataSave = LightRgbDataSaveImp.class.newInstance();
            mDeviceDataImpMap.put(mDeviceDataSave.getHandleFlag(), mDeviceDataSave);
            mDeviceDataSave = SwtichDataSaveImp.class.newInstance();
            mDeviceDataImpMap.put(mDeviceDataSave.getHandleFlag(), mDeviceDataSave);
            mDeviceDataSave = LightDataSaveImp.class.newInstance();
            mDeviceDataImpMap.put(mDeviceDataSave.getHandleFlag(), mDeviceDataSave);
            mDeviceDataSave = AirConditionerDataSaveImp.class.newInstance();
            mDeviceDataImpMap.put(mDeviceDataSave.getHandleFlag(), mDeviceDataSave);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
