/*
 * Contract for building and editing smart scenes. It covers creating the working scene and listing
 * music sources and scene music with check marks. It also marks appliances, persists the scene and
 * its linked devices with an action, removes a scene's device links and clears the working state.
 */
package com.cyratra.smart.service.scene;

import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneDevice;
import com.cyratra.music.bean.SmartSceneMusicItem;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.smartui.bean.CheckedMusic;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

import java.util.List;

public interface ISmartSceneManager {

    SmartScene make();

    List<SmartSceneMusicItem> getMusicItem();

    List<SmartSceneMusicItem> getCheckMusicItem(EditSceneItem sceneItem);

    List<Appliance> getCheckedDeviceList(List<Appliance> checkedList);

    List<Scene> getSceneMusic();

    /**
     * Answers only for types registered by an earlier getMusicItem call.
     */
    String getSourceName(int type);

    SmartScene getSmartScene();

    /**
     * Returns the position of a scene name in the list last filled by getSceneMusic, or -1.
     */
    int getSceneNameByIndex(String sceneName);

    void saveSmartScene();

    List<Appliance> getSmartDevices();

    void setSmartDevice(List<SmartSceneDevice> deviceList);

    /**
     * The action set here is written by saveSmartScene onto every device passed to setSmartDevice.
     */
    void setDeviceActionType(String action);

    void updateSmartSceneDevice(SmartScene scene, String action);

    List<SmartSceneDevice> getSmartSceneDevices(String sceneId);

    Appliance getApplianceByDeviceId(String deviceId);

    CheckedMusic covert(EditSceneItem sceneItem);


    void deleteScene(SmartScene scene);

    /**
     * 全部场景; isAddItem 为 true 时末尾加一个“添加场景”的 item
     */
    List<SmartScene> getAllSmartScene(boolean isAddItem);

    void addSmartScene(SmartScene scene);

    void deleteAll();

    void release();

}
