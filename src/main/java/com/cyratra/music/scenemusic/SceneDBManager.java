/*
 * Singleton access to the Scene table through the DAO session inherited from BaseDao. It loads a
 * scene by primary key and wraps key lookup, single delete and batch delete by key.
 */
package com.cyratra.music.scenemusic;

import android.content.Context;

import com.cyratra.music.scenemusic.db.BaseDao;
import com.cyratra.music.scenemusic.entity.Scene;

import java.util.List;

/**
 * @Description 场景列表表操作
 */
public class SceneDBManager extends BaseDao {
	/**
	 * volatile lets the double-checked creation below publish a fully built instance.
	 */
	private static volatile SceneDBManager instance;

	public static SceneDBManager getInstance(Context context) {
		if (instance == null)
			synchronized (SceneDBManager.class) {
				if (instance == null)
					instance = new SceneDBManager(
							context.getApplicationContext());
			}
		return instance;
	}

	private SceneDBManager(Context context) {
		super(context);
	}

	/**
	 * 获取主键为normalId的实体对象
	 * 
	 * @param normalId
	 * @return
	 */
	public Scene loadById(Long normalId) {
		return this.daoSession.getSceneDao().load(normalId);
	}

	/**
	 * 获取该条数据的主键
	 * 
	 * @param scene
	 * @return
	 */
	private Long getID(Scene scene) {

		return this.daoSession.getSceneDao().getKey(scene);
	}

	/**
	 * 根据主键删除数据
	 * 
	 * @param id
	 */
	private void deleteById(Long id) {
		this.daoSession.getSceneDao().deleteByKey(id);
	}

	/**
	 * 根据多个主键删除数据
	 * 
	 * @param keyList
	 */
	private void deleteByIds(List<Long> keyList) {
		// Deletes all listed keys inside one transaction.
		this.daoSession.getSceneDao().deleteByKeyInTx(keyList);

	}

}
