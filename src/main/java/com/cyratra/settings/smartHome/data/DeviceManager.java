/*
 * Keeps the app's smart-home appliance records as one eagerly built singleton behind
 * IDeviceManager, and tells screens when they change. Appliances live in ApplianceRepo, their
 * operation records in the device-operation database, and extra details in the OtherDevice table.
 * Delete paths clear each store, then call deviceChangeCallback so every registered
 * OnDeviceChangedListener reloads. List queries hide SCENE_TRIGGER appliances and can append a
 * placeholder "add" entry for UI lists. Devices being edited are parked in fields so one screen
 * can hand them to the next. First-run floor setup and sort-order saving run on a cached thread
 * pool.
 */
package com.cyratra.settings.smartHome.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.ApplianceType;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.music.bean.OtherDeviceDao;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.smart.service.SmartConfigManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.bean.ChildEntity;
import com.cyratra.smartui.bean.RootEntity;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.ApplianceTypeRepo;
import com.cyratra.smartui.db.dao.DaoManager;
import com.cyratra.smartui.utils.ResUtil;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceManager implements IDeviceManager {

    private static final String TAG = "DeviceManager";

    /**
     * Built when the class loads, so all field initializers below, including the database handles,
     * run then and need MusicApplication to exist already.
     */
    private static final IDeviceManager instance = new DeviceManager();

    private SmartConfigManager smartConfigManager;

    private SupportDevice supportDevice;
    /**
     * Cache for getSupportDeviceList. It is filled on the first call and the same list is returned
     * afterwards.
     */
    private List<SupportDevice> supportDevices = new ArrayList<>();

    /**
     * Receives status changes from update. Duplicates are allowed, so a listener added twice is
     * called twice, and each remove takes away one occurrence.
     */
    private List<OnStatusChangeListener> statusList = new ArrayList<>();

    /**
     * addOnDeviceChangedListener keeps these free of duplicates. All of them are called in
     * registration order after every add, update or delete.
     */
    private List<OnDeviceChangedListener> changedListeners = new ArrayList<>();

    private RandomId mRandomId = null;

    /**
     * Bound to the looper of the thread that loads the class. Message 10 starts the same first-run
     * setup that firstInit schedules.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                handleFirstInit();
            }
        }
    };

    private ApplianceRepo applianceRepo = ApplianceRepo.getInstance();
    private ApplianceTypeRepo applianceTypeRepo = ApplianceTypeRepo.getInstance();
    private IDeviceOperationManager deviceOperationManager = DeviceOperationDbHelper.getInstance(MusicApplication.getInstance());
    private FloorAreaDataManager floorAreaDataManager = FloorAreaDataManager.getInstance();
    /**
     * Unbounded pool for first-run setup and sort saving, so that work stays off the calling
     * thread.
     */
    private ExecutorService service = Executors.newCachedThreadPool();

    private OtherDeviceDao otherDeviceDao = DaoManager.getInstance(MusicApplication.getInstance()).getDaoSession().getOtherDeviceDao();

    private SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());

    public static IDeviceManager getInstance() {
        return instance;
    }

    private DeviceManager() {

    }


    /**
     * On the pool, creates one IotFloor per entry of R.array.floor_name and saves them all in one
     * transaction, then saves the device types of R.array.appliance_type_code. When the configured
     * model is "100", it then calls makeRelayDevice.
     */
    private void handleFirstInit() {
        Log.d(TAG, "handleFirstInit");
        service.submit(() -> {
            LogUtil.logd(this, TAG, "firstStart1：");
            IotFloorDao iotFloorDao = DaoManager.getInstance(SmartApp.getInstance()).getDaoSession().getIotFloorDao();

            LogUtil.logd(this, TAG, "firstStart1：");
            String[] floorName = UITools.getResources().getStringArray(R.array.floor_name);

            LogUtil.logd(this, TAG, "firstStart2：");

            List<IotFloor> iotFloors = new ArrayList<>(floorName.length);

            LogUtil.logd(this, TAG, "firstStart3：");
            for (String floor : floorName) {
                IotFloor iotFloor = new IotFloor();
                iotFloor.setFloor(floor);
                iotFloors.add(iotFloor);
            }
            LogUtil.logd(this, TAG, "添加楼层信息：");
            iotFloorDao.saveInTx(iotFloors);

            // 设备类型：编码及其 dev_type_<编码> 名称
            List<ApplianceType> types = new ArrayList<>();
            for (String code : UITools.getResources().getStringArray(R.array.appliance_type_code)) {
                types.add(new ApplianceType(code, MusicApplication.getInstance().getDevTypeDescription(code)));
            }
            applianceTypeRepo.saveInTx(types);

            if (ReadConfigFile.getInstance().getModel().equals("100")) {
                makeRelayDevice();
            }
        });
    }

    @Override
    public void makeRelayDevice() {
    }


    /**
     * Delays first-run setup by 5000 ms on a Timer thread, which then hands the work to the pool.
     * firstInit therefore returns at once, and nothing waits for the floors to be saved.
     */
    @Override
    public void firstInit() {
        Log.d(TAG, "firstInit");
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handleFirstInit();
                Log.d(TAG, "TimerTask run");
                timer.cancel();
            }
        };

        timer.schedule(task, 5000);
    }

    @Override
    public void addDevice(Appliance device) {
        // A null device is ignored and fires no callback. A saved device triggers
        // deviceChangeCallback.
        if (applianceRepo != null && device != null) {
            applianceRepo.save(device);
            this.deviceChangeCallback();
        }
    }

    @Override
    public List<Appliance> getDeviceListById(Long floorId, Long zoneId) {
        // Returns the devices of one floor and zone, minus those typed SCENE_TRIGGER. A non-empty
        // result gets the makeAddItem placeholder at the end: three devices give four entries,
        // while an empty zone stays empty.
        List<Appliance> applianceList = applianceRepo.query().where(ApplianceDao.Properties.ApplianceTypes.notIn("SCENE_TRIGGER"),
                ApplianceDao.Properties.FloorId.eq(floorId),
                ApplianceDao.Properties.ZoneId.eq(zoneId)).list();
        if (applianceList.size() > 0) {
            applianceList.add(makeAddItem());
        }

        return applianceList;
    }

    @Override
    public List<Appliance> getDeviceListById(Long floorId, Long zoneId, boolean addDevice) {
        List<Appliance> applianceList = applianceRepo.query().where(ApplianceDao.Properties.ApplianceTypes.notIn("SCENE_TRIGGER"),
                ApplianceDao.Properties.FloorId.eq(floorId),
                ApplianceDao.Properties.ZoneId.eq(zoneId)).list();
        // With addDevice false the list holds only stored rows. Deletion and grouping depend on
        // this, since the placeholder is not a saved device.
        if (addDevice) {
            if (applianceList.size() > 0) {
                applianceList.add(makeAddItem());
            }
        }
        return applianceList;
    }

    @Override
    public List<SupportDevice> getSupportDeviceList() {
        // Built once from every ApplianceType: its value becomes the name, and its code becomes
        // both the type and the icon lookup key.
        if (supportDevices == null || supportDevices.size() <= 0) {
            List<ApplianceType> types = applianceTypeRepo.getAllDevice();
            for (ApplianceType type : types) {
                supportDevice = new SupportDevice();
                supportDevice.setName(type.getValue());
                supportDevice.setType(type.getCode());
                supportDevice.setIcon(ResUtil.getIconIdsByType(type.getCode()));
                supportDevices.add(supportDevice);
            }
        }
        return supportDevices;
    }

    private Appliance mEditDevice;
    private Appliance mAppliance;

    @Override
    public void attachEditDevice(Appliance device) {
        mEditDevice = device;
    }

    @Override
    public int getDeviceSize() {
        // Counts every stored appliance, including the SCENE_TRIGGER ones that the list queries
        // hide.
        List<Appliance> list = applianceRepo.queryAll();
        return list.size();
    }

    @Override
    public Appliance getEditDevice() {
        return mEditDevice;
    }

    @Override
    public Appliance getApplianceById(String applianceId) {
        Appliance result = applianceRepo.findDeviceByDeviceId(applianceId);
        return result;
    }

    @Override
    public Appliance getApplianceByLinkType(String name, String linkType) {
        // Both arguments must be non-empty; otherwise null is returned without querying.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(linkType)) {
            return applianceRepo.findDeviceByLinkType(name, linkType);
        }
        return null;
    }

    @Override
    public boolean checkFloorIdIsHasRelay(IotFloor floor) {
        boolean isHasRelay = false;
        List<Appliance> relays = applianceRepo.findDeviceListByLinkType(LinkType.Relay.name());
        if (relays != null && relays.size() > 0) {
            Long floorId = floor.getFloorId();

            for (Appliance item : relays) {
                if (item.getFloorId() == floorId.longValue()) {
                    return true;
                }
            }
        }
        return isHasRelay;
    }

    /**
     * Removes the device from all three stores by its appliance id before listeners are told.
     */
    @Override
    public void delete(Appliance device) {
        if (device != null) {
            applianceRepo.delete(device);
            deviceOperationManager.removeDevice(device.getApplianceId());

            String deviceId = device.getApplianceId();
            OtherDevice otherDevice = getOtherDeviceById(deviceId);
            if (otherDevice != null) {
                otherDeviceDao.delete(otherDevice);
            }
            this.deviceChangeCallback();
        }
    }

    /**
     * Clears all devices, their operation records and all smart scenes, reloads floor data, then
     * fires a single change callback.
     */
    @Override
    public void deleteAll() {
        applianceRepo.deleteAllDevice();
        deviceOperationManager.deleteAll();
        otherDeviceDao.deleteAll();
        FloorAreaDataManager.getInstance().reloadFloor();
        SmartSceneManager.getInstance().deleteAll();
        this.deviceChangeCallback();
    }

    @Override
    public void deleteDeviceByFloorAndZoneId(Long floorId, Long zoneId) {
        // Queried without the placeholder so only stored rows are deleted. One callback follows
        // the whole batch.
        List<Appliance> list = getDeviceListById(floorId, zoneId, false);
        if (list != null) {
            for (Appliance item : list) {
                applianceRepo.delete(item);
                deviceOperationManager.removeDevice(item.getApplianceId());
                OtherDevice otherDevice = getOtherDeviceById(item.getApplianceId());
                if (otherDevice != null) {
                    otherDeviceDao.delete(otherDevice);
                }
            }
            this.deviceChangeCallback();
        }
    }

    /**
     * Status listeners receive the changed device first. Change listeners then get their
     * argument-less callback.
     */
    @Override
    public void update(Appliance device) {
        if (device != null) {
            applianceRepo.update(device);
            for (OnStatusChangeListener l : statusList) {
                l.onDeviceStatusChanged(device);
            }
            this.deviceChangeCallback();
        }
    }

    private DeviceItem mItem;

    @Override
    public DeviceItem createDeviceItem(Appliance appliance) {
        if (mItem == null) {
            mItem = new DeviceItem();
        }
        mItem.setType(appliance.getApplianceTypes()[0]);
        mItem.setFloor(appliance.getFloor());
        mItem.setZone(appliance.getZone());
        mItem.setTypeId(appliance.getApplianceId());
        mItem.setFloorId(appliance.getFloorId());
        mItem.setZoneId(appliance.getZoneId());
        mItem.setName(appliance.getDeviceName());
        mItem.setControlCode("");
        mItem.setResultCode("");
        mItem.setSupport(false);
        return mItem;
    }

    private DeviceItem mEditDeviceItem;

    @Override
    public void setEditDeviceItem(DeviceItem item) {
        mEditDeviceItem = item;
    }

    @Override
    public DeviceItem getEditDeviceItem() {
        return mEditDeviceItem;
    }

    @Override
    public void addStatusChangeListener(OnStatusChangeListener l) {
        if (l != null) {
            statusList.add(l);
        }
    }

    @Override
    public void removeStatusChangeListener(OnStatusChangeListener l) {
        if (l != null) {
            statusList.remove(l);
        }
    }

    @Override
    public void addOnDeviceChangedListener(OnDeviceChangedListener l) {
        if (l != null && !changedListeners.contains(l)) {
            changedListeners.add(l);
        }
    }

    @Override
    public void removeDeviceChangedListener(OnDeviceChangedListener l) {
        if (l != null) {
            changedListeners.remove(l);
        }
    }


    private UpdateDeviceListRunnable updateDeviceListRunnable;

    /**
     * Saves the given order as sort indexes on the pool. One runnable is reused, and its list is
     * replaced before each submit. No change callback is fired.
     */
    @Override
    public void updateDeviceListForSync(List<Appliance> deviceList) {
        if (updateDeviceListRunnable == null) {
            updateDeviceListRunnable = new UpdateDeviceListRunnable();
        }
        updateDeviceListRunnable.setDeviceList(deviceList);
        service.submit(updateDeviceListRunnable);
    }


    /**
     * 设备更新 监听回调
     */
    private void deviceChangeCallback() {
        for (OnDeviceChangedListener l : changedListeners) {
            l.onDeviceChanged();
        }
    }

    /**
     * 更新设备列表排序
     */
    private class UpdateDeviceListRunnable implements Runnable {

        private volatile List<Appliance> deviceList;

        public void setDeviceList(List<Appliance> deviceList) {
            this.deviceList = deviceList;
        }

        @Override
        public synchronized void run() {
            Appliance itemDevice;
            List<Appliance> list = deviceList;
            // Each device's sortIndex becomes its list position (the third item gets 2) and is
            // written back one update at a time.
            for (int i = 0; i < list.size(); i++) {
                itemDevice = list.get(i);
                itemDevice.setSortIndex(i);
                applianceRepo.update(itemDevice);
            }
        }
    }

    private Appliance appliance;

    /**
     * Makes a new unsaved Appliance marked LinkType.add with the display name 添加设备. No id, floor
     * or zone is set on it here.
     */
    private Appliance makeAddItem() {
        appliance = new Appliance();
        appliance.setLinkType(LinkType.add);
        appliance.setDeviceName("添加设备");
        return appliance;
    }

    /**
     * Builds one RootEntity per floor and one ChildEntity per zone id in that floor's zoneInfo.
     * Each child holds its zone's devices without the placeholder. Zone ids are stored as strings
     * and parsed back, and the child id passes through int, so ids must fit in an int.
     */
    @Override
    public List<RootEntity> getApplianceGroupByType(String type) {
        List<RootEntity> rootEntityList = new ArrayList<>();
        RootEntity rootEntity;
        ChildEntity reChildEntity;
        List<IotFloor> iotFloors = floorAreaDataManager.getFloorData();
        for (IotFloor iotFloor : iotFloors) {
            rootEntity = new RootEntity();
            rootEntity.setItemName(iotFloor.getFloorSplit());
            rootEntity.setId(iotFloor.getFloorId());

            if (iotFloor.getZoneInfo() != null && iotFloor.getZoneInfo().length > 0) {
                for (String s : iotFloor.getZoneInfo()) {
                    IotZone zone = floorAreaDataManager.getZoneById(Long.parseLong(s));
                    reChildEntity = new ChildEntity();
                    reChildEntity.setItemName(zone.getZone());
                    reChildEntity.setFloorName(iotFloor.getFloorSplit());
                    String zoneId = String.valueOf(zone.getZoneId());
                    reChildEntity.setId(Integer.parseInt(zoneId));
                    rootEntity.addSubItem(reChildEntity);
                    List<Appliance> applianceList = getDeviceListById(iotFloor.getFloorId(), zone.getZoneId(), false);
                    reChildEntity.setData(applianceList);
                }
            }
            rootEntityList.add(rootEntity);
        }
        return rootEntityList;
    }

    @Override
    public OtherDevice getOtherDeviceById(String deviceId) {
        // A null or empty id returns null without querying. Otherwise it returns the single
        // OtherDevice with that device id, or null when none matches.
        if (!TextUtils.isEmpty(deviceId)) {
            OtherDevice otherDevice = otherDeviceDao.queryBuilder()
                    .where(OtherDeviceDao.Properties.DeviceId.eq(deviceId))
                    .unique();
            return otherDevice;
        }
        return null;
    }

    @Override
    public void addOtherDeviceInfo(OtherDevice ohterDevice) {
        // Inserts when no record has this device id yet and updates the existing one otherwise, so
        // repeated calls add no duplicates.
        if (ohterDevice != null) {
            OtherDevice item = getOtherDeviceById(ohterDevice.getDeviceId());
            if (item == null) {
                otherDeviceDao.insert(ohterDevice);
            } else {
                updateOtherDeviceInfo(ohterDevice);
            }
        }
    }

    @Override
    public void updateOtherDeviceInfo(OtherDevice ohterDevice) {
        if (ohterDevice != null) {
            otherDeviceDao.update(ohterDevice);
        }
    }
}
