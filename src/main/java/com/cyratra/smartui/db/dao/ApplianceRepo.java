/*
 * Singleton repository for appliances that also maintains the zone and floor tables they point to,
 * built on greenDAO through the shared DaoManager session. Rows typed SCENE_TRIGGER share the
 * appliance table but are kept out of device queries and counts; queryAllScene is the one method
 * that returns them. saveInTx resolves or creates each appliance's zone and floor and links them
 * by id before storing. applianceGroupByType reads the data back as a two-level tree, groups by
 * type or floor with children per zone, working on an io thread and delivering on the main thread.
 * findAppliancesByVoice maps a spoken name to appliance types through ApplianceTypeRepo, falling
 * back to the device name.
 */
package com.cyratra.smartui.db.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.IotZoneDao;
import com.cyratra.smartui.bean.ChildEntity;
import com.cyratra.smartui.bean.RootEntity;
import com.cyratra.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ApplianceRepo extends BaseDao<Appliance, Long> {
    private static final String TAG = ApplianceRepo.class.getName();

    private ApplianceDao applianceDao;
    private IotZoneDao zoneDao;
    private IotFloorDao floorDao;

    @Override
    protected boolean hasKey(Appliance data) {
        // Identity is the vendor-side ApplianceId, not the AId primary key; several rows may share
        // that id, so the first match is enough.
        Appliance appliance = applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ApplianceId.eq(data.getApplianceId()))
                .limit(1).unique();
        return null != appliance;
    }

    private ApplianceTypeRepo applianceTypeRepo;


    private ApplianceRepo() {
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        this.applianceDao = daoManager.getDaoSession().getApplianceDao();
        init(this.applianceDao);
        this.zoneDao = daoManager.getDaoSession().getIotZoneDao();
        this.floorDao = daoManager.getDaoSession().getIotFloorDao();
        this.applianceTypeRepo = ApplianceTypeRepo.getInstance();

    }

    private static volatile ApplianceRepo instance;

    public static ApplianceRepo getInstance() {
        if (null == instance) {
            synchronized (ApplianceRepo.class) {
                if (null == instance) {
                    instance = new ApplianceRepo();
                }
            }
        }
        return instance;
    }


    @Override
    public Appliance load(Long id) {
        return applianceDao.load(id);
    }

    /**
     * Keys accepted by applianceGroupByType; they are also the column names findZone places into
     * its SQL, so they must equal the real column names.
     */
    public static final String APPLIANCE_TYPE = "APPLIANCE_TYPES";
    public static final String APPLIANCE_FLOOR = "FLOOR_ID";

    public Appliance loadNoCache(Long id) {
        // Detaching removes the entity from greenDAO's identity cache, so the second load reads
        // the row from the database instead of returning the cached object.
        Appliance cached = applianceDao.load(id);
        if (cached != null) {
            applianceDao.detach(cached);
        }
        return applianceDao.load(id);
    }

    public Observable<List<RootEntity>> applianceGroupByType(String type) {
        LogUtil.logd(this, TAG, type);
        return Observable.create(new ObservableOnSubscribe<List<RootEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RootEntity>> emitter) throws Exception {
                List<RootEntity> rootEntityList = new ArrayList<>();

                List<Appliance> rootList = null;
                // An unrecognised type leaves rootList null and emits an empty list.
                switch (type) {
                    case APPLIANCE_TYPE:
                        // queryRaw appends this clause to a select of all columns; grouping yields
                        // one row per distinct type, whose first type then names the group.
                        rootList = applianceDao.queryRaw(
                                "where APPLIANCE_TYPES!= 'SCENE_TRIGGER' group by APPLIANCE_TYPES"
                        );
                        break;
                    case APPLIANCE_FLOOR:
                        rootList = applianceDao.queryRaw(
                                "where APPLIANCE_TYPES!= 'SCENE_TRIGGER' group by FLOOR_ID"
                        );
                        break;

                    default:
                        break;
                }
                if (rootList != null) {
                    for (Appliance item : rootList) {
                        RootEntity rootEntity = new RootEntity();
                        // Floor groups are titled with the floor's getFloorSplit text, type groups
                        // with the description SmartApp gives the first appliance type.
                        rootEntity.setItemName(APPLIANCE_FLOOR.equals(type) ? floorDao.load(item.getFloorId()).getFloorSplit()
                                : SmartApp.getInstance()
                                .getDevTypeDescription(item.getApplianceTypes()[0]));

                        // findZone receives the group key as a string: the floor id printed in
                        // decimal, so floor 3 becomes "3", or the first appliance type.
                        List<Long> zoneIds = findZone(type, APPLIANCE_FLOOR.equals(type) ? "" + item.getFloorId() : item.getApplianceTypes()[0]);
                        // The same group filter is reused in each zone's child query so a zone
                        // lists only appliances belonging to this group.
                        WhereCondition rootWhere = APPLIANCE_FLOOR.equals(type) ?
                                ApplianceDao.Properties.FloorId.eq(item.getFloorId()) :
                                ApplianceDao.Properties.ApplianceTypes.eq(item.getApplianceTypes()[0])
                                ;
                        //查询当前分组下各区域的电器
                        for (Long zone : zoneIds) {
                            ChildEntity childEntity = new ChildEntity();
                            childEntity.setItemName(zoneDao.load(zone).getZone());
                            childEntity.setData(queryByWhere(ApplianceDao.Properties.ZoneId.eq(zone),
                                    rootWhere,ApplianceDao.Properties.ApplianceTypes.notEq("SCENE_TRIGGER")));
                            rootEntity.addSubItem(childEntity);
                        }

                        rootEntityList.add(rootEntity);
                    }
                }
                // The whole tree is emitted as one list, only after every group and zone query has
                // finished.
                emitter.onNext(rootEntityList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public List<Appliance> queryAllScene() {
        return applianceDao.queryBuilder().where(ApplianceDao.Properties.ApplianceTypes.eq("SCENE_TRIGGER")).list();
    }

    public List<Long> findZone(String whereName, String where) {

        // whereName becomes the column name in the statement while the value is bound as a
        // parameter; the result is each distinct zone id holding at least one non-scene appliance
        // in that group.
        String stmt = "select ZONE_ID from Appliance where " + whereName
                + " = ? and APPLIANCE_TYPES!= 'SCENE_TRIGGER' group by ZONE_ID";

        List<Long> zoneIds = new ArrayList<>();
        Cursor cursor = applianceDao.getDatabase().rawQuery(stmt, new String[]{where});

        while (cursor.moveToNext()) {
            // A NULL ZONE_ID comes back from getLong as 0.
            Long zoneId = cursor.getLong(0);
            zoneIds.add(zoneId);
        }
        cursor.close();
        return zoneIds;
    }

    @Override
    protected void updateInTx(Iterable<Appliance> entities) {
        // Incoming entities are matched to stored rows by ApplianceId plus vendor id and link type
        // when set, and given that row's AId so the update writes to it; unmatched entities keep
        // their current AId.
        for (Appliance appliance : entities) {
            Appliance unique = applianceDao.queryBuilder().where(ApplianceDao.Properties.ApplianceId.eq(appliance.getApplianceId()),
                    getWhereConditionsByAppliance(appliance))
                    .unique();
            if (unique == null) continue;
            appliance.setAId(unique.getAId());
        }
        super.updateInTx(entities);
    }

    public void deleteAllDevice() {
        // Removes every non-scene row without detaching cached entities, so Appliance objects
        // already loaded stay in greenDAO's identity cache.
        applianceDao.queryBuilder()
                .where(
                        ApplianceDao.Properties.ApplianceTypes.notEq("SCENE_TRIGGER")
                )
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteByVendorId(String vendorId) {
        if (!TextUtils.isEmpty(vendorId)) {
            applianceDao.queryBuilder().where(ApplianceDao.Properties.VendorId.eq(vendorId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public boolean checkApplianceExist(Appliance appliance) {
        // Without an ApplianceId there is nothing to match, so the appliance counts as absent.
        if (TextUtils.isEmpty(appliance.getApplianceId())) {
            return false;
        }
        // Vendor id and link type narrow the match only when the appliance has them; with both
        // null the ApplianceId alone decides.
        WhereCondition[] whereCondition = getWhereConditionsByAppliance(appliance);
        List<Appliance> appliances = applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ApplianceId.eq(appliance.getApplianceId()), whereCondition)
                .list();
        return null != appliances && !appliances.isEmpty();
    }

    @Override
    public void saveInTx(Iterable<Appliance> entities) {
        try {
            for (Appliance appliance : entities) {
                // Zones are matched by exact name and created on first use; when rooms on several
                // floors share the name, the first row's id is the one the appliance stores.
                IotZone device = zoneDao.queryBuilder()
                        .where(IotZoneDao.Properties.Zone.eq(appliance.getZone())).limit(1).unique();
                if (null == device) {
                    device = new IotZone();
                    device.setZone(appliance.getZone());
                    zoneDao.insert(device);
                }
                appliance.setZoneId(device.getZoneId());

                // Floors match by exact name: the first stored floor with that name is used, or a
                // new one is built.
                IotFloor f = floorDao.queryBuilder()
                        .where(IotFloorDao.Properties.Floor.eq(appliance.getFloor())).limit(1)
                        .unique();
                if (null == f) {
                    f = new IotFloor();
                    f.setFloor(appliance.getFloor());
                    LogUtil.logd(this, TAG, "IotFloor == null");
                }
                // Marks the floor as added whether it was found or newly built.
                f.setIsAdd(true);
                String[] zoneInfo = f.getZoneInfo();

                // The zone id is appended and the array passed through a HashSet to drop
                // duplicates, so {"4","7"} plus zone 7 stays two entries; HashSet does not keep
                // order, so the stored order can change.
                if (zoneInfo != null && zoneInfo.length > 0) {
                    String[] n = new String[zoneInfo.length + 1];
                    System.arraycopy(zoneInfo, 0, n, 0, zoneInfo.length);//复制字符串
                    n[zoneInfo.length] = "" + device.getZoneId();
                    List<String> nameList = Arrays.asList(n);
                    Set<String> set = new HashSet<>(nameList);
                    String[] rid = set.toArray(new String[]{});
                    f.setZoneInfo(rid);
                } else {
                    f.setZoneInfo(new String[]{"" + device.getZoneId()});
                }

                // save inserts a new floor or updates a found one, after which getFloorId holds
                // the id the appliance links to.
                floorDao.save(f);
                appliance.setFloorId(f.getFloorId());
                super.saveInTx(entities);
            }

        } catch (Exception e) {
            // Any failure is logged and not rethrown; appliances after the failing one are not
            // processed.
            LogUtil.logd(this, TAG, "加入设备异常：" + e.toString());
            e.printStackTrace();
        }

    }

    public long getApplianceCountByFloorAndZone(long floorId, long zoneId) {
        // Counts non-scene appliances in one zone of one floor.
        long count = applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ZoneId.eq(zoneId),
                        ApplianceDao.Properties.FloorId.eq(floorId),
                        ApplianceDao.Properties.ApplianceTypes.notIn("SCENE_TRIGGER")
                )
                .count();
        return count;
    }

    /**
     * 根据语音搜索电器
     *
     * @param floorName  地板名称  可为空
     * @param zoneName   区域名称   可为空
     * @param deviceName 名称不可为空
     * @return 返回查询到的电器列表
     */
    public List<Appliance> findAppliancesByVoice(String floorName, String zoneName, String deviceName) {
        // An empty or null device name returns null rather than an empty list.
        if (TextUtils.isEmpty(deviceName)){
            return null;
        }
        QueryBuilder<Appliance> builder = null;
        // When the spoken name maps to known types the search is by type and the name itself is
        // ignored; otherwise it must equal a stored DeviceName exactly.
        List<String> applianceTypes = applianceTypeRepo.findApplianceType(deviceName);
        if (applianceTypes == null || applianceTypes.size() ==0) {
            builder = applianceDao.queryBuilder().
                    where(ApplianceDao.Properties.DeviceName.in(deviceName));
        } else {
            builder = applianceDao.queryBuilder()
                    .where(ApplianceDao.Properties.ApplianceTypes.in(applianceTypes));
        }

        if (!TextUtils.isEmpty(floorName)) {
            // The floor filter joins on FloorId and matches by substring, the zone filter joins on
            // ZoneId and needs an exact name; both narrow the same query.
            builder.join(ApplianceDao.Properties.FloorId, IotFloor.class)
                    .where(IotFloorDao.Properties.Floor.like(String.format("%%%s%%", floorName)));
        }
        if (!TextUtils.isEmpty(zoneName)) {
            builder.join(ApplianceDao.Properties.ZoneId, IotZone.class)
                    .where(IotZoneDao.Properties.Zone.eq(zoneName));
        }
        return builder.list();
    }

    private WhereCondition[] getWhereConditionsByAppliance(Appliance appliance) {
        // Collects only the conditions whose values are present, so a missing vendor id or link
        // type adds no filter.
        List<WhereCondition> conditions = new ArrayList<>();
        if (appliance.getVendorId() != null) {
            conditions.add(ApplianceDao.Properties.VendorId.eq(appliance.getVendorId()));
        }

        if (appliance.getLinkType() != null) {
            conditions.add(ApplianceDao.Properties.LinkType.eq(appliance.getLinkType()));
        }
        return conditions.toArray(new WhereCondition[]{});

    }

    public List<String> getAllDeviceName() {
        // One name per row, so a name shared by several devices appears more than once.
        String stmt = "select DEVICE_NAME from APPLIANCE where APPLIANCE_TYPES!='SCENE_TRIGGER'";
        List<String> deviceNames = new ArrayList<>();
        Cursor cursor =  applianceDao.getDatabase().rawQuery(stmt, null);
        while (cursor.moveToNext()) {
            String deviceName = cursor.getString(0);
            deviceNames.add(deviceName);
        }
        cursor.close();
        return deviceNames;
    }

    public Appliance findDeviceByDeviceId(String applianceId) {
        List<Appliance> deviceList = applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.ApplianceId.eq(applianceId))
                .list();
        // When several rows share the id the first returned is used; none gives null.
        if (deviceList.size() > 0) {
            return deviceList.get(0);
        }
        return null;
    }

    /** 按设备名称和连接类型查找设备, 没有则为 null */
    public Appliance findDeviceByLinkType(String deviceName, String linkType) {
        List<Appliance> deviceList = applianceDao.queryBuilder()
                .where(ApplianceDao.Properties.DeviceName.eq(deviceName), ApplianceDao.Properties.LinkType.eq(linkType))
                .list();
        if (deviceList.size() > 0) {
            return deviceList.get(0);
        }
        return null;
    }

    /** 某连接类型的全部设备 */
    public List<Appliance> findDeviceListByLinkType(String linkType) {
        return applianceDao.queryBuilder().where(ApplianceDao.Properties.LinkType.eq(linkType)).list();
    }

    /** 设备 id (applianceId) 对应的库中主键 aId, 没有则为 null */
    public Long getId(String applianceId) {
        Appliance appliance = findDeviceByDeviceId(applianceId);
        return appliance == null ? null : appliance.getAId();
    }
}
