/*
 * Singleton access to the SceneMusic table through the DAO session from BaseDao. It loads by
 * primary key, reads an entity's key, and deletes by key, by key list or by entity list.
 */
package com.cyratra.music.scenemusic;

import android.content.Context;

import com.cyratra.music.scenemusic.db.BaseDao;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import java.util.List;

/**
 * @Description 场景列表里音乐的操作
 */
public class SceneMusicDBManager extends BaseDao {
	/**
	 * volatile supports the double-checked creation in getInstance.
	 */
	private static volatile SceneMusicDBManager instance;

	public static SceneMusicDBManager getInstance(Context context) {
		if (instance == null)
			synchronized (SceneMusicDBManager.class) {
				if (instance == null)
					instance = new SceneMusicDBManager(
							context.getApplicationContext());
			}
		return instance;
	}

	private SceneMusicDBManager(Context context) {
		super(context);
	}

	public SceneMusic loadById(Long normalId) {
		return this.daoSession.getSceneMusicDao().load(normalId);
	}

	public Long getID(SceneMusic sceneMusic) {
		return this.daoSession.getSceneMusicDao().getKey(sceneMusic);
	}

	public void deleteById(Long keyID) {
		this.daoSession.getSceneMusicDao().deleteByKey(keyID);
	}

	public void deleteByIds(List<Long> keyList) {
		// All listed keys are deleted in one transaction.
		this.daoSession.getSceneMusicDao().deleteByKeyInTx(keyList);
	}

	public void deleteMusic(List<SceneMusic> currentList) {
		// Deletes by the entities' own keys in one transaction rather than by a separate key list.
		this.daoSession.getSceneMusicDao().deleteInTx(currentList);
	}

}
