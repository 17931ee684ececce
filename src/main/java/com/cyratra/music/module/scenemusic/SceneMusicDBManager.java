/*
 * Singleton access to the greenDAO SceneMusic table through the daoSession inherited from BaseDao,
 * created once from the application context, with public load, key lookup and delete operations.
 */
package com.cyratra.music.module.scenemusic;

import android.content.Context;

import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.util.greendao.BaseDao;

import java.util.List;

public class SceneMusicDBManager extends BaseDao {

    private static volatile SceneMusicDBManager instance;

    public static SceneMusicDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneMusicDBManager.class) {
                if (instance == null) {
                    instance = new SceneMusicDBManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SceneMusicDBManager(Context context) {
        super(context);
    }

    /**
     * load by id
     *
     * @param id
     */
    public SceneMusic loadById(Long id) {
        // Returns the stored SceneMusic with this key, or null when no row matches.
        SceneMusic sceneMusicEntity = daoSession.getSceneMusicDao().load(id);
        return sceneMusicEntity;
    }

    /**
     * get the key by entity
     *
     * @param sceneMusic
     */
    public Long getID(SceneMusic sceneMusic) {
        // Reads the key from the entity's primary-key field rather than querying the database.
        return daoSession.getSceneMusicDao().getKey(sceneMusic);
    }

    /**
     * delete by id
     *
     * @param id
     */
    public void deleteById(Long id) {
        daoSession.getSceneMusicDao().deleteByKey(id);
    }

    /**
     * delete by ids(keys)
     *
     * @param ids
     */
    public void deleteByIds(List<Long> ids) {
        // Deletes every listed key in one transaction.
        daoSession.getSceneMusicDao().deleteByKeyInTx(ids);
    }

    /**
     * delete the given music entities
     *
     * @param scenes
     */
    public void deleteMusic(List<SceneMusic> scenes) {
        // Deletes rows by the entities' keys in one transaction, so each entity must carry its
        // key.
        daoSession.getSceneMusicDao().deleteInTx(scenes);
    }

}
