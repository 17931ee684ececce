/*
 * Keeps RS485 floor-heating units in a greenDAO table and mirrors each one as a FLOOR_WARM
 * Appliance in ApplianceRepo, sharing a generated deviceId. Add, update and delete fire
 * OnHeatingChangedListener. Update and delete also ask the MQTT interface, when one is set, to
 * refresh device info. queryAllDevice feeds lists such as HeatingRoomAdapter and appends a cached
 * "add" placeholder that is never stored. One eager instance is shared through getInstance.
 */
package com.cyratra.smartui.db.dao;

import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.CustomHeating;
import com.cyratra.music.bean.CustomHeatingDao;
import com.cyratra.smartui.LinkType;

import java.util.ArrayList;
import java.util.List;

public class CustomHeatingRepo extends BaseDao<CustomHeating, Long> {

    private CustomHeatingDao heatingDao;
    private ApplianceRepo applianceRepo;
    private RandomId randomId;
    private static final String HEAT_NAME = "地暖";
    private static final String TAG = "CustomHeatingRepo";
    /**
     * Built on first class load, opening the heating DAO through the application instance.
     */
    private static final CustomHeatingRepo instance = new CustomHeatingRepo();
    /**
     * Cached placeholder appended by queryAllDevice; it is the same object on every call.
     */
    private CustomHeating item;
    private Appliance appliance;
    private OnHeatingChangedListener changedListener;
    private IMqttInterface mqttManager;


    private CustomHeatingRepo() {
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        heatingDao = daoManager.getDaoSession().getCustomHeatingDao();
        init(heatingDao);
        applianceRepo = ApplianceRepo.getInstance();
        randomId = new RandomId();
    }

    public static CustomHeatingRepo getInstance() {
        return instance;
    }

    public void setMqttInterface(IMqttInterface mqttInterface){
        this.mqttManager = mqttInterface;
    }
    public List<CustomHeating> queryAllDevice(){
        List<CustomHeating> list = heatingDao.loadAll();
        if (list == null){
            list = new ArrayList<>();
        }
        // The placeholder goes last, so the adapter's long-press check on type "item" skips only
        // this final row.
        list.add(makeAddItem());
        return list;
    }
    public void updateDevice(CustomHeating heating){
        // A null argument skips only the DAO update; the listener and MQTT refresh still run.
        if (heating !=  null){
            heatingDao.update(heating);
        }
        if (changedListener != null){
            changedListener.onHeatingChanged();
        }
        if (this.mqttManager != null) {
            this.mqttManager.updateDeviceInfo();
        }
    }
    public void setOnHeatingChangedListener(OnHeatingChangedListener listener){
        this.changedListener = listener;
    }
    public void deleteDevice(CustomHeating device){
        heatingDao.delete(device);
        // The linked Appliance shares the deviceId set in addDevice and is removed with the row.
        Appliance appliance = applianceRepo.findDeviceByDeviceId(device.getDeviceId());
        if (appliance != null){
            applianceRepo.delete(appliance);
        }
        if (changedListener != null){
            changedListener.onHeatingChanged();
        }
        if (this.mqttManager != null) {
            this.mqttManager.updateDeviceInfo();
        }
    }

    public void addDevice(String roomName, String gateway, String deviceAddress){
        CustomHeating heating = new CustomHeating();
        heating.setRoomName(roomName);
        // The name is the room name followed by HEAT_NAME, so room "Study" yields "Study" plus
        // that suffix.
        heating.setDeviceName(roomName+ HEAT_NAME);
        String deviceId = randomId.randomId();
        heating.setDeviceId(deviceId);
        heating.setGateway(gateway);
        heating.setType("item");
        heating.setDeviceAddress(deviceAddress);
        // The Appliance is saved before the heating row is inserted, and both carry the same
        // deviceId.
        createAppliance(heating);
        heatingDao.insert(heating);
        if (changedListener != null){
            changedListener.onHeatingChanged();
        }
    }

    public CustomHeating getDeviceForAddress(String address){
        CustomHeating heating = heatingDao.queryBuilder().where(
                CustomHeatingDao.Properties.DeviceAddress.eq(address)).unique();
        return heating;
    }

    public CustomHeating getDeviceForId(String deviceId){
        CustomHeating heating = heatingDao.queryBuilder().where(
                CustomHeatingDao.Properties.DeviceId.eq(deviceId)).unique();
        return heating;
    }

    private void createAppliance(CustomHeating heating){
        appliance = new Appliance();
        appliance.setDeviceName(heating.getDeviceName());
        // Floor heating is recorded with a single type tag and RS485 as its link type.
        appliance.setApplianceTypes(new String[]{"FLOOR_WARM"});
        appliance.setApplianceId(heating.getDeviceId());
        appliance.setLinkType(LinkType.RS485);
        applianceRepo.save(appliance);
    }

    private CustomHeating makeAddItem(){
        if (item == null){
            item = new CustomHeating();
            item.setDeviceName("添加");
            item.setRoomName("添加");
            // Type "add" separates this placeholder from stored "item" rows; it carries no
            // deviceId or address.
            item.setType("add");
        }
        return item;
    }

    @Override
    protected boolean hasKey(CustomHeating data) {
        CustomHeating heating = heatingDao.queryBuilder().where(
                CustomHeatingDao.Properties.DeviceId.eq(data.getDeviceId())).unique();
        return heating != null;
    }

    public interface OnHeatingChangedListener {
        void onHeatingChanged();
    }
}
