/*
 * Loads and saves the floor, zone and appliance data behind the device editing window, using DAOs
 * from the shared DaoManager session together with ApplianceRepo. Each loading or writing method
 * hands its work to a cached thread pool and returns at once. Reads are delivered by posting to
 * the selector or appliance LiveData. Saves and deletes signal completion by posting a SmartEvent
 * with code REFRESH_DEVICE_LIST on the default EventBus. The LiveData fields are created lazily by
 * their getters, so the matching getter must be called before a loader posts to it.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.IotZoneDao;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.DaoManager;
import com.cyratra.smartui.dialog.EditDeviceInfoWindow;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备信息编辑
 */
public class EditDeviceInfoViewModel extends ViewModel {
    private MutableLiveData<List<EditDeviceInfoWindow.SelectorData>> selectorLiveData ;
    private MutableLiveData<List<Appliance>> deviceItemDataLiveData;
    /**
     * Each call may run on its own thread, so two calls can overlap and their results can arrive
     * in either order.
     */
    private Executor executor = Executors.newCachedThreadPool();
    private final IotFloorDao floorDao;
    private final IotZoneDao zoneDao;
    private final ApplianceRepo applianceRepo;

    public EditDeviceInfoViewModel(){
        floorDao = DaoManager.getInstance(SmartApp.getInstance()).getDaoSession().getIotFloorDao();
        zoneDao = DaoManager.getInstance(SmartApp.getInstance()).getDaoSession().getIotZoneDao();
        applianceRepo = ApplianceRepo.getInstance();
    }
    public MutableLiveData<List<EditDeviceInfoWindow.SelectorData>> getSelectorLiveData() {
        if(selectorLiveData == null){
            selectorLiveData = new MutableLiveData<>();
        }
        return selectorLiveData;
    }

    public MutableLiveData<List<Appliance>> getAppliancesLiveData() {
        if(deviceItemDataLiveData == null){
            deviceItemDataLiveData = new MutableLiveData<>();
        }
        return deviceItemDataLiveData;
    }
    public IotFloor getFloor(long floorId){
        return floorDao.load(floorId);
    }
    public IotZone getZone(long zoneId){
        return zoneDao.load(zoneId);
    }
    /**
     * Event code posted after an appliance is saved or deleted, so SmartEvent subscribers can tell
     * it is time to reload device lists.
     */
    public static final int REFRESH_DEVICE_LIST  = 0;
    /**
     * Builds one SelectorData for each floor that has at least one zone id. Each entry pairs the
     * floor's split name with its zone names, in the order the ids are stored. Floors with null or
     * empty zone info are left out, and an empty list is posted if no floor qualifies.
     */
    public void getSelectorData(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<IotFloor> floors = floorDao.loadAll();
                List<EditDeviceInfoWindow.SelectorData> selectorData = new ArrayList<>();
                for (IotFloor floor : floors){
                    if(floor.getZoneInfo() != null && floor.getZoneInfo().length> 0){
                        LogUtil.loge(this, "getSelectorData：" + floor.getFloorSplit());
                        EditDeviceInfoWindow.SelectorData selectorBean = new EditDeviceInfoWindow.SelectorData();
                        selectorBean.setFloor(floor.getFloorSplit());
                        ArrayList<String> zoneList = new ArrayList<>();
                        for(String zoneId: floor.getZoneInfo()){
                            // Zone ids are kept on the floor as strings, so each one is parsed
                            // back to a long for the lookup; a non-numeric id throws
                            // NumberFormatException on the worker thread.
                            IotZone zone = zoneDao.load(Long.parseLong(zoneId));
                            zoneList.add(zone.getZone());
                        }
                        selectorBean.setZone(zoneList);
                        selectorData.add(selectorBean);
                    }
                }

                selectorLiveData.postValue(selectorData);
            }
        });
    }

    /**
     * 移除那些不需要添加的场景设备
     *
     * @param floorid floorid
     * @param zoneId  zoneid
     */
    public void getApplianceByFloorAndZone(long floorid, long zoneId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Keeps appliances whose type is not SCENE_TRIGGER and whose floor and zone ids
                // both match. For example, floorid 2 and zoneId 5 returns only the non-scene
                // appliances on floor 2 in zone 5. The list, possibly empty, is posted to the
                // LiveData from getAppliancesLiveData.
                List<Appliance> applianceList = applianceRepo.query().where(ApplianceDao.Properties.ApplianceTypes.notIn("SCENE_TRIGGER"), ApplianceDao.Properties.FloorId.eq(floorid), ApplianceDao.Properties.ZoneId.eq(zoneId)).list();
                deviceItemDataLiveData.postValue(applianceList);
            }
        });
    }


    /**
     * Turns the appliance's floor and zone names into ids before saving. Floors are first narrowed
     * with a LIKE match on the name. An exact match on the split name is preferred, with the first
     * LIKE hit as the fallback. The zone must match its name exactly.
     */
    public void saveApplianceChanged(Appliance appliance){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The format produces %name%, so the floor column only has to contain the name.
                // For example, "1F" also matches "11F"; the loop below then prefers a row whose
                // floor split equals "1F".
                List<IotFloor> floors = floorDao.queryBuilder().where(IotFloorDao.Properties.Floor.like(String.format("%%%s%%",appliance.getFloor()))).list();
                // This is the fallback when no split name matches exactly, and it is null when the
                // LIKE search found nothing.
                IotFloor floor = floors.isEmpty() ? null : floors.get(0);
                for (IotFloor candidate : floors) {
                    if (appliance.getFloor() != null && appliance.getFloor().equals(candidate.getFloorSplit())) {
                        floor = candidate;
                        break;
                    }
                }
                // Takes the first zone whose name equals the appliance's zone name exactly.
                IotZone zone = zoneDao.queryBuilder().where(IotZoneDao.Properties.Zone.eq(appliance.getZone())).limit(1).unique();
                appliance.setZoneId(zone.getZoneId());
                appliance.setFloorId(floor.getFloorId());
                // The ids are set before saving so the stored appliance points at the resolved
                // floor and zone. The refresh event goes out only after save returns.
                applianceRepo.save(appliance);
                SmartEvent event = new SmartEvent();
                event.setCode(REFRESH_DEVICE_LIST);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 删除设备
     * @param appliance
     */
    public void deleteAppliance(Appliance appliance){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The refresh event is posted on the same worker thread after delete returns, so
                // listeners are not told before the delete call finishes.
                applianceRepo.delete(appliance);
                SmartEvent event = new SmartEvent();
                event.setCode(REFRESH_DEVICE_LIST);
                EventBus.getDefault().post(event);
            }
        });

    }
}
