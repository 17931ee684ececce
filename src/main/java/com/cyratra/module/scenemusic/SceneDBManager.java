/*
 * Gives single-instance, key-based access to stored Scene records through the Scene DAO of the
 * session inherited from BaseDao. getInstance builds the one instance lazily, and every lookup or
 * delete then goes through that shared session.
 */
package com.cyratra.module.scenemusic;

import android.content.Context;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.util.greendao.BaseDao;

import java.util.List;

public class SceneDBManager extends BaseDao {
    private static volatile SceneDBManager instance;

    public static SceneDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneDBManager.class) {
                if (instance == null) {
                    // Keeping the application context stops the long-lived singleton from holding
                    // on to a shorter-lived Activity.
                    instance = new SceneDBManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SceneDBManager(Context context) {
        super(context);
    }

    public Scene loadById(Long id) {
        return daoSession.getSceneDao().load(id);
    }

    private Long getID(Scene scene) {
        return daoSession.getSceneDao().getKey(scene);
    }

    private void deleteById(Long id) {
        daoSession.getSceneDao().deleteByKey(id);
    }

    private void deleteByIds(List<Long> ids) {
        daoSession.getSceneDao().deleteByKeyInTx(ids);
    }
}
