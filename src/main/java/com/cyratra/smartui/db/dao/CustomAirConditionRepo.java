/*
 * Stores RS485 air conditioners in a greenDAO table and mirrors each one as an Appliance of type
 * AIR_CONDITION in ApplianceRepo, linked by the same generated deviceId. Adding, updating or
 * deleting a device fires the change listener. Update and delete also ask the MQTT interface, when
 * one has been set, to refresh device info. Lists for display end with a shared "add" placeholder
 * that is never stored. One eager instance is shared through getInstance.
 */
package com.cyratra.smartui.db.dao;

import android.content.Context;

import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.AirConditionStatus;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.CustomAirCondition;
import com.cyratra.music.bean.CustomAirConditionDao;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartui.LinkType;

import java.util.ArrayList;
import java.util.List;

public class CustomAirConditionRepo extends BaseDao<CustomAirCondition,Long> {

    /**
     * Built when the class is first loaded, and the constructor opens the DAO through the
     * application instance at that moment.
     */
    private static final CustomAirConditionRepo instance = new CustomAirConditionRepo();

    private static final String TAG = "CustomAirConditionRepo";

    private CustomAirConditionDao conditionDao;
    private Context mContext;
    private RandomId randomId = null;
    private OnAirConditionDataListener listener;
    /**
     * Cached placeholder from makeAddItem, so every query result ends with the same object.
     */
    private CustomAirCondition addItem;

    private static final String AIR_CONDITION_NAME = "空调";

    private ApplianceRepo applianceRepo;
    private ApplianceTypeRepo applianceTypeRepo;
    private Appliance appliance;

    /**
     * status and appliance are overwritten on each add and hold only the most recent value.
     */
    private AirConditionStatus status;
    private IMqttInterface mqttManager;

    private CustomAirConditionRepo(){
        mContext = MusicApplication.getInstance();
        DaoManager daoManager = DaoManager.getInstance(mContext);
        conditionDao = daoManager.getDaoSession().getCustomAirConditionDao();
        init(conditionDao);
        randomId = new RandomId();
        applianceRepo = ApplianceRepo.getInstance();
        applianceTypeRepo = ApplianceTypeRepo.getInstance();
    }

    public void setMqttInterface(IMqttInterface mqttInterface){
        this.mqttManager = mqttInterface;
    }

    @Override
    protected boolean hasKey(CustomAirCondition data) {
        // unique() returns null when no row matches and throws when more than one row shares the
        // deviceId.
        CustomAirCondition airCondition = conditionDao.queryBuilder().where(
                CustomAirConditionDao.Properties.DeviceId.eq(data.getDeviceId())).unique();
        return airCondition != null;
    }

    public static CustomAirConditionRepo getInstance() {
        return instance;
    }

    public void setOnAirConditionDataListener (OnAirConditionDataListener listener){
        this.listener = listener;
    }
    public CustomAirCondition getDeviceForDeviceId(String deviceId){
        CustomAirCondition airCondition = conditionDao.queryBuilder().where(
                CustomAirConditionDao.Properties.DeviceId.eq(deviceId)).unique();
        return airCondition;
    }
    public List<CustomAirCondition> queryAllDevice(){
        List<CustomAirCondition> list = conditionDao.loadAll();
        if (list == null){
            list = new ArrayList<>();
        }
        // The placeholder is appended last, so with two stored units the list has three entries
        // and index 2 is the add row.
        list.add(makeAddItem());
        return list;
    }
    public void addDevice(CustomAirCondition airCondition){
        if (airCondition != null){
            conditionDao.insert(airCondition);
            // The Appliance reuses the object's own deviceId, which is what deleteDevice later
            // looks up to remove it.
            createAppliance(airCondition);
            if (listener != null){
                listener.onAirConditionChanged();
            }
        }
    }
    public void updateDevice(CustomAirCondition airCondition){
        if (airCondition != null){
            conditionDao.update(airCondition);
            if (listener != null){
                listener.onAirConditionChanged();
            }
            if (this.mqttManager != null) {
                this.mqttManager.updateDeviceInfo();
            }
        }
    }
    public void deleteDevice(CustomAirCondition airCondition){
        if (airCondition != null){
            conditionDao.delete(airCondition);
            // The Appliance is found by the deviceId it was created with, keeping both tables in
            // step.
            Appliance appliance = applianceRepo.findDeviceByDeviceId(airCondition.getDeviceId());
            if (appliance != null){
                applianceRepo.delete(appliance);
            }
            if (listener != null){
                listener.onAirConditionChanged();
            }
            if (this.mqttManager != null) {
                this.mqttManager.updateDeviceInfo();
            }
        }
    }
    public CustomAirCondition getDeviceForAddress(String address){
        CustomAirCondition airCondition = conditionDao.queryBuilder().where(
                CustomAirConditionDao.Properties.DeviceAddress.eq(address)).unique();
        return airCondition;
    }
    public void addDevice(String roomName, String gateway, String deviceAddress){
        CustomAirCondition airCondition = new CustomAirCondition();
        airCondition.setRoomName(roomName);
        // The name is the room name followed by AIR_CONDITION_NAME, so room "Kitchen" yields
        // "Kitchen" plus that suffix.
        airCondition.setDeviceName(roomName+AIR_CONDITION_NAME);
        // This fresh id is the link between the device row and its Appliance record.
        String deviceId = randomId.randomId();
        airCondition.setDeviceId(deviceId);
        airCondition.setGateway(gateway);
        airCondition.setType("item");
        airCondition.setDeviceAddress(deviceAddress);
        airCondition.setDeviceStatus(makeDefaultStatus());
        // The Appliance is saved before the row is inserted, and both carry the same deviceId.
        createAppliance(airCondition);
        conditionDao.insert(airCondition);
        if (listener != null){
            listener.onAirConditionChanged();
        }
    }
    private String makeDefaultStatus(){
        // The default state is off, with set and room temperature 26, fan speed 1 and mode 10. It
        // is stored on the device as a JSON string from GsonUtil.
        status = new AirConditionStatus();
        status.setOpen(false);
        status.setCurrentTemp(26);
        status.setRoomTemp(26);
        status.setFanSpeed(1);
        status.setMode(10);
        return GsonUtil.toJson(status);
    }

    private CustomAirCondition makeAddItem(){
        if (addItem == null){
            addItem = new CustomAirCondition();
            addItem.setDeviceName("添加");
            addItem.setRoomName("添加");
            // Type "add" marks the placeholder, unlike "item" for stored units; it has no
            // deviceId, gateway or address.
            addItem.setType("add");
        }
        return addItem;
    }

    private void createAppliance(CustomAirCondition airCondition){
        appliance = new Appliance();
        appliance.setDeviceName(airCondition.getDeviceName());
        appliance.setApplianceTypes(new String[]{"AIR_CONDITION"});
        appliance.setApplianceId(airCondition.getDeviceId());
        // The unit is recorded with a single type tag and RS485 as its link type.
        appliance.setLinkType(LinkType.RS485);
        applianceRepo.save(appliance);
    }

    public interface OnAirConditionDataListener{
        void onAirConditionChanged();
    }
}
