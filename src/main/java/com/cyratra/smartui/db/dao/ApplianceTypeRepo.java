/*
 * Looks up rows in the appliance-type table, where each row maps a code (the key that hasKey
 * checks) to a value text. A lazily built singleton binds the shared session's ApplianceTypeDao
 * into BaseDao, so inherited saves and these finders use one table.
 */
package com.cyratra.smartui.db.dao;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.ApplianceType;
import com.cyratra.music.bean.ApplianceTypeDao;

import java.util.ArrayList;
import java.util.List;

public class ApplianceTypeRepo extends BaseDao<ApplianceType, String> {

    private static final String TAG = ApplianceTypeRepo.class.getName();
    private static ApplianceTypeRepo instance;
    private ApplianceTypeDao applianceTypeDao;
    private List<String> mDeviceNameArray = new ArrayList<>();

    private ApplianceTypeRepo() {
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        applianceTypeDao = daoManager.getDaoSession().getApplianceTypeDao();
        // Gives BaseDao the same dao, so the inherited save, delete and query calls work on this
        // table.
        init(applianceTypeDao);
    }

    public static ApplianceTypeRepo getInstance() {
        if (instance == null) {
            synchronized (ApplianceTypeRepo.class) {
                if (instance == null) {
                    instance = new ApplianceTypeRepo();
                }
            }
        }
        return instance;
    }

    @Override
    protected boolean hasKey(ApplianceType data) {
        // A row that already exists with this code makes BaseDao.save update it instead of
        // inserting it.
        return applianceTypeDao.load(data.getCode()) != null;
    }

    public List<String> findApplianceType(String type) {
        List<ApplianceType> appliances =
                applianceTypeDao.queryBuilder()
                        .where(ApplianceTypeDao.Properties.Value.like("%" + type + "%"))
                        .list();
        List<String> typeCode = new ArrayList<>();
        for (ApplianceType appliance : appliances) {
            typeCode.add(appliance.getCode());
        }
        return typeCode;
    }

    public String findApplianceName(String name) {
        List<ApplianceType> appliances =
                applianceTypeDao.queryBuilder()
                        .where(ApplianceTypeDao.Properties.Value.eq(name))
                        .list();
        // This is an exact match. If several rows share the value, the first code returned wins,
        // and no match gives an empty string.
        if (appliances != null && appliances.size() > 0) {
             return appliances.get(0).getCode();
        }
        return "";
    }

    public List<ApplianceType> getAllDevice() {
        return applianceTypeDao.loadAll();
    }

    public List<String> getAllDeviceName() {
        List<ApplianceType> deviceList = applianceTypeDao.loadAll();
        if (deviceList != null && deviceList.size() > 0) {
            // The same list object is cleared and refilled on each call, so every caller holds one
            // shared instance.
            mDeviceNameArray.clear();
            for (ApplianceType applianceType : deviceList) {
                mDeviceNameArray.add(applianceType.getValue());
            }
        }
        return mDeviceNameArray;
    }
}
