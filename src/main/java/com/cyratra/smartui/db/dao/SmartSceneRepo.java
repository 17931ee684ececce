/*
 * Stores smart scenes, each linked through alarmId to an alarm row in a separate table. The
 * singleton binds the scene dao into BaseDao and also keeps the alarm dao from the same session.
 * save writes the alarm first and then the scene, and deleteByVendorId removes each scene's alarm
 * before the scene itself.
 */
package com.cyratra.smartui.db.dao;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneAlarm;
import com.cyratra.music.bean.SmartSceneAlarmDao;
import com.cyratra.music.bean.SmartSceneDao;

import java.util.List;

public class SmartSceneRepo extends BaseDao<SmartScene, Long> {

    private static final String TAG = SmartSceneRepo.class.getName();
    private static SmartSceneRepo instance;
    private SmartSceneDao smartSceneDao;
    /**
     * Comes from the same session as the scene dao, so alarm writes and scene writes share one
     * entity cache.
     */
    private SmartSceneAlarmDao mSmartSceneAlarmDao;

    private SmartSceneRepo() {
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        smartSceneDao = daoManager.getDaoSession().getSmartSceneDao();
        mSmartSceneAlarmDao = daoManager.getDaoSession().getSmartSceneAlarmDao();
        init(smartSceneDao);
    }

    @Override
    protected boolean hasKey(SmartScene data) {
        // Existence is checked by the scene's sId, which decides between update and insert in
        // BaseDao.save.
        return smartSceneDao.load(data.getSId()) != null;
    }

    public static SmartSceneRepo getInstance() {
        if (instance == null) {
            synchronized (SmartSceneRepo.class) {
                if (instance == null) {
                    instance = new SmartSceneRepo();
                }
            }
        }
        return instance;
    }

    @Override
    protected void updateInTx(Iterable<SmartScene> entities) {
        // Only delegates to BaseDao; this is the override point for bulk scene updates.
        super.updateInTx(entities);
    }

    @Override
    public SmartScene load(Long id) {
        return smartSceneDao.load(id);
    }

    /**
     * 根据场景关联设备获取到场景
     *
     * @param appliance 设备
     * @return 找到的场景，没有则为 null
     */
    public SmartScene loadByAppliance(Appliance appliance) {
        return smartSceneDao.queryBuilder()
                .where(SmartSceneDao.Properties.SceneAppliance.eq(appliance.getAId())).unique();
    }

    public SmartSceneAlarmDao getSmartSceneAlarmDao() {
        return mSmartSceneAlarmDao;
    }

    public void deleteByVendorId(String vendoId) {
        if (!TextUtils.isEmpty(vendoId)) {
            List<SmartScene> list = smartSceneDao.queryBuilder().where(SmartSceneDao.Properties.VendorId.eq(vendoId)).list();
            for (SmartScene smartScene : list) {
                // Each scene's linked alarm is looked up by alarmId and deleted before the scene
                // that refers to it.
                SmartSceneAlarm smartSceneAlarm = mSmartSceneAlarmDao.load(smartScene.getAlarmId());
                if (smartSceneAlarm != null) {
                    mSmartSceneAlarmDao.delete(smartSceneAlarm);
                }
                smartSceneDao.delete(smartScene);
            }
        }
    }

    @Override
    public void save(SmartScene data) {
        // The alarm is saved first so that it has an id to copy into the scene. This requires
        // getAlarm to be non-null.
        mSmartSceneAlarmDao.save(data.getAlarm());
        data.setAlarmId(data.getAlarm().getId());
        super.save(data);
    }
}
