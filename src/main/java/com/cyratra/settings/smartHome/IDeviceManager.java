package com.cyratra.settings.smartHome;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.bean.Appliance;
import com.cyratra.settings.smartHome.entry.SupportDevice;

import java.util.List;

/**
 * 设备管理
 */
public interface IDeviceManager {

    /**
     * 根据楼层Id和区域Id加载设备数据
     * @param floorId
     * @param zoneId
     * @return
     */
    List<Appliance> getDeviceListById(Long floorId, Long zoneId);


    /**
     * 支持的设备列表，包含设备名称、类型和图标id
     * @return
     */
    List<SupportDevice> getSupportDeviceList();

    /**
     * 设置当前编辑的设备Appliance
     * @param device
     */
    void attachEditDevice(Appliance device);

    /**
     * 获取当前编辑的设备
     * @return
     */
    Appliance getEditDevice();

    /**
     * 根据传入的appliance填充并返回DeviceItem
     * @param appliance
     * @return
     */
    DeviceItem createDeviceItem(Appliance appliance);

    /**
     * 设置正在编辑的DeviceItem
     * @param device
     */
    void setEditDeviceItem(DeviceItem device);

    /**
     * 获取正在编辑的DeviceItem
     * @return
     */
    DeviceItem getEditDeviceItem();
}
