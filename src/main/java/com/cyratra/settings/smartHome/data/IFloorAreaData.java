/*
 * Interface for a store of floors and their zones, which supplies zone button lists, looks up
 * floors and zones by id or name, adds and deletes them, and keeps the current floor and zone
 * selection. Callers that change data can tell registered OnFloorAndZoneChangedListener instances
 * which kind of data changed, using DATA_CHANGED_TYPE_ZONE or DATA_CHANGED_TYPE_FLOOR.
 * ZoneItemData is the row model for a zone button list, where a row is either a real zone or an
 * "add" entry.
 */
package com.cyratra.settings.smartHome.data;

import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.smartui.bean.ChildEntity;

import java.util.List;

/**
 * 功能描述 : 楼层区域数据接口
 */
public interface IFloorAreaData {

    /**
     * These two values are the updateType codes passed to onFloorAndZoneChanged. They have the
     * same numbers as ZoneItemData.TYPE_ZONE and TYPE_ADD, but they form a separate set and must
     * not be mixed with them.
     */
    static final int DATA_CHANGED_TYPE_ZONE = 10;
    static final int DATA_CHANGED_TYPE_FLOOR = 11;

    /**
     * Fixed floor names, 1st to 6th floor.
     */
    static final String FLOOR_1 = "1楼";
    static final String FLOOR_2 = "2楼";
    static final String FLOOR_3 = "3楼";
    static final String FLOOR_4 = "4楼";
    static final String FLOOR_5 = "5楼";
    static final String FLOOR_6 = "6楼";

    /**
     * 获取区域铵键列表
     */
    List<ZoneItemData> getZoneList(IotFloor iotFloor);
    /**
     * 获取区域铵键列表
     */
    List<IotZone> getZoneListInfo(IotFloor iotFloor);

    /**
     * 删除区域
     */
    void deleteZone(IotFloor iotFloor, IotZone zone);

    /**
     * 添加区域铵键
     */
    boolean addZone(IotFloor iotFloor, String name);

    /**
     * 删除正在使用的楼层/区域名的铵键
     */
    void deleteZone(IotFloor iotFloor);

    /**
     * 获取全部地区的name，已经过滤重复
     */
    List<String> getAreaNameForDistinct();

    /**
     * 获取楼层对象列表
     */
    List<IotFloor> getFloorData();

    /**
     * 修改楼层设置
     */
    void updateFloor(IotFloor iotFloor);

    /**
     * 获取未使用的楼层按钮
     */
    List<IotFloor> getNotAddFloorData();

    /**
     * 获取楼层列表按钮
     */
    List<String> getAllFloorName();

    /**
     * 重载楼层数据
     */
    void reloadFloor();

    /**
     * 获取所有区域
     */
    List<IotZone> getAllZone();

    /**
     * 删除所有楼层空间
     */
    void deleteAllFloorAndZone();

    /**
     * Builds the default areas for the given floors.
     */
    void makeDefaultArea(List<IotFloor> floors);

    IotZone getZoneById(Long id);

    String getZoneNameById(Long id);

    Long getZoneIdByName(String name);

    IotFloor getFloorById(Long id);

    String getFloorNameById(Long id);

    IotFloor getFloorByName(String name);

    /**
     * Returns the id of the default zone. AddDeviceDialog uses -1 to mean that no zone is set.
     */
    Long getDefaultZoneId();

    Long getDefaultFloorId();

    void addFloor(List<IotFloor> floors);

    /**
     * The selected floor is held as a list index, while the selected zone is held as a
     * ChildEntity.
     */
    int getFloorCheckIndex();

    void setFloorCheckIndex(int mFloorCheckIndex);

    void setZoneCheck(ChildEntity mZoneCheck);

    ChildEntity getZoneCheckIndex();

    /**
     * 注册楼层/区域改变监听
     */
    void addOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener listener);

    /**
     * 移除楼层/区域改变监听
     */
    void removeOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener listener);

    /**
     * 楼层区域改变监听接口
     */
    interface OnFloorAndZoneChangedListener{

        /**
         * 楼层区域改变监听
         * @param updateType DATA_CHANGED_TYPE_FLOOR：楼层修改，DATA_CHANGED_TYPE_ZONE：区域修改
         */
        void onFloorAndZoneChanged(int updateType);
    }
    /**
     * 区域铵键列表
     */
    public static class ZoneItemData{

        /**
         * These are the values for the type field, which tells a real zone row from the trailing
         * "add zone" button.
         */
        public static final int TYPE_ZONE = 10;
        public static final int TYPE_ADD = 11;

        /**
         * Holds the zone for TYPE_ZONE rows.
         */
        public IotZone zone;
        public int deviceCount;
        public int type;

        /**
         * Flag that goes with the zone row.
         */
        public boolean isHasRelay;
    }
}
