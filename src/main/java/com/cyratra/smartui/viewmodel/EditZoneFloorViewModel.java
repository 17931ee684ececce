/*
 * Backs the floor and zone editing screens. It lists floors by whether they have been added, saves
 * the floors the user checked, lists a floor's zones with the number of appliances in each, and
 * adds zones to a floor. A zone is linked to a floor by storing its id as a string in the floor's
 * zone info array. Most work runs on a cached thread pool and reports back by posting to lazily
 * created LiveData, so each getter must be called before the loader that posts to it.
 * saveCheckFloors and checkZone run on the calling thread instead.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.annimon.stream.Stream;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.IotZoneDao;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.DaoManager;
import com.cyratra.smartui.fragment.EditZoneFragment;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 楼层的区域ViewModel
 */
public class EditZoneFloorViewModel extends ViewModel {
    /**
     * Posted to the event LiveData once saveZone has stored the zone and the updated floor.
     */
    public static final int ADD_ZONE_SUCCESS =0;
    private static final String TAG = EditZoneFloorViewModel.class.getName();
    private MutableLiveData<List<IotFloor>> floorLiveData;
    private MutableLiveData<List<EditZoneFragment.ZoneItemData>> zoneItemDataLiveData;
    private MutableLiveData<Integer> eventLiveData;
    /**
     * Calls don't wait for each other. getFloorInfo and getNotAddFloorInfo both post to
     * floorLiveData, so if both run, the observer sees whichever finishes last.
     */
    private Executor executor  = Executors.newCachedThreadPool();
    private IotFloorDao floorDao;
    private IotZoneDao zoneDao;
    private ApplianceRepo applianceRepo;

    public EditZoneFloorViewModel(){
        floorDao = DaoManager.getInstance(SmartApp.getInstance()).getDaoSession().getIotFloorDao();
        zoneDao = DaoManager.getInstance(SmartApp.getInstance()).getDaoSession().getIotZoneDao();
        applianceRepo = ApplianceRepo.getInstance();
    }
    public void getFloorInfo(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.loge(this, TAG, "getFloorInfo");
                // Returns only floors whose IsAdd flag is true; getNotAddFloorInfo posts the other
                // floors to the same LiveData.
                floorLiveData.postValue(floorDao.queryBuilder().where(IotFloorDao.Properties.IsAdd.eq(true)).list());
            }
        });

    }

    public void getZoneInfo(final IotFloor floor){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<IotZone> zones = new ArrayList<>();
                // A floor with no zone info returns without posting, so observers keep their
                // previous zone list instead of getting an empty one.
                if(floor.getZoneInfo() == null){
                    return;
                }
                for (String id : floor.getZoneInfo()){
                    // An id that no longer loads a zone is skipped, so the rest of the list is
                    // still built.
                    IotZone iotZone = zoneDao.load(Long.parseLong(id));
                    if(iotZone != null){
                        zones.add(iotZone);
                    }
                }

                List<EditZoneFragment.ZoneItemData> zoneItemDataList= new ArrayList<>();

               for(IotZone zone: zones){
                   EditZoneFragment.ZoneItemData zoneItemData = new EditZoneFragment.ZoneItemData();
                   zoneItemData.zone = zone;
                   // Counts are per floor and zone pair, so a zone linked to two floors gets a
                   // separate count on each.
                   zoneItemData.deviceCount = (int)(applianceRepo.getApplianceCountByFloorAndZone(floor.getFloorId(),zone.getZoneId()));
                   zoneItemDataList.add(zoneItemData);
               }

                zoneItemDataLiveData.postValue(zoneItemDataList);
            }
        });


    }
    public void getNotAddFloorInfo() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<IotFloor> floors = floorDao.queryBuilder().where(IotFloorDao.Properties.IsAdd.eq(false)).list();
                floorLiveData.postValue(floors);
            }
        });
    }
    public MutableLiveData<Integer> getEventLiveData() {
        if(eventLiveData == null){
            eventLiveData = new MutableLiveData<>();
        }
        return eventLiveData;
    }

    public MutableLiveData<List<IotFloor>> getFloorLiveData() {
        if(floorLiveData == null){
            floorLiveData = new MutableLiveData<>();
        }
        return floorLiveData;
    }

    public MutableLiveData<List<EditZoneFragment.ZoneItemData>> getZoneItemDataLiveData() {
        if(zoneItemDataLiveData == null){
            zoneItemDataLiveData = new MutableLiveData<>();
        }
        return zoneItemDataLiveData;
    }

    public void  saveCheckFloors(List<IotFloor> floors){
    // Only floors marked as checked are written, in one transaction; unchecked entries in the list
    // are not written at all.
    List<IotFloor> iotFloorList  = Stream.of(floors).filter(IotFloor::isCheck).toList();
    LogUtil.loge(this, TAG, "选中的数据：" + iotFloorList.size());
    floorDao.saveInTx(iotFloorList);
   }

    /**
     * Returns true only when a zone with exactly this name exists and its id is among the floor's
     * zone ids; an unknown name or a floor without zone info gives false. For example, zone id 7
     * with zone info {"3","7"} gives true.
     */
    public boolean checkZone(long floorId,String zone){
        IotZone zoneBean  = zoneDao.queryBuilder().where(IotZoneDao.Properties.Zone.eq(zone)).limit(1).unique();
        if(zoneBean == null){
            return false;
        }
        IotFloor floorBean = floorDao.load(floorId);
        String zoneIds[]  = floorBean.getZoneInfo();
        if(zoneIds != null){
          // zone ids are stored in insertion order, so the array is not sorted
          return  Arrays.asList(zoneIds).contains(""+zoneBean.getZoneId());
        }
        return false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        LogUtil.loge(this, TAG, "onCleared");
    }

    /**
     * 保存楼层区域
     * @param floorId
     * @param zone
     */
    public void saveZone(Long floorId,String zone){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                IotFloor floorBean = floorDao.load(floorId);
                // Reuses an existing zone with the same name, so one zone row can be shared by
                // several floors; only an unknown name creates a new row.
                IotZone zoneBean = zoneDao.queryBuilder().where(IotZoneDao.Properties.Zone.eq(zone)).limit(1).unique();

                if(zoneBean == null){
                    zoneBean = new IotZone();
                    zoneBean.setZone(zone);
                    // Saved before its id is read below for appending.
                    zoneDao.save(zoneBean);
                }
                String zoneInfos[] = floorBean.getZoneInfo();
                // Builds an array one longer than the old one, with the new zone id last. For
                // example, {"3","7"} plus zone 9 becomes {"3","7","9"}, and null becomes {"9"}.
                // The id is appended even if it is already present; checkZone answers that
                // question beforehand.
                String zoneValues[] = new String[1];
                if(zoneInfos == null){
                    zoneValues[0] = ""+zoneBean.getZoneId();
                }else{
                    zoneValues = Arrays.copyOf(zoneInfos, zoneInfos.length + 1);
                    zoneValues[zoneInfos.length] = "" + zoneBean.getZoneId();
                }
                floorBean.setZoneInfo(zoneValues);
                floorDao.save(floorBean);
                eventLiveData.postValue(ADD_ZONE_SUCCESS);
            }
        });
    }
}
