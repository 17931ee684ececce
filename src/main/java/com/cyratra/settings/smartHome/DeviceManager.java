/*
 * Serves the device screens of the smart-home settings from the appliance and appliance-type
 * repositories through one eagerly created instance. Device lists for a floor and zone are queried
 * with scene triggers left out, and any non-empty list ends with a synthetic add entry. The
 * supported-type list is built once and then cached. It also holds the appliance and DeviceItem
 * currently being edited, set by one screen and read by the next, and turns an appliance into a
 * DeviceItem.
 */
package com.cyratra.settings.smartHome;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.ApplianceType;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.ApplianceTypeRepo;
import com.cyratra.smartui.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager implements IDeviceManager {
    private static final IDeviceManager instance = new DeviceManager();
    private final static String TAG = "DeviceManager";
    private Appliance appliance;
    /**
     * Filled on the first call that finds any types and then returned as the same list object, so
     * a caller that changes it changes the cache.
     */
    private List<SupportDevice> supportDevices = new ArrayList<>();
    private SupportDevice supportDevice;
    private ApplianceRepo applianceRepo;
    private ApplianceTypeRepo applianceTypeRepo;

    private Appliance mEditDevice;
    private DeviceItem mItem;
    private DeviceItem mEditDeviceItem;

    private DeviceManager(){
        applianceRepo = ApplianceRepo.getInstance();
        applianceTypeRepo = ApplianceTypeRepo.getInstance();

    }

    public static IDeviceManager getInstance(){
        return instance;
    }


    @Override
    public List<Appliance> getDeviceListById(Long floorId, Long zoneId) {
        // Scene triggers are filtered out here with the same filters as the per-zone device count
        // in FloorAreaDataManager, so the two agree. An empty result gets no add entry.
        List<Appliance> deviceList = applianceRepo.query().where(ApplianceDao.Properties.ApplianceTypes.notIn(
                        "SCENE_TRIGGER"),
                ApplianceDao.Properties.FloorId.eq(floorId),
                ApplianceDao.Properties.ZoneId.eq(zoneId)
                ).list();
        //列表不为空时在末尾添加一个添加设备的item
        if (deviceList.size() > 0) {
            deviceList.add(makeAddItem());
        }
        return deviceList;
    }


    @Override
    public List<SupportDevice> getSupportDeviceList() {
        // An empty type table leaves the cache empty, so every later call queries the repository
        // again.
        if (supportDevices != null && supportDevices.size() > 0) {
            return supportDevices;
        }
        List<ApplianceType> typeList = applianceTypeRepo.getAllDevice();
        for (ApplianceType device: typeList) {
            supportDevice = new SupportDevice();
            supportDevice.setName(device.getValue());
            supportDevice.setType(device.getCode());
            supportDevice.setIcon(ResUtil.getIconIdsByType(device.getCode()));
            supportDevices.add(supportDevice);
        }
        return supportDevices;
    }

    @Override
    public void attachEditDevice(Appliance device) {
        mEditDevice = device;
    }

    @Override
    public Appliance getEditDevice() {
        return mEditDevice;
    }

    @Override
    public DeviceItem createDeviceItem(Appliance appliance) {

        // One DeviceItem is reused. Each call overwrites its fields, so an item returned by an
        // earlier call changes too.
        if (mItem == null) {
            mItem = new DeviceItem();
        }
        // Only the first type is taken, and an appliance with an empty type array throws here.
        mItem.setType(appliance.getApplianceTypes()[0]);
        mItem.setFloor(appliance.getFloor());
        mItem.setZone(appliance.getZone());
        mItem.setTypeId(appliance.getApplianceId());
        mItem.setFloorId(appliance.getFloorId());
        mItem.setZoneId(appliance.getZoneId());
        mItem.setName(appliance.getDeviceName());
        mItem.setSupport(false);
        return mItem;

    }

    @Override
    public void setEditDeviceItem(DeviceItem device) {
        mEditDeviceItem = device;
    }

    @Override
    public DeviceItem getEditDeviceItem() {
        return mEditDeviceItem;
    }

    /**
     * 创建设备列表末尾显示的添加设备item。
     */
    private Appliance makeAddItem(){
        appliance = new Appliance();
        appliance.setLinkType(LinkType.add);
        appliance.setDeviceName("添加设备");
        return appliance;
    }
}
