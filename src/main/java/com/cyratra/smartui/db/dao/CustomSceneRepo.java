/*
 * Stores and reads CustomScene rows through a greenDAO CustomSceneDao taken from DaoManager's
 * session, through one lazily created shared instance. Reads are filtered queries on SceneId, Id
 * or AlarmEnabled. Adds and deletes also call the IMqttInterface given to setMqttInterface, so
 * device info is pushed after each change. queryAllScene and getAllSceneName fill and return lists
 * held in fields, so each call clears and refills the same list that earlier callers received.
 */
package com.cyratra.smartui.db.dao;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.music.bean.CustomSceneDao;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneRepo extends BaseDao<CustomScene, Long> {

    private static CustomSceneRepo instance = null;
    private static final String TAG = CustomSceneRepo.class.getName();
    private CustomSceneDao customSceneDao = null;
    private IMqttInterface mqttManager;
    /**
     * Reused by every queryAllScene call, so a caller holding the returned list sees it cleared
     * and rebuilt on the next call.
     */
    private List<CustomScene> sceneArray = new ArrayList<>();
    private List<String> allSceneNameList = new ArrayList<>();

    private CustomSceneRepo() {
        super();
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        customSceneDao = daoManager.getDaoSession().getCustomSceneDao();
        init(customSceneDao);
    }

    public void setMqttInterface(IMqttInterface mqttInterface) {
        this.mqttManager = mqttInterface;
    }

    /**
     * Created on the first call; the second null check inside the class lock keeps two threads
     * that both saw null from building two instances.
     */
    public static CustomSceneRepo getInstance() {
        if (instance == null) {
            synchronized (CustomSceneRepo.class) {
                if (instance == null) {
                    instance = new CustomSceneRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Returns only rows with AlarmEnabled true, with the largest Time first.
     */
    public List<CustomScene> getAlarmList() {
        return customSceneDao.queryBuilder()
                .where(CustomSceneDao.Properties.AlarmEnabled.eq(true))
                .orderDesc(CustomSceneDao.Properties.Time).list();
    }

    /**
     * With fewer than two stored rows the size check fails and the returned list is empty; with
     * rows A, B, C, D from loadAll the result is C, D, A, B.
     */
    public List<CustomScene> queryAllScene() {
        sceneArray.clear();
        List<CustomScene> scenes = customSceneDao.loadAll();

        // The first two stored entries are moved behind all other scenes
        if (scenes != null && scenes.size() >= 2) {
            CustomScene deleteScene = scenes.get(0);
            CustomScene addScene = scenes.get(1);
            scenes.remove(deleteScene);
            scenes.remove(addScene);
            for (CustomScene scene : scenes) {
                sceneArray.add(scene);
            }
            sceneArray.add(deleteScene);
            sceneArray.add(addScene);
        }
        return sceneArray;
    }

    /**
     * greenDAO's unique() returns null when no row has this SceneId and throws when more than one
     * does.
     */
    public CustomScene getSceneForSceneId(String sceneId) {
        CustomScene scene = customSceneDao.queryBuilder()
                .where(CustomSceneDao.Properties.SceneId.eq(sceneId))
                .unique();
        return scene;
    }

    public void updateScene(CustomScene scene) {
        if (scene != null) {
            customSceneDao.update(scene);
        }
    }

    public CustomScene getCustomScene(long id) {
        CustomScene scene = customSceneDao.queryBuilder().where(CustomSceneDao.Properties.Id.eq(id))
                .unique();
        return scene;
    }

    /**
     * Unlike getSceneForSceneId, this takes the first of any matches, so duplicate SceneIds do not
     * throw; an id that TextUtils.isEmpty rejects returns null without a query.
     */
    public CustomScene getCustomScene(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            List<CustomScene> scenes = customSceneDao.queryBuilder()
                    .where(CustomSceneDao.Properties.SceneId.eq(sceneId)).list();
            if (scenes != null && scenes.size() > 0) {
                return scenes.get(0);
            } else
                return null;
        } else
            return null;
    }

    public void addScene(CustomScene customScene) {
        if (customSceneDao != null) {
            Log.d(TAG, "Add Scene:" + customScene);
            customSceneDao.insert(customScene);
            // The MQTT update runs only after the insert returns, and is skipped until
            // setMqttInterface has been called.
            if (mqttManager != null)
                mqttManager.updateDeviceInfo();
        }
    }

    public void deleteScene(CustomScene customScene) {
        if (customSceneDao != null) {
            customSceneDao.delete(customScene);
            if (mqttManager != null)
                mqttManager.updateDeviceInfo();
        }
    }

    /**
     * Decides existence by SceneId, not by the Long key, and like getSceneForSceneId it throws if
     * several rows share that id.
     */
    @Override
    protected boolean hasKey(CustomScene data) {
        CustomScene appliance = customSceneDao.queryBuilder()
                .where(CustomSceneDao.Properties.SceneId.eq(data.getSceneId()))
                .unique();
        return appliance != null;
    }

    /**
     * Names follow queryAllScene's order, so the names of the first two stored scenes come last,
     * and fewer than two stored scenes give an empty list.
     */
    public List<String> getAllSceneName() {
        allSceneNameList.clear();
        List<CustomScene> allSceneList = queryAllScene();
        if (allSceneList != null && allSceneList.size() > 0) {
            for (CustomScene scene : allSceneList)
                allSceneNameList.add(scene.getName());
        }
        return allSceneNameList;
    }
}
