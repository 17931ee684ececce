/*
 * Gives single-instance, key-based access to stored SceneMusic records through the SceneMusic DAO
 * of the inherited session. It offers load, key lookup, single delete, bulk delete by key and bulk
 * delete by entity.
 */
package com.cyratra.module.scenemusic;

import android.content.Context;

import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.util.greendao.BaseDao;

import java.util.List;

public class SceneMusicDBManager extends BaseDao {
    private static volatile SceneMusicDBManager instance;

    public static SceneMusicDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneMusicDBManager.class) {
                if (instance == null) {
                    // The application context is stored so the singleton never pins an Activity.
                    instance = new SceneMusicDBManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SceneMusicDBManager(Context context) {
        super(context);
    }

    public SceneMusic loadById(Long id) {
        return daoSession.getSceneMusicDao().load(id);
    }

    public Long getID(SceneMusic scene) {
        return daoSession.getSceneMusicDao().getKey(scene);
    }

    public void deleteById(Long id) {
        daoSession.getSceneMusicDao().deleteByKey(id);
    }

    public void deleteByIds(List<Long> ids) {
        // All deletes run in one database transaction rather than one transaction per key.
        daoSession.getSceneMusicDao().deleteByKeyInTx(ids);
    }

    public void deleteMusic(List<SceneMusic> musics) {
        daoSession.getSceneMusicDao().deleteInTx(musics);
    }
}
