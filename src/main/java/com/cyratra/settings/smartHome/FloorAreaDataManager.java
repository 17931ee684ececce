/*
 * Manages the floors and zones of the smart-home setup stored through the DAO session, and tells
 * registered listeners after each change. A floor lists its zones in zoneInfo, an array of zone
 * ids written as decimal strings. Adding a zone, deleting one and the five default zones all
 * rewrite that array and save the floor, while zone rows live in their own table and are matched
 * by name or id. Zone lists for the screen carry a device count per zone and end with an add
 * entry. The scratch fields zone, zoneInfo and newZoneInfo are shared by the add path and the
 * default-zone path of this single instance.
 */
package com.cyratra.settings.smartHome;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.IotZoneDao;
import com.cyratra.smartui.db.dao.DaoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FloorAreaDataManager implements IFloorAreaData {

    private final static String TAG = "FloorAreaDataManager";
    private static final FloorAreaDataManager instance = new FloorAreaDataManager();

    /**
     * Listeners are called in the order they were added. A listener added twice is called twice,
     * and null is ignored.
     */
    private List<OnFloorAndZoneChangedListener> callBacks = new ArrayList<>();

    private IotFloorDao floorDao;
    private IotZoneDao iotZoneDao;
    private ApplianceDao applianceDao;

    private String[] zoneInfo;
    private String[] newZoneInfo;
    private IotZone zone;

    /**
     * The instance is built when the class is loaded, so the three DAOs are taken from the session
     * at that moment.
     */
    private FloorAreaDataManager(){
        floorDao = DaoManager.getInstance(MusicApplication.getInstance())
                .getDaoSession().getIotFloorDao();
        iotZoneDao = DaoManager.getInstance(MusicApplication.getInstance())
                .getDaoSession().getIotZoneDao();
        applianceDao = DaoManager.getInstance(MusicApplication.getInstance())
                .getDaoSession().getApplianceDao();
    }

    public static FloorAreaDataManager getInstance() {
        return instance;
    }

    @Override
    public List<IotFloor> getFloorData() {
        // IsAdd splits the floors into those added to the main screen (true) and the rest, which
        // getNotAddFloorData returns.
        return floorDao.queryBuilder().where(IotFloorDao.Properties.IsAdd.eq(true)).list();
    }

    @Override
    public List<IotFloor> getNotAddFloorData() {
        return floorDao.queryBuilder().where(IotFloorDao.Properties.IsAdd.eq(false)).list();
    }

    @Override
    public String getFloorNameById(Long floorId) {
        IotFloor floor = floorDao.queryBuilder()
                .where(IotFloorDao.Properties.FloorId.eq(floorId)).unique();
        if (floor != null) {
            return floor.getFloor();
        }
        // An unknown id gives an empty name rather than null.
        return "";
    }

    @Override
    public String getZoneNameById(Long zoneId) {
        IotZone iotZone = iotZoneDao.queryBuilder()
                .where(IotZoneDao.Properties.ZoneId.eq(zoneId)).unique();
        if (iotZone != null) {
            return iotZone.getZone();
        }
        return "";
    }

    @Override
    public void updateFloor(IotFloor floor) {
        floorDao.update(floor);
        for (OnFloorAndZoneChangedListener listener : callBacks) {
            listener.onFloorAndZoneChanged(DATA_CHANGED_TYPE_FLOOR);
        }
    }

    /**
     * 删除此楼层下的所有区域。
     * @param floor
     */
    @Override
    public void deleteZone(IotFloor floor) {

        // Only the zone rows are deleted here; the floor's zoneInfo is not changed or saved. Each
        // entry must parse as a long, or parseLong throws.
        String[] zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null || zoneInfo.length <= 0) return;
        for (String id : zoneInfo) {
            Long zoneId = Long.parseLong(id);
            IotZone zone = iotZoneDao.queryBuilder().where(IotZoneDao.Properties.ZoneId.eq(zoneId))
                    .limit(1).unique();
            if (zone != null) {
                iotZoneDao.delete(zone);
            }
        }

        for (OnFloorAndZoneChangedListener listener : callBacks) {
            listener.onFloorAndZoneChanged(DATA_CHANGED_TYPE_ZONE);
        }
    }

    @Override
    public void addFloor(IotFloor floor) {
        // Same as updateFloor: the row is updated, not inserted, and listeners get the floor type.
        updateFloor(floor);
    }


    @Override
    public boolean addZone(IotFloor floor, String zone) {
        boolean isExist = checkFloorIsExistZone(floor, zone);
        if (!isExist) {
            handleAddZone(floor, zone);
        }
        return isExist;
    }

    /**
     * 新建一个区域并把它加入此楼层。
     * @param floor
     * @param zone
     */
    private void handleAddZone(IotFloor floor, String zone) {
        this.zone = new IotZone();
        this.zone.setZone(zone);
        // The zone's id is read from the entity right after this call, so the code relies on
        // insert filling in the new key.
        iotZoneDao.insert(this.zone);

        //更新楼层中的区域id集合字段
        zoneInfo = floor.getZoneInfo();
        // Example: zoneInfo ["3","7"] with a new id of 9 gives ["3","7","9"]; a null array gives
        // ["9"].
        if (zoneInfo == null){
            newZoneInfo = new String[1];
            newZoneInfo[0] = this.zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(this.zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);
        floorDao.update(floor);

        for (OnFloorAndZoneChangedListener listener : callBacks) {
            listener.onFloorAndZoneChanged(DATA_CHANGED_TYPE_ZONE);
        }
    }

    /**
     * 检查当前楼层是否已经有了这个区域
     * @param zone
     * @return
     */
    private boolean checkFloorIsExistZone(IotFloor floor, String zone) {
        boolean ret = false;
        // Every zone row with this name is looked up. The result is true when any such row's id
        // string is in the floor's zoneInfo. Example: a row named 客厅 has id 3 and
        // zoneInfo is ["3","7"], so the result is true.
        List<IotZone> iotZones = iotZoneDao.queryBuilder().where(IotZoneDao.Properties.Zone.eq(zone))
                .list();
        if (iotZones.isEmpty()) {
            //不存在这个区域
            return false;
        } else {
            //存在此区域，查询此楼层的区域集合中是否有此区域的id
            String[] zoneInfo = floor.getZoneInfo();
            if (zoneInfo != null) {
                for (IotZone iotZone : iotZones) {
                    if (Arrays.asList(zoneInfo).contains(iotZone.getZoneId() + "")) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public List<ZoneItemData> getZoneList(IotFloor floor) {

        List<IotZone> zoneList = new ArrayList<>();
        // A floor with no zoneInfo gives null, not a list holding only the add entry, so callers
        // must check for null.
        if (floor.getZoneInfo() == null) {
            return null;
        }
        for (String s : floor.getZoneInfo()) {
            // Ids whose zone row is gone are skipped, so the list can be shorter than zoneInfo.
            IotZone iotZone = iotZoneDao.load(Long.parseLong(s));
            if (iotZone != null) {
                zoneList.add(iotZone);
            }
        }
        List<ZoneItemData> zoneItemDatas = new ArrayList<>();
        for (IotZone zone : zoneList) {
            ZoneItemData tempZone = new ZoneItemData();
            tempZone.zone = zone;
            // The long count is narrowed to int.
            tempZone.deviceCount = (int) getApplianceCountByFloorAndZone(floor.getFloorId(),
                    tempZone.zone.getZoneId());
            tempZone.type = ZoneItemData.TYPE_ZONE;
            zoneItemDatas.add(tempZone);
        }
        // The add entry is always last, after any zones.
        zoneItemDatas.add(makeAddZoneItem());
        return zoneItemDatas;

    }

    @Override
    public void deleteZone(IotFloor floor, IotZone zone) {
        // The id is read before the delete and is then removed from zoneInfo in its decimal string
        // form.
        long zoneId = zone.getZoneId();
        if (!isZoneUsedByOtherFloor(floor, zoneId)) {
            iotZoneDao.delete(zone);
        }

        //更新floor表中的zoneinfo信息
        String[] strings = floor.getZoneInfo();
        // The array is copied into an ArrayList because the fixed-size list from Arrays.asList
        // cannot remove elements, and a null zoneInfo throws here. remove drops only the first
        // match: ["3","7","3"] without 3 becomes ["7","3"].
        List<String> strings1 = new ArrayList<>(Arrays.asList(strings));
        strings1.remove(Long.toString(zoneId));
        floor.setZoneInfo(strings1.toArray(new String[strings1.size()]));
        updateFloor(floor); // update 有通知。。所以这里可不通知

        // Listeners thus get the floor type from updateFloor and then the zone type.
        for (OnFloorAndZoneChangedListener listener : callBacks) {
            listener.onFloorAndZoneChanged(DATA_CHANGED_TYPE_ZONE);
        }

    }

    private boolean isZoneUsedByOtherFloor(IotFloor floor, long zoneId) {
        for (IotFloor other : floorDao.loadAll()) {
            if ((long) other.getFloorId() != (long) floor.getFloorId() && other.getZoneInfo() != null
                    && Arrays.asList(other.getZoneInfo()).contains(Long.toString(zoneId))) {
                return true;
            }
        }
        return false;
    }

    private ZoneItemData makeAddZoneItem() {
        // The add entry has no zone and a device count of 0.
        ZoneItemData zone = new ZoneItemData();
        zone.type = ZoneItemData.TYPE_ADD;
        return zone;
    }

    public long getApplianceCountByFloorAndZone(long floorId, long zoneId){
        // Scene triggers are left out of the count.
        return applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ZoneId.eq(zoneId),
                        ApplianceDao.Properties.FloorId.eq(floorId),
                        ApplianceDao.Properties.ApplianceTypes.notIn("SCENE_TRIGGER"))
                .count();
    }

    /**
     * Returns the first zone with this name, or null when there is none.
     */
    private IotZone getZone(String zoneName){
        List<IotZone> zoneList = iotZoneDao.queryBuilder()
                .where(IotZoneDao.Properties.Zone.eq(zoneName)).list();
        if (zoneList != null && zoneList.size() > 0) {
            return zoneList.get(0);
        }
        return  null;
    }

    /**
     * 把5个默认区域加入floor中的zoneinfo，区域表中没有的先创建。
     * 默认区域的名字如果被用户改了，这里会新建同名的默认区域。
     * @param floor
     */
    @Override
    public void makeDefaultArea(IotFloor floor) {
        // Each of the five names is looked up by name, created if it is missing, and its id is
        // appended to zoneInfo, with the floor saved after every step. The ids are not checked
        // against zoneInfo first, so a second call on the same floor appends them again.
        zone = getZone("客厅");
        if (zone == null) {
            zone = new IotZone();
            zone.setZone("客厅");
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null){
            newZoneInfo = new String[1];
            newZoneInfo[0] = this.zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(this.zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);
        floorDao.update(floor);

        zone = getZone("餐厅");
        if (zone == null) {
            zone = new IotZone();
            zone.setZone("餐厅");
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null){
            newZoneInfo[0] = this.zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(this.zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);
        floorDao.update(floor);

        zone = getZone("厨房");
        if (zone == null) {
            zone = new IotZone();
            zone.setZone("厨房");
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null){
            newZoneInfo[0] = this.zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(this.zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);
        floorDao.update(floor);

        zone = getZone("主卧");
        if (zone == null) {
            zone = new IotZone();
            zone.setZone("主卧");
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null){
            newZoneInfo[0] = this.zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(this.zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);
        floorDao.update(floor);

        zone = getZone("客卧");
        if (zone == null) {
            zone = new IotZone();
            zone.setZone("客卧");
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null){
            newZoneInfo[0] = this.zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(this.zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);
        floorDao.update(floor);

        // One zone notice is sent after all five zones, not one per zone.
        for (OnFloorAndZoneChangedListener listener : callBacks) {
            listener.onFloorAndZoneChanged(DATA_CHANGED_TYPE_ZONE);
        }

    }

    @Override
    public void addOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener l) {
        if (l != null) {
            callBacks.add(l);
        }
    }

    @Override
    public void removeOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener l) {
        // Only one registration of the listener is dropped.
        if (l != null) {
            callBacks.remove(l);
        }
    }


}
