/*
 * Keeps RS485 fresh-air units in a greenDAO table and mirrors each one as an AIR_FRESHER Appliance
 * in ApplianceRepo, linked by a generated deviceId. Adding, updating and deleting notify the
 * change listener. Update and delete also ask the MQTT interface, when one is set, to refresh
 * device info. Query results end with a cached "add" placeholder that is never saved. A single
 * eager instance is shared through getInstance.
 */
package com.cyratra.smartui.db.dao;

import android.util.Log;

import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.CustomFreshAir;
import com.cyratra.music.bean.CustomFreshAirDao;
import com.cyratra.smartui.LinkType;

import java.util.List;

public class CustomFreshAirRepo extends BaseDao<CustomFreshAir, Long> {

    private static final CustomFreshAirRepo instance = new CustomFreshAirRepo();

    private CustomFreshAirDao freshAirDao;
    private static final String FRESH_AIR_NAME = "新风机";
    private static final String TAG = "CustomFreshAirRepo";
    /**
     * Reused placeholder, so every list from queryAllDevice ends with this same object.
     */
    private CustomFreshAir addItem;
    private RandomId randomId = null;
    private ApplianceRepo applianceRepo;
    /**
     * Overwritten by each createAppliance call and holds only the latest record.
     */
    private Appliance appliance;
    private ApplianceTypeRepo applianceTypeRepo;
    private OnFreshAirChangedListener listener;
    private IMqttInterface mqttManager;

    private CustomFreshAirRepo(){
        randomId = new RandomId();
        applianceRepo = ApplianceRepo.getInstance();
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        freshAirDao = daoManager.getDaoSession().getCustomFreshAirDao();
        init(freshAirDao);
        applianceTypeRepo = ApplianceTypeRepo.getInstance();
    }

    public static CustomFreshAirRepo getInstance() {
        return instance;
    }

    public void setMqttInterface(IMqttInterface mqttInterface){
        this.mqttManager = mqttInterface;
    }
    public void setOnFreshAirChangedListener(OnFreshAirChangedListener listener){
        this.listener = listener;
    }

    private CustomFreshAir makeAddItem(){
        if (addItem == null){
            addItem = new CustomFreshAir();
            addItem.setDeviceName("添加");
            addItem.setRoomName("添加");
            // Type "add" sets this placeholder apart from stored units of type "item"; it has no
            // deviceId or address.
            addItem.setType("add");
        }
        return addItem;
    }

    public List<CustomFreshAir> queryAllDevice(){
        List<CustomFreshAir> list =  freshAirDao.loadAll();
        // The count is logged before the placeholder is added, so a logged size of 2 means 3
        // entries are returned.
        Log.d(TAG, "list size:"+list.size());
        list.add(makeAddItem());
        return list;
    }

    public void deleteDevice(CustomFreshAir airCondition){
        freshAirDao.delete(airCondition);
        // The linked Appliance is found by the shared deviceId and removed with the row.
        Appliance appliance = applianceRepo.findDeviceByDeviceId(airCondition.getDeviceId());
        if (appliance != null){
            applianceRepo.delete(appliance);
        }
        if (listener != null){
            listener.onFreshAirChanged();
        }
        if (this.mqttManager != null) {
            this.mqttManager.updateDeviceInfo();
        }
    }

    public void updateDevice(CustomFreshAir airCondition){
        // Only the DAO update is skipped for null; the listener and MQTT refresh still run.
        if (airCondition != null){
            freshAirDao.update(airCondition);
        }
        if (listener != null){
            listener.onFreshAirChanged();
        }
        if (this.mqttManager != null) {
            this.mqttManager.updateDeviceInfo();
        }
    }

    public void addDevice(String roomName, String gateway, String deviceAddress){
        CustomFreshAir airCondition = new CustomFreshAir();
        airCondition.setRoomName(roomName);
        // The name is the room name followed by FRESH_AIR_NAME, for example "Hall" plus that
        // suffix.
        airCondition.setDeviceName(roomName+ FRESH_AIR_NAME);
        String deviceId = randomId.randomId();
        airCondition.setDeviceId(deviceId);
        airCondition.setGateway(gateway);
        airCondition.setType("item");
        // No default status is written, unlike air conditioners.
        airCondition.setDeviceAddress(deviceAddress);
        // The Appliance is saved first with the same generated id, then the row is inserted.
        createAppliance(airCondition);
        freshAirDao.insert(airCondition);
        if (listener != null){
            listener.onFreshAirChanged();
        }
    }

    private void createAppliance(CustomFreshAir airCondition){
        appliance = new Appliance();
        appliance.setDeviceName(airCondition.getDeviceName());
        appliance.setApplianceTypes(new String[]{"AIR_FRESHER"});
        appliance.setApplianceId(airCondition.getDeviceId());
        appliance.setLinkType(LinkType.RS485);
        applianceRepo.save(appliance);
    }

    public CustomFreshAir getDeviceForeAddress(String address){
        CustomFreshAir freshAir = freshAirDao.queryBuilder().where(
                CustomFreshAirDao.Properties.DeviceAddress.eq(address)).unique();
        return freshAir;
    }
    public CustomFreshAir getDeviceForId(String deviceId){
        CustomFreshAir freshAir = freshAirDao.queryBuilder().where(
                CustomFreshAirDao.Properties.DeviceId.eq(deviceId)).unique();
        return freshAir;
    }

    @Override
    protected boolean hasKey(CustomFreshAir data) {
        CustomFreshAir freshAir = freshAirDao.queryBuilder().where(
                CustomFreshAirDao.Properties.DeviceId.eq(data.getDeviceId())).unique();
        return freshAir != null;
    }

    public interface OnFreshAirChangedListener{
        void onFreshAirChanged();
    }
}
