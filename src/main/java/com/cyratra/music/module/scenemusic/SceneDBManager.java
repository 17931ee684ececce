/*
 * Singleton access to the greenDAO Scene table through the daoSession inherited from BaseDao,
 * created once from the application context. Only loading by key is public; key lookup and
 * deletion by one or many keys are private helpers.
 */
package com.cyratra.music.module.scenemusic;

import android.content.Context;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.util.greendao.BaseDao;

import java.util.List;

public class SceneDBManager extends BaseDao {

    private static volatile SceneDBManager instance;

    public static SceneDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneDBManager.class) {
                if (instance == null) {
                    instance = new SceneDBManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SceneDBManager(Context context) {
        super(context);
    }

    /**
     * load by id
     *
     * @param id
     */
    public Scene loadById(Long id) {
        // Returns the stored Scene with this key, or null when no row has it.
        Scene sceneEntity = daoSession.getSceneDao().load(id);
        return sceneEntity;
    }

    /**
     * get the key by entity
     *
     * @param scene
     */
    private Long getID(Scene scene) {
        return daoSession.getSceneDao().getKey(scene);
    }

    /**
     * delete by id
     *
     * @param id
     */
    private void deleteById(Long id) {
        daoSession.getSceneDao().deleteByKey(id);
    }

    /**
     * delete by ids(keys)
     *
     * @param ids
     */
    private void deleteByIds(List<Long> ids) {
        // Deletes all the given keys inside a single transaction.
        daoSession.getSceneDao().deleteByKeyInTx(ids);
    }


}
