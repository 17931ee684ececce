/*
 * Declares the floor and zone data operations that FloorAreaDataManager implements, the listener
 * that is told of changes, and the row type used for zone lists. Each change is reported with a
 * single int code that says whether floor data or zone data changed.
 */
package com.cyratra.settings.smartHome;

import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;

import java.util.List;

public interface IFloorAreaData {

    /**
     * Sent to listeners after zone rows or a floor's zone list change; a floor update sends
     * DATA_CHANGED_TYPE_FLOOR instead.
     */
    int DATA_CHANGED_TYPE_ZONE = 10;
    int DATA_CHANGED_TYPE_FLOOR = 11;

    /**
     * 楼层、区域数据变化监听
     */
    interface OnFloorAndZoneChangedListener {
        /**
         * type is one of the two DATA_CHANGED_TYPE codes above.
         */
        void onFloorAndZoneChanged(int type);
    }

    /**
     * 获取楼层数据
     *
     * @return
     */
    List<IotFloor> getFloorData();

    /**
     * 获取在此楼层主界面没有添加的楼层
     * @return
     */
    List<IotFloor> getNotAddFloorData();

    /**
     * 根据楼层id获取楼层名称
     * @param floodId
     * @return
     */
    String getFloorNameById(Long floodId);

    /**
     * 根据区域id获取区域名称
     * @param zoneId
     * @return
     */
    String getZoneNameById(Long zoneId);
    /**
     * 更新楼层
     * @param floor
     */
    void updateFloor(IotFloor floor);

    /**
     * 删除楼层下的所有区域
     *
     * @param floor
     */
    void deleteZone(IotFloor floor);

    /**
     * 增加楼层
     *
     * @param floor
     */
    void addFloor(IotFloor floor);

    /**
     * 向此楼层添加一个区域。返回值为true代表此楼层已有此区域，未添加；false代表已新建并添加到此楼层。
     * @param floor 楼层
     * @param zone 区域名称
     * @return
     */
    boolean addZone(IotFloor floor, String zone);

    /**
     * 获取某个楼层的区域列表
     * @return
     */
    List<ZoneItemData> getZoneList(IotFloor floor);

    /**
     * 删除区域
     * @param zone
     */
    void deleteZone(IotFloor iotFloor, IotZone zone);

    /**
     * 添加5个默认的区域到此楼层
     * @param floor
     */
    void makeDefaultArea(IotFloor floor);

    /**
     * 添加数据变化监听
     */
    void addOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener l);

    /**
     * 删除数据变化监听
     */
    void removeOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener l);

    /**
     * One row of the zone list. TYPE_ZONE rows carry a zone and its device count, and the single
     * TYPE_ADD row leaves zone null and the count at 0.
     */
    class ZoneItemData {
        public static final int TYPE_ZONE = 10;
        public static final int TYPE_ADD = 11;
        public IotZone zone;
        public int deviceCount;
        public int type;
    }

}
