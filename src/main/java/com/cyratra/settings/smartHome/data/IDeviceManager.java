/*
 * Declares the contract for the device store. It covers the supported device catalogue; adding,
 * updating and deleting Appliance rows; lookups by link type, id, floor and zone; the device being
 * edited; relay checks per floor; syncing from a new appliance list; and two listener kinds, one
 * for status changes and one for list changes.
 */
package com.cyratra.settings.smartHome.data;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.smartui.bean.RootEntity;

import java.util.List;

public interface IDeviceManager {
    /**
     * Interface fields are implicitly public static final, so implementers and callers share this
     * value.
     */
    int FIRST_INIT = 10;

    void firstInit();
    /***
     * @return 可支持的设备集合
     */
    List<SupportDevice> getSupportDeviceList();

    //获取设备
    /**
     * @param linkType  连接方式
     * @param uuid  设备随机生成的ID
     * @return
     */
    Appliance getApplianceByLinkType(String linkType,String uuid);//通过连接类型，生产的随机id

    //添加设备
    void addDevice(Appliance appliance);

    //修改设备
    void update(Appliance appliance);
    //删除设备
    void delete(Appliance appliance);
    
    void deleteAll();
    
    //按类型分组获取设备
    List<RootEntity> getApplianceGroupByType(String type);

    //查询某个楼层和区域的设备的集合
    List<Appliance> getDeviceListById(Long floorId, Long zoneId);
    
    //获取设备列表，isEnable为true时代表获取已开启的设备，isEnable为fasle代表获取未开启的设备
     List<Appliance> getDeviceListById(Long floorId, Long zoneId,boolean isEnable);

    int getDeviceSize();

    /**
     * Converts an Appliance into the DeviceItem form that setEditDeviceItem and getEditDeviceItem
     * work with.
     */
    DeviceItem createDeviceItem(Appliance appliance);
    //当前被编辑的设备item
    void setEditDeviceItem(DeviceItem deviceItem);

    DeviceItem getEditDeviceItem();

    void makeRelayDevice();

    Appliance getApplianceById(String uuid);




    void addOtherDeviceInfo(OtherDevice other);
    void updateOtherDeviceInfo(OtherDevice other);
    OtherDevice getOtherDeviceById(String onlyId);
    /**
     * 删除某个楼层和区域的所有设备
     */
    void deleteDeviceByFloorAndZoneId(Long floorId, Long zoneId);
    
    
    /**
     *  添加一个监听事件
     */
    void addStatusChangeListener(OnStatusChangeListener statusChangeListener);

    /**
     *  移除监听事件
     */
    void removeStatusChangeListener(OnStatusChangeListener statusChangeListener);

    /**
     * 监听设备状态变化
     */
    interface OnStatusChangeListener{
        void onDeviceStatusChanged(Appliance appliance);
    }
    
    /**
     * 判断当前楼层是否有中继
     * @param floor
     * @return
     */
    boolean checkFloorIdIsHasRelay(IotFloor floor);

    void updateDeviceListForSync(List<Appliance> newApplianceList );

    void removeDeviceChangedListener(OnDeviceChangedListener l);

    void addOnDeviceChangedListener(OnDeviceChangedListener l);

    interface OnDeviceChangedListener{
        void onDeviceChanged();
    }
    /**
     * These defaults hold the same text as the first floor name and the first default zone name
     * used in FloorAreaDataManager.
     */
    String mFistFloorName = "1楼";
    String mZoneName = "客厅";

    /**
     * Keeps an Appliance under edit, separate from the DeviceItem held through setEditDeviceItem.
     */
    void attachEditDevice(Appliance appliance);
    Appliance getEditDevice();
}
