/*
 * Holds one greenDAO session over the alarm, scene and scene-music DAOs. The constructor clones
 * each DAO's config from the map that DaoMaster built and gives the clone its own identity scope
 * of the requested type. It then creates the DAO on that clone and registers it by entity class,
 * so the session's generic entity methods can find it. clear empties those identity scopes, so
 * later queries read from the database again.
 */
package com.cyratra.music.module.alarm;

import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneDao;
import com.cyratra.music.module.scenemusic.entity.SceneMusic;
import com.cyratra.music.module.scenemusic.entity.SceneMusicDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig yZAlarmDaoConfig;
    private final DaoConfig sceneDaoConfig;
    private final DaoConfig sceneMusicDaoConfig;

    private final YZAlarmDao yZAlarmDao;
    private final SceneDao sceneDao;
    private final SceneMusicDao sceneMusicDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from other sessions. The map must contain all
        // three DAO classes; otherwise get returns null and the clone call fails.
        yZAlarmDaoConfig = daoConfigMap.get(YZAlarmDao.class).clone();
        yZAlarmDaoConfig.initIdentityScope(type);

        sceneDaoConfig = daoConfigMap.get(SceneDao.class).clone();
        sceneDaoConfig.initIdentityScope(type);

        sceneMusicDaoConfig = daoConfigMap.get(SceneMusicDao.class).clone();
        sceneMusicDaoConfig.initIdentityScope(type);

        yZAlarmDao = new YZAlarmDao(yZAlarmDaoConfig, this);
        sceneDao = new SceneDao(sceneDaoConfig, this);
        sceneMusicDao = new SceneMusicDao(sceneMusicDaoConfig, this);

        // Maps each entity class to its DAO, which the generic insert, load and delete methods of
        // AbstractDaoSession look up by the entity's class.
        registerDao(YZAlarm.class, yZAlarmDao);
        registerDao(Scene.class, sceneDao);
        registerDao(SceneMusic.class, sceneMusicDao);
    }
    
    public void clear() {
        yZAlarmDaoConfig.clearIdentityScope();
        sceneDaoConfig.clearIdentityScope();
        sceneMusicDaoConfig.clearIdentityScope();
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

}
