/*
 * Stores devices attached to smart scenes, keyed by a Long id and grouped by a scene id string.
 * The singleton is built eagerly when the class loads, which opens the database through DaoManager
 * at that moment. The finder and the delete both select by the scene id column.
 */
package com.cyratra.smartui.db.dao;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.SmartSceneDevice;
import com.cyratra.music.bean.SmartSceneDeviceDao;

import java.util.List;

public class SmartSceneDeviceRepo extends BaseDao<SmartSceneDevice, Long> {

    private static final String TAG = SmartSceneDeviceRepo.class.getName();
    private static final SmartSceneDeviceRepo instance = new SmartSceneDeviceRepo();
    private SmartSceneDeviceDao deviceDao = null;

    private SmartSceneDeviceRepo() {
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        deviceDao = daoManager.getDaoSession().getSmartSceneDeviceDao();
        init(deviceDao);
    }

    public static SmartSceneDeviceRepo getInstance() {
        return instance;
    }

    @Override
    protected boolean hasKey(SmartSceneDevice data) {
        // A device whose id already has a row is updated by BaseDao.save instead of inserted.
        return deviceDao.load(data.getId()) != null;
    }

    @Override
    public SmartSceneDevice load(Long key) {
        return deviceDao.load(key);
    }

    public List<SmartSceneDevice> findDeviceBySceneId(String sId) {
        List<SmartSceneDevice> items = null;
        // A null or empty scene id skips the query and returns null, while a valid id with no
        // devices gives an empty list.
        if (!TextUtils.isEmpty(sId)) {
            items = deviceDao.queryBuilder()
                    .where(SmartSceneDeviceDao.Properties.SceneId.eq(sId))
                    .list();
        }
        return items;
    }

    public void deleteAll() {
        deviceDao.deleteAll();
    }

    public void deleteBySceneId(String sId) {
        List<SmartSceneDevice> deleteItems = findDeviceBySceneId(sId);
        if (deleteItems != null) {
            // Rows are deleted one at a time, with no enclosing transaction.
            for (SmartSceneDevice device : deleteItems) {
                deviceDao.delete(device);
            }
        }
    }
}
