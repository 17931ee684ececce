/*
 * Keeps the smart-home floor and zone layout in the greenDAO database, through one instance shared
 * by the whole process. Each floor lists its zones in zoneInfo, a string array of zone ids. Zones
 * are rows of their own, and appliances point at both by floorId and zoneId, which is how zone
 * lists get device counts and relay flags. Every write that changes floors or zones ends by
 * notifying listeners on the main thread: code 11 after updateFloor, code 10 after zone changes.
 * It also holds in-memory UI selection state and reads the default room from shared preferences.
 */
package com.cyratra.settings.smartHome.data;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.IotZoneDao;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.bean.ChildEntity;
import com.cyratra.smartui.db.dao.DaoManager;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 楼层所有相关操作
 */
public class FloorAreaDataManager implements IFloorAreaData {
    private static final String TAG = "FloorAreaDataManager";
    /**
     * The instance is created eagerly when the class loads, so the constructor runs once and
     * MusicApplication.getInstance() must already be usable the first time this class is touched.
     */
    private static final FloorAreaDataManager instance = new FloorAreaDataManager();
    private IotFloorDao floorDao;
    private IotZoneDao iotZoneDao;
    private ApplianceDao applianceDao;
    private SPUtil spUtil;

    private FloorAreaDataManager() {
        // All three DAOs come from the same DaoSession, so floor, zone and appliance queries share
        // one database.
        floorDao = DaoManager.getInstance(MusicApplication.getInstance()).getDaoSession().getIotFloorDao();
        iotZoneDao = DaoManager.getInstance(MusicApplication.getInstance()).getDaoSession().getIotZoneDao();
        applianceDao = DaoManager.getInstance(MusicApplication.getInstance()).getDaoSession().getApplianceDao();
        this.spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public static FloorAreaDataManager getInstance() {
        return instance;
    }

    /**
     * Loads by primary key and returns null when no row has that id.
     */
    @Override
    public IotFloor getFloorById(Long floorId) {
        return floorDao.load(floorId);
    }

    @Override
    public List<IotZone> getAllZone() {
        return iotZoneDao.loadAll();
    }

    @Override
    public IotFloor getFloorByName(String floorName) {
        // Floor rows store names in a combined form, so a lookup of "2楼" compares against "2楼,二楼".
        // Names outside the six cases map to null. unique() throws if more than one row matches.
        String floorInfo = getFloorInfo(floorName);
        IotFloor iotFloor = floorDao.queryBuilder()
                .where(IotFloorDao.Properties.Floor.eq(floorInfo))
                .unique();
        return iotFloor;
    }

    /**
     * Resolves the floor's zoneInfo ids into zone rows in the same order and skips ids whose row
     * is gone. A floor without zoneInfo yields null rather than an empty list, and an entry that
     * is not a number makes parseLong throw.
     */
    @Override
    public List<IotZone> getZoneListInfo(IotFloor floor) {
        List<IotZone> zoneList = new ArrayList<>();
        if (floor.getZoneInfo() == null) {
            return null;
        }
        String[] zoneInfoList = floor.getZoneInfo();
        for (String zoneId : zoneInfoList) {
            IotZone iotZone = iotZoneDao.load(Long.parseLong(zoneId));
            if (iotZone != null) zoneList.add(iotZone);
        }
        return zoneList;
    }


    /**
     * Only "1楼" to "6楼" are recognised, and the result is the exact value stored in the Floor
     * column: for example, "3楼" becomes "3楼,三楼".
     */
    private String getFloorInfo(String name) {
        switch (name) {
            case "1楼":
                return "1楼" + "," + "一楼";
            case "2楼":
                return "2楼" + "," + "二楼";
            case "3楼":
                return "3楼" + "," + "三楼";
            case "4楼":
                return "4楼" + "," + "四楼";
            case "5楼":
                return "5楼" + "," + "五楼";
            case "6楼":
                return "6楼" + "," + "六楼";
            default:
                return null;
        }
    }

    @Override
    public IotZone getZoneById(Long zoneId) {
        IotZone zone = iotZoneDao.load(zoneId);
        return zone;
    }

    /**
     * Scratch fields reused by handleAddZone and makeArea for the zone being attached and for the
     * old and grown zoneInfo arrays. Every call overwrites them, so their values carry no meaning
     * between calls.
     */
    private IotZone zone;
    private String[] zoneInfo;
    private String[] newZoneInfo;
    /**
     * Registered change listeners. The notify blocks below iterate this list only on the main
     * thread.
     */
    private List<OnFloorAndZoneChangedListener> callBacks = new ArrayList<OnFloorAndZoneChangedListener>();

    /**
     * The "default_room" preference holds "floorId,zoneId". For "3,7" this method returns 3 and
     * getDefaultZoneId returns 7. An empty or absent value gives -1, and a non-numeric part makes
     * parseLong throw.
     */
    @Override
    public Long getDefaultFloorId() {
        String str = spUtil.getString("default_room");
        if (!TextUtils.isEmpty(str)) {
            String split = str.split(",")[0];
            Long mFloorId = Long.parseLong(split);
            return mFloorId;
        }
        return -1l;
    }

    @Override
    public Long getDefaultZoneId() {
        // A stored value without a comma splits into one element, so index 1 throws here instead
        // of returning -1.
        String str = spUtil.getString("default_room");
        if (!TextUtils.isEmpty(str)) {
            String split1 = str.split(",")[1];
            Long mZoneId = Long.parseLong(split1);
            return mZoneId;
        }
        return -1l;
    }


    /**
     * This selection state lives only in the singleton's memory. It is not persisted and goes back
     * to 0 and null when the process restarts.
     */
    private int floorCheckIndex = 0;//房间的选择索引
    private ChildEntity mChildEntity = null;//区域的选择信息

    @Override
    public void setFloorCheckIndex(int checked) {
        this.floorCheckIndex = checked;
    }

    @Override
    public int getFloorCheckIndex() {
        return floorCheckIndex;
    }

    @Override
    public void setZoneCheck(ChildEntity childEntity) {
        this.mChildEntity = childEntity;
    }

    @Override
    public ChildEntity getZoneCheckIndex() {
        return mChildEntity;
    }

    /**
     * Returns only floors whose IsAdd flag is true; getNotAddFloorData returns those with IsAdd
     * false.
     */
    @Override
    public List<IotFloor> getFloorData() {
        QueryBuilder<IotFloor> queryBuilder = floorDao.queryBuilder();//查询数据库中楼层的操作
        List<IotFloor> lists = queryBuilder.where(IotFloorDao.Properties.IsAdd.eq(true))//获取楼层中的名字，id的操作
                .list();
        return lists;//返回楼的集合
    }

    /**
     * Covers every floor row whatever its IsAdd flag, in the DAO's load order, mapping each floor
     * through getFloorSplit.
     */
    @Override
    public List<String> getAllFloorName() {
        List<String> allFloorNames = new ArrayList<>();
        List<IotFloor> lists = floorDao.loadAll();
        for (IotFloor IotFloor : lists) {
            allFloorNames.add(IotFloor.getFloorSplit());
        }
        return allFloorNames;
    }

    @Override
    public List<IotFloor> getNotAddFloorData() {
        QueryBuilder<IotFloor> queryBuilder = floorDao.queryBuilder();//查询数据库中楼层的操作
        List<IotFloor> lists = queryBuilder.where(IotFloorDao.Properties.IsAdd.eq(false))//获取楼层中的名字，id的操作
                .list();
        return lists;//返回楼的集合
    }

    /**
     * Queries by FloorId instead of using load(), and returns an empty string when nothing
     * matches, so callers never get null here.
     */
    @Override
    public String getFloorNameById(Long floorId) {
        IotFloor iotFloor = floorDao.queryBuilder().where(IotFloorDao.Properties.FloorId.eq(floorId)).unique();
        if (iotFloor != null) return iotFloor.getFloor();
        return "";
    }

    @Override
    public String getZoneNameById(Long zoneId) {
        IotZone iotZone = iotZoneDao.queryBuilder().where(IotZoneDao.Properties.ZoneId.eq(zoneId)).unique();
        if (iotZone != null) return iotZone.getZone();
        return "";
    }

    /**
     * Returns the id of the first zone with that exact name, or -1. More than one zone row can
     * carry the name, since addZone can insert a second row with a name already used on another
     * floor.
     */
    @Override
    public Long getZoneIdByName(String zoneName) {
        IotZone iotZone = iotZoneDao.queryBuilder()
                .where(IotZoneDao.Properties.Zone.eq(zoneName)).limit(1).unique();
        if (iotZone != null)
            return iotZone.getZoneId();
        else return -1L;
    }


    /**
     * Rebuilds the floor table from the floor_name string array. All floor rows are deleted first,
     * then one new floor per entry, holding only its name, is saved in one transaction. Zone rows
     * are left alone and no listener is notified.
     */
    @Override
    public void reloadFloor() {
        floorDao.deleteAll();
        Resources resources = UITools.getResources();

        String[] floor_list = resources.getStringArray(R.array.floor_name);
        List<IotFloor> floor_lists = new ArrayList<>(floor_list.length);
        for (String floor_name : floor_list) {
            IotFloor IotFloor = new IotFloor();
            IotFloor.setFloor(floor_name);
            floor_lists.add(IotFloor);
        }
        LogUtil.logd(this, TAG, "添加楼层信息：");
        floorDao.saveInTx(floor_lists);
    }

    /**
     * Bound to the main looper, so posted listener calls run on the UI thread whichever thread
     * made the change.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Writes the floor row, then sends code 11. When called from a worker thread, the listeners
     * run later through the handler; on the main thread they run before this method returns.
     */
    @Override
    public void updateFloor(IotFloor iotFloor) {
        floorDao.update(iotFloor);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> {
                for (OnFloorAndZoneChangedListener l : callBacks) {
                    l.onFloorAndZoneChanged(11);
                }
            });
        } else {
            for (OnFloorAndZoneChangedListener l : callBacks) {
                l.onFloorAndZoneChanged(11);
            }
        }


    }


    /**
     * Deletes every zone row this floor lists, but leaves the floor's zoneInfo and its own row
     * unchanged. When zoneInfo is null or empty, nothing happens and no notification is sent.
     */
    @Override
    public void deleteZone(IotFloor selectFloor) {
        String[] zoneInfo = selectFloor.getZoneInfo();
        if (zoneInfo != null && zoneInfo.length > 0) {
            for (String zoneStrId : zoneInfo) {
                // parseLong throws on a non-numeric entry, which ends the loop after the earlier
                // zones are already deleted.
                Long zoneId = Long.parseLong(zoneStrId);
                IotZone iotZone = iotZoneDao.queryBuilder().where(IotZoneDao.Properties.ZoneId.eq(zoneId))
                        .limit(1).unique();
                if (iotZone != null) {
                    iotZoneDao.delete(iotZone);
                }
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mHandler.post(() -> {
                    for (OnFloorAndZoneChangedListener l : callBacks) {
                        l.onFloorAndZoneChanged(10);
                    }
                });
            } else {
                for (OnFloorAndZoneChangedListener l : callBacks) {
                    l.onFloorAndZoneChanged(10);
                }
            }
        }

    }


    /**
     * Never inserts: each floor goes through updateFloor, so it must already have a row, and
     * listeners get one code-11 event per floor. Null or empty input does nothing.
     */
    @Override
    public void addFloor(List<IotFloor> addData) {
        if (addData != null && addData.size() > 0)
            for (IotFloor IotFloor : addData) {
                updateFloor(IotFloor);
            }
    }


    /**
     * @return 返回sqlite中添加过的所有区域名称
     */
    @Override
    public List<String> getAreaNameForDistinct() {
        // Collects names across the zones of all floors, with duplicates collapsed by DISTINCT:
        // two rows named 客厅 give one entry.
        String sql = "select DISTINCT ZONE from IOT_ZONE";
        Cursor cursor = iotZoneDao.getDatabase().rawQuery(sql, null);
        return makeZoneNameList(cursor);
    }

    /**
     * @param cursor 将游标转化成区域名的集合
     * @return 区域名称集合
     */
    private List<String> makeZoneNameList(Cursor cursor) {
        // A null cursor yields an empty list. A non-null cursor is read to the end and then closed
        // here, so callers must not reuse it.
        List<String> mZoneNameList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("ZONE"));
                mZoneNameList.add(name);
            }
            cursor.close();
        }
        return mZoneNameList;
    }


    /**
     * The return value means "already present". It is true when this floor already lists a zone
     * with that name, in which case nothing is written, and false after a new zone has been
     * created and attached.
     */
    @Override
    public boolean addZone(IotFloor selectFloor, String areaName) {
        boolean isExist = checkFloorIsExistZone(selectFloor, areaName);//查看是否已经存在要添加的区域
        if (!isExist) {//若不存在该区域，则进行添加
            handleAddZone(selectFloor, areaName);
            return false;
        } else {//若存在该区域，则不进行添加
            return true;
        }
    }

    /**
     * 新建区域并添加到楼层
     */
    private void handleAddZone(IotFloor selectFloor, String areaName) {
        // insert fills in the generated zoneId on the entity, and the next lines need that id to
        // record the zone in the floor.
        zone = new IotZone();
        zone.setZone(areaName);
        iotZoneDao.insert(zone);//添加zone信息

        zoneInfo = selectFloor.getZoneInfo();
        if (zoneInfo == null) {
            newZoneInfo = new String[1];
            newZoneInfo[0] = zone.getZoneId() + "";
        } else {
            // Grows the array by one and puts the new id last: ["3","5"] plus zone 8 gives
            // ["3","5","8"].
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(zone.getZoneId());
        }
        selectFloor.setZoneInfo(newZoneInfo);//设置楼层的zone
        // Calls floorDao.update directly rather than updateFloor, so only the code-10 event below
        // is sent.
        floorDao.update(selectFloor);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> {
                for (OnFloorAndZoneChangedListener l : callBacks) {
                    l.onFloorAndZoneChanged(10);
                }
            });
        } else {
            for (OnFloorAndZoneChangedListener l : callBacks) {
                l.onFloorAndZoneChanged(10);
            }
        }


    }

    /**
     * @param selectFloor 查询该楼层是否存在区域
     * @param areaName    区域名称
     * @return 是否存在区域 ture:存在
     */
    private boolean checkFloorIsExistZone(IotFloor selectFloor, String areaName) {
        // Takes every zone row with that name anywhere in the database, then checks whether any
        // of their ids appears in this floor's zoneInfo. Without zoneInfo the answer is always false.
        List<IotZone> zones = iotZoneDao.queryBuilder().where(IotZoneDao.Properties.Zone.eq(areaName)).list();
        if (zones == null || zones.isEmpty()) {
            return false;
        }
        String[] zoneInfo = selectFloor.getZoneInfo();
        if (zoneInfo != null) {
            List<String> ids = Arrays.asList(zoneInfo);
            for (IotZone zone : zones) {
                if (ids.indexOf(zone.getZoneId() + "") >= 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Builds the floor's zone grid: one type-10 item per resolvable zone with its device count and
     * relay flag, then one trailing type-11 item from makeAddZoneItem. A floor with null zoneInfo
     * returns null and no add item; an empty array returns only the add item.
     */
    @Override
    public List<ZoneItemData> getZoneList(IotFloor selectFloor) {
        List<IotZone> zoneList = new ArrayList<>();
        if (selectFloor.getZoneInfo() == null) {
            return null;
        }
        String[] zoneInfoList = selectFloor.getZoneInfo();
        for (String zoneId : zoneInfoList) {
            IotZone iotZone = iotZoneDao.load(Long.parseLong(zoneId));
            if (iotZone != null) zoneList.add(iotZone);
        }
        List<ZoneItemData> datas = new ArrayList<>();
        for (IotZone lists : zoneList) {
            ZoneItemData data = new ZoneItemData();
            data.zone = lists;
            // The long count is narrowed to int for the item.
            data.deviceCount = (int) getApplianceCountByFloorAndZone(selectFloor.getFloorId(), data.zone.getZoneId());
            data.type = 10;
            data.isHasRelay = isHasRelay(selectFloor.getFloorId(), data.zone.getZoneId());
            datas.add(data);
        }
        datas.add(makeAddZoneItem());
        return datas;
    }

    /**
     * Removes only this zone's id from the floor's list; the zone row stays in its table. An empty
     * remainder is stored as null, so later null checks treat the floor as having no zones.
     * Listeners get code 11 from updateFloor and then code 10. zoneInfo must not be null here, or
     * Arrays.asList fails.
     */
    @Override
    public void deleteZone(IotFloor selectFloor, IotZone iotZone) {
        long id = iotZone.getZoneId();
        String[] zoneInfo = selectFloor.getZoneInfo();
        List<String> lists = new ArrayList<>(Arrays.asList(zoneInfo));
        // remove(Object) drops only the first matching string: removing "5" from ["3","5","5"]
        // leaves ["3","5"].
        lists.remove(Long.toString(id));
        zoneInfo = lists.toArray(new String[lists.size()]);
        if (zoneInfo.length == 0) {
            selectFloor.setZoneInfo(null);
        } else {
            selectFloor.setZoneInfo(zoneInfo);
        }
        updateFloor(selectFloor);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> {
                for (OnFloorAndZoneChangedListener l : callBacks) {
                    l.onFloorAndZoneChanged(10);
                }
            });
        } else {
            for (OnFloorAndZoneChangedListener l : callBacks) {
                l.onFloorAndZoneChanged(10);
            }
        }
    }

    /**
     * Deletes every zone row, then resets each added floor to IsAdd false with no zoneInfo. Each
     * reset goes through updateFloor, so listeners get one code-11 event per added floor.
     * Appliance rows are not touched.
     */
    @Override
    public void deleteAllFloorAndZone() {
        iotZoneDao.deleteAll();
        List<IotFloor> list = getFloorData();
        for (IotFloor floor : list) {
            floor.setIsAdd(false);
            floor.setZoneInfo(null);
            updateFloor(floor);
        }

    }

    /**
     * Placeholder item with type 11 and no zone, appended last by getZoneList.
     */
    private ZoneItemData makeAddZoneItem() {
        ZoneItemData data = new ZoneItemData();
        data.type = 11;
        return data;
    }

    /**
     *
     * @param floorId
     * @param zoneId
     * @return 查询某个区域的设备数量
     */
    public long getApplianceCountByFloorAndZone(long floorId, long zoneId) {
        return applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ZoneId.eq(zoneId)
                        , ApplianceDao.Properties.FloorId.eq(floorId)
                ,ApplianceDao.Properties.ApplianceTypes.notIn("SCENE_TRIGGER"))
                .count();
    }

    /**
     * @param floorId
     * @param zoneId
     * @return 楼层和区域是否有接收器
     */
    public boolean isHasRelay(long floorId, long zoneId) {
        // True when any appliance in this floor and zone uses the Relay link type, matched by the
        // enum constant's name.
        List<Appliance> lists = applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ZoneId.eq(zoneId)
                        , ApplianceDao.Properties.FloorId.eq(floorId)
                        , ApplianceDao.Properties.LinkType.eq(LinkType.Relay.name()))
                .list();
        if (lists == null || lists.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first zone with that exact name, or null, like getZoneIdByName when several rows
     * share the name.
     */
    private IotZone getZone(String zoneName) {
        List<IotZone> mIotZoneList = iotZoneDao.queryBuilder().where(IotZoneDao.Properties.Zone.eq(zoneName)).list();
        if (mIotZoneList == null || mIotZoneList.size() == 0) {
            return null;
        }
        return mIotZoneList.get(0);
    }

    /**
     * Gives each floor the five default zones; null or empty input does nothing.
     */
    @Override
    public void makeDefaultArea(List<IotFloor> values) {
        if (values != null && values.size() > 0) {
            for (IotFloor floor : values) {
                makeArea(floor);
            }
        }
    }

    private static final String mZoneName = "客厅";
    private static final String mZoneName2 = "餐厅";
    private static final String mZoneName3 = "厨房";
    private static final String mZoneName4 = "主卧";
    private static final String mZoneName5 = "客卧";

    /**
     * Attaches 客厅, 餐厅, 厨房, 主卧 and 客卧 in that order, reusing an existing zone row with the same
     * name before inserting a new one, so floors share those rows. Ids are appended without
     * checking the floor's list, so a second call on the same floor lists each id twice. The floor
     * row is written after each step, and a single code-10 event is sent at the end.
     */
    private void makeArea(IotFloor floor) {
        zone = getZone(mZoneName);
        if (zone == null) {
            zone = new IotZone();
            zone.setZone(mZoneName);
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null) {
            newZoneInfo = new String[1];
            newZoneInfo[0] = zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);//设置楼层的zone
        floorDao.update(floor);

        zone = getZone(mZoneName2);
        if (zone == null) {
            zone = new IotZone();
            zone.setZone(mZoneName2);
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null) {
            newZoneInfo[0] = zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);//设置楼层的zone
        floorDao.update(floor);

        zone = getZone(mZoneName3);
        if (zone == null) {
            zone = new IotZone();
            zone.setZone(mZoneName3);
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null) {
            newZoneInfo[0] = zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);//设置楼层的zone
        floorDao.update(floor);


        zone = getZone(mZoneName4);
        if (zone == null) {
            zone = new IotZone();
            zone.setZone(mZoneName4);
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null) {
            newZoneInfo[0] = zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);//设置楼层的zone
        floorDao.update(floor);


        zone = getZone(mZoneName5);
        if (zone == null) {
            zone = new IotZone();
            zone.setZone(mZoneName5);
            iotZoneDao.insert(zone);
        }
        zoneInfo = floor.getZoneInfo();
        if (zoneInfo == null) {
            newZoneInfo[0] = zone.getZoneId() + "";
        } else {
            newZoneInfo = Arrays.copyOf(zoneInfo, zoneInfo.length + 1);
            newZoneInfo[zoneInfo.length] = String.valueOf(zone.getZoneId());
        }
        floor.setZoneInfo(newZoneInfo);//设置楼层的zone
        floorDao.update(floor);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> {
                for (OnFloorAndZoneChangedListener l : callBacks) {
                    l.onFloorAndZoneChanged(10);
                }
            });
        } else {
            for (OnFloorAndZoneChangedListener l : callBacks) {
                l.onFloorAndZoneChanged(10);
            }
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called at most once
     * per change.
     */
    @Override
    public void addOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener callBack) {
        if (callBack != null) {
            if (!callBacks.contains(callBack)) {
                callBacks.add(callBack);
            }
        }
    }

    /**
     * Removes by equals; null or unregistered listeners are ignored.
     */
    @Override
    public void removeOnFloorAndZoneChangedListener(OnFloorAndZoneChangedListener callBack) {
        if (callBack != null) {
            callBacks.remove(callBack);
        }
    }


}
