/*
 * Builds one database session that owns a data-access object for each of fourteen entity tables,
 * hands them out through getters, and lets their caches be emptied together. The constructor works
 * in three fixed passes. First it copies each table's shared DaoConfig from the supplied map and
 * gives the copy an identity scope of the requested type. Then it builds each DAO from its copy
 * and this session, and finally it registers each DAO under its entity class so the inherited
 * generic session methods can find it. clear() resets those same fourteen copies, so a table added
 * to one pass must be added to all of them.
 */
package com.cyratra.music.bean;

import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.huateng.bean.HuatengAlarmDao;
import com.cyratra.music.huateng.bean.SceneModeMusic;
import com.cyratra.music.huateng.bean.SceneModeMusicDao;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneDao;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.entity.SceneMusicDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration; each carries the identity scope (entity
     * cache) that its DAO uses and that clear() empties.
     */
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig musicFavoriteDaoConfig;
    private final DaoConfig yZAlarmDaoConfig;
    private final DaoConfig sceneDaoConfig;
    private final DaoConfig sceneMusicDaoConfig;
    private final DaoConfig accessTokenDaoConfig;
    private final DaoConfig applianceDaoConfig;
    private final DaoConfig applianceTypeDaoConfig;
    private final DaoConfig hotelPadDaoConfig;
    private final DaoConfig iotFloorDaoConfig;
    private final DaoConfig iotZoneDaoConfig;
    private final DaoConfig smartSceneDaoConfig;
    private final DaoConfig smartSceneAlarmDaoConfig;
    private final DaoConfig smartSceneDeviceDaoConfig;
    private final DaoConfig customSceneDaoConfig;
    private final DaoConfig customFreshAirDaoConfig;
    private final DaoConfig customHeatingDaoConfig;
    private final DaoConfig customAirConditionDaoConfig;
    private final DaoConfig otherDeviceDaoConfig;
    private final DaoConfig huatengAlarmDaoConfig;
    private final DaoConfig sceneModeMusicDaoConfig;

    /**
     * One DAO per table, built once in the constructor and returned unchanged by the getters for
     * the whole life of the session.
     */
    private final DeviceDao deviceDao;
    private final MusicFavoriteDao musicFavoriteDao;
    private final YZAlarmDao yZAlarmDao;
    private final SceneDao sceneDao;
    private final SceneMusicDao sceneMusicDao;
    private final AccessTokenDao accessTokenDao;
    private final ApplianceDao applianceDao;
    private final ApplianceTypeDao applianceTypeDao;
    private final HotelPadDao hotelPadDao;
    private final IotFloorDao iotFloorDao;
    private final IotZoneDao iotZoneDao;
    private final SmartSceneDao smartSceneDao;
    private final SmartSceneAlarmDao smartSceneAlarmDao;
    private final SmartSceneDeviceDao smartSceneDeviceDao;
    private final CustomSceneDao customSceneDao;
    private final CustomFreshAirDao customFreshAirDao;
    private final CustomHeatingDao customHeatingDao;
    private final CustomAirConditionDao customAirConditionDao;
    private final OtherDeviceDao otherDeviceDao;
    private final HuatengAlarmDao huatengAlarmDao;
    private final SceneModeMusicDao sceneModeMusicDao;

    /**
     * The map must hold an entry for every one of the fourteen DAO classes; a missing entry makes
     * get return null, so the clone call throws NullPointerException and construction stops.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own copy, so the identity scope set up next belongs to
        // this session alone and two sessions made from the same map do not share cached entities.
        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        musicFavoriteDaoConfig = daoConfigMap.get(MusicFavoriteDao.class).clone();
        musicFavoriteDaoConfig.initIdentityScope(type);

        yZAlarmDaoConfig = daoConfigMap.get(YZAlarmDao.class).clone();
        yZAlarmDaoConfig.initIdentityScope(type);

        sceneDaoConfig = daoConfigMap.get(SceneDao.class).clone();
        sceneDaoConfig.initIdentityScope(type);

        sceneMusicDaoConfig = daoConfigMap.get(SceneMusicDao.class).clone();
        sceneMusicDaoConfig.initIdentityScope(type);

        accessTokenDaoConfig = daoConfigMap.get(AccessTokenDao.class).clone();
        accessTokenDaoConfig.initIdentityScope(type);

        applianceDaoConfig = daoConfigMap.get(ApplianceDao.class).clone();
        applianceDaoConfig.initIdentityScope(type);

        applianceTypeDaoConfig = daoConfigMap.get(ApplianceTypeDao.class).clone();
        applianceTypeDaoConfig.initIdentityScope(type);

        hotelPadDaoConfig = daoConfigMap.get(HotelPadDao.class).clone();
        hotelPadDaoConfig.initIdentityScope(type);

        iotFloorDaoConfig = daoConfigMap.get(IotFloorDao.class).clone();
        iotFloorDaoConfig.initIdentityScope(type);

        iotZoneDaoConfig = daoConfigMap.get(IotZoneDao.class).clone();
        iotZoneDaoConfig.initIdentityScope(type);

        smartSceneDaoConfig = daoConfigMap.get(SmartSceneDao.class).clone();
        smartSceneDaoConfig.initIdentityScope(type);

        smartSceneAlarmDaoConfig = daoConfigMap.get(SmartSceneAlarmDao.class).clone();
        smartSceneAlarmDaoConfig.initIdentityScope(type);

        smartSceneDeviceDaoConfig = daoConfigMap.get(SmartSceneDeviceDao.class).clone();
        smartSceneDeviceDaoConfig.initIdentityScope(type);

        customSceneDaoConfig = daoConfigMap.get(CustomSceneDao.class).clone();
        customSceneDaoConfig.initIdentityScope(type);

        customFreshAirDaoConfig = daoConfigMap.get(CustomFreshAirDao.class).clone();
        customFreshAirDaoConfig.initIdentityScope(type);

        customHeatingDaoConfig = daoConfigMap.get(CustomHeatingDao.class).clone();
        customHeatingDaoConfig.initIdentityScope(type);

        customAirConditionDaoConfig = daoConfigMap.get(CustomAirConditionDao.class).clone();
        customAirConditionDaoConfig.initIdentityScope(type);

        otherDeviceDaoConfig = daoConfigMap.get(OtherDeviceDao.class).clone();
        otherDeviceDaoConfig.initIdentityScope(type);

        huatengAlarmDaoConfig = daoConfigMap.get(HuatengAlarmDao.class).clone();
        huatengAlarmDaoConfig.initIdentityScope(type);

        sceneModeMusicDaoConfig = daoConfigMap.get(SceneModeMusicDao.class).clone();
        sceneModeMusicDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO receives
        // its config here; passing this ties each DAO to this session.
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        musicFavoriteDao = new MusicFavoriteDao(musicFavoriteDaoConfig, this);
        yZAlarmDao = new YZAlarmDao(yZAlarmDaoConfig, this);
        sceneDao = new SceneDao(sceneDaoConfig, this);
        sceneMusicDao = new SceneMusicDao(sceneMusicDaoConfig, this);
        accessTokenDao = new AccessTokenDao(accessTokenDaoConfig, this);
        applianceDao = new ApplianceDao(applianceDaoConfig, this);
        applianceTypeDao = new ApplianceTypeDao(applianceTypeDaoConfig, this);
        hotelPadDao = new HotelPadDao(hotelPadDaoConfig, this);
        iotFloorDao = new IotFloorDao(iotFloorDaoConfig, this);
        iotZoneDao = new IotZoneDao(iotZoneDaoConfig, this);
        smartSceneDao = new SmartSceneDao(smartSceneDaoConfig, this);
        smartSceneAlarmDao = new SmartSceneAlarmDao(smartSceneAlarmDaoConfig, this);
        smartSceneDeviceDao = new SmartSceneDeviceDao(smartSceneDeviceDaoConfig, this);
        customSceneDao = new CustomSceneDao(customSceneDaoConfig, this);
        customFreshAirDao = new CustomFreshAirDao(customFreshAirDaoConfig, this);
        customHeatingDao = new CustomHeatingDao(customHeatingDaoConfig, this);
        customAirConditionDao = new CustomAirConditionDao(customAirConditionDaoConfig, this);
        otherDeviceDao = new OtherDeviceDao(otherDeviceDaoConfig, this);
        huatengAlarmDao = new HuatengAlarmDao(huatengAlarmDaoConfig, this);
        sceneModeMusicDao = new SceneModeMusicDao(sceneModeMusicDaoConfig, this);

        // Registration keys are the entity classes, so the session's generic methods that take an
        // entity or entity class dispatch to the matching DAO; Scene and SceneMusic come from the
        // scenemusic entity package while the rest live in this package.
        registerDao(Device.class, deviceDao);
        registerDao(MusicFavorite.class, musicFavoriteDao);
        registerDao(YZAlarm.class, yZAlarmDao);
        registerDao(Scene.class, sceneDao);
        registerDao(SceneMusic.class, sceneMusicDao);
        registerDao(AccessToken.class, accessTokenDao);
        registerDao(Appliance.class, applianceDao);
        registerDao(ApplianceType.class, applianceTypeDao);
        registerDao(HotelPad.class, hotelPadDao);
        registerDao(IotFloor.class, iotFloorDao);
        registerDao(IotZone.class, iotZoneDao);
        registerDao(SmartScene.class, smartSceneDao);
        registerDao(SmartSceneAlarm.class, smartSceneAlarmDao);
        registerDao(SmartSceneDevice.class, smartSceneDeviceDao);
        registerDao(CustomScene.class, customSceneDao);
        registerDao(CustomFreshAir.class, customFreshAirDao);
        registerDao(CustomHeating.class, customHeatingDao);
        registerDao(CustomAirCondition.class, customAirConditionDao);
        registerDao(OtherDevice.class, otherDeviceDao);
        registerDao(HuatengAlarm.class, huatengAlarmDao);
        registerDao(SceneModeMusic.class, sceneModeMusicDao);
    }
    
    /**
     * Empties every table's identity scope, so later loads build fresh objects from the database
     * instead of returning cached instances; rows in the database are not changed.
     */
    public void clear() {
        deviceDaoConfig.clearIdentityScope();
        musicFavoriteDaoConfig.clearIdentityScope();
        yZAlarmDaoConfig.clearIdentityScope();
        sceneDaoConfig.clearIdentityScope();
        sceneMusicDaoConfig.clearIdentityScope();
        accessTokenDaoConfig.clearIdentityScope();
        applianceDaoConfig.clearIdentityScope();
        applianceTypeDaoConfig.clearIdentityScope();
        hotelPadDaoConfig.clearIdentityScope();
        iotFloorDaoConfig.clearIdentityScope();
        iotZoneDaoConfig.clearIdentityScope();
        smartSceneDaoConfig.clearIdentityScope();
        smartSceneAlarmDaoConfig.clearIdentityScope();
        smartSceneDeviceDaoConfig.clearIdentityScope();
        customSceneDaoConfig.clearIdentityScope();
        customFreshAirDaoConfig.clearIdentityScope();
        customHeatingDaoConfig.clearIdentityScope();
        customAirConditionDaoConfig.clearIdentityScope();
        otherDeviceDaoConfig.clearIdentityScope();
        huatengAlarmDaoConfig.clearIdentityScope();
        sceneModeMusicDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call and creates nothing.
     */
    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public MusicFavoriteDao getMusicFavoriteDao() {
        return musicFavoriteDao;
    }

    public YZAlarmDao getYZAlarmDao() {
        return yZAlarmDao;
    }

    public SceneDao getSceneDao() {
        return sceneDao;
    }

    public SceneMusicDao getSceneMusicDao() {
        return sceneMusicDao;
    }

    public AccessTokenDao getAccessTokenDao() {
        return accessTokenDao;
    }

    public ApplianceDao getApplianceDao() {
        return applianceDao;
    }

    public ApplianceTypeDao getApplianceTypeDao() {
        return applianceTypeDao;
    }

    public HotelPadDao getHotelPadDao() {
        return hotelPadDao;
    }

    public IotFloorDao getIotFloorDao() {
        return iotFloorDao;
    }

    public IotZoneDao getIotZoneDao() {
        return iotZoneDao;
    }

    public SmartSceneDao getSmartSceneDao() {
        return smartSceneDao;
    }

    public SmartSceneAlarmDao getSmartSceneAlarmDao() {
        return smartSceneAlarmDao;
    }

    public SmartSceneDeviceDao getSmartSceneDeviceDao() {
        return smartSceneDeviceDao;
    }

    public CustomSceneDao getCustomSceneDao() {
        return customSceneDao;
    }

    public CustomFreshAirDao getCustomFreshAirDao() {
        return customFreshAirDao;
    }

    public CustomHeatingDao getCustomHeatingDao() {
        return customHeatingDao;
    }

    public CustomAirConditionDao getCustomAirConditionDao() {
        return customAirConditionDao;
    }

    public OtherDeviceDao getOtherDeviceDao() {
        return otherDeviceDao;
    }

    public HuatengAlarmDao getHuatengAlarmDao() {
        return huatengAlarmDao;
    }

    public SceneModeMusicDao getSceneModeMusicDao() {
        return sceneModeMusicDao;
    }

}
